package android.support.v4.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentManager, handing on to the framework's.
 */
public class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** The back stack's entry count. */
    public int d() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the back stack. */
    public void b() {
        manager.popBackStack();
    }

    /** Begins a transaction. */
    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Replaces the fragment in the container. */
        public Transaction a(int containerId, j fragment) {
            transaction.replace(containerId, fragment);
            return this;
        }

        /** Adds the transaction to the back stack. */
        public Transaction a(String name) {
            transaction.addToBackStack(name);
            return this;
        }

        /** Commits. */
        public int b() {
            return transaction.commit();
        }
    }
}
