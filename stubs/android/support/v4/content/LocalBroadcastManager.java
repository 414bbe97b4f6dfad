package android.support.v4.content;

import android.content.Context;
import android.support.v4.b.d;

/**
 * Stand-in for the support library's LocalBroadcastManager under its full name: the same
 * registry as android.support.v4.b.d.
 */
public final class LocalBroadcastManager {
    private LocalBroadcastManager() {
    }

    public static d getInstance(Context context) {
        return d.a(context);
    }
}
