package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the support library's LocalBroadcastManager: the app's one in-process broadcast
 * registry. android.support.v4.content.LocalBroadcastManager hands on to the same registry.
 */
public class d {
    private static d instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private d(Context context) {
        this.context = context;
    }

    /** The registry of the given context's application. */
    public static synchronized d a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new d(application);
        }
        return instance;
    }

    /** Registers the receiver for the filter's actions. */
    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    /** Unregisters the receiver; nothing happens when it is not registered. */
    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Delivers the intent on the main thread to every receiver whose filter has its action. */
    public synchronized void a(final Intent intent) {
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            // Only the action is matched here; the support library's manager matches the whole
            // filter, data and categories too.
            if (entry.getValue().hasAction(intent.getAction())) {
                final BroadcastReceiver receiver = entry.getKey();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(context, intent);
                    }
                });
            }
        }
    }
}
