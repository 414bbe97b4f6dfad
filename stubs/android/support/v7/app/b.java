package android.support.v7.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: a navigation button on the toolbar
 * that opens and closes the start drawer. Its icon is a plain placeholder square.
 */
public class b {
    private static final int ICON_DP = 18;

    private final Activity activity;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription;

    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        // The close description is ignored; the support toggle shows it while the drawer is open.
        this.openDescription = openDescription;
    }

    /** Puts the navigation button on the toolbar. */
    public void a() {
        int size = Math.round(ICON_DP * activity.getResources().getDisplayMetrics().density);
        ShapeDrawable icon = new ShapeDrawable();
        icon.getPaint().setColor(Color.WHITE);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(openDescription);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.g(Gravity.START)) {
                    drawer.f(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
    }
}
