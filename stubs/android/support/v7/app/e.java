package android.support.v7.app;

import android.app.Activity;
import android.support.v4.a.o;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity, handing on to the framework's Activity.
 */
public class e extends Activity {
    /** The fragment manager. */
    public o f() {
        return new o(getFragmentManager());
    }

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
