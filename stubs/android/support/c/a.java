package android.support.c;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex installer. It installs secondary dex files; on
 * this host every class loads from the class path, so there is nothing to install.
 */
public final class a {
    private a() {
    }

    public static void a(Context context) {
    }
}
