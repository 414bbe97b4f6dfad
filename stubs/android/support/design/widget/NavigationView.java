/*
 * Inflates the app:menu attribute into a popup menu and shows each item as a clickable text row.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for the design library's NavigationView: lists the items of its app:menu resource
 * as rows; a row's click goes to the listener. The checked row is shaded when the view shows.
 */
public class NavigationView extends LinearLayout {
    private static final int CHECKED_COLOR = 0xFFE0E0E0;

    private final Menu menu;
    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener's boolean result is ignored and nothing is checked on
                        // click, unlike the design library's view, which checks the item when the
                        // listener returns true.
                        listener.a(item);
                    }
                }
            });
            addView(row);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (menu != null && visibility == VISIBLE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setBackgroundColor(menu.getItem(i).isChecked() ? CHECKED_COLOR : Color.TRANSPARENT);
            }
        }
    }

    /** The listener for a selected item. */
    public interface a {
        boolean a(MenuItem item);
    }
}
