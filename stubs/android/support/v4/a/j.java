/*
 * Routes the framework's create-view, resume and pause callbacks to the overridable methods a, q
 * and s.
 */
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, handing on to the framework's Fragment.
 */
public class j extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        q();
    }

    @Override
    public final void onPause() {
        super.onPause();
        s();
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void q() {
    }

    /** onPause. */
    public void s() {
    }

    /** The hosting context. */
    public final Context i() {
        return getContext();
    }

    /** The hosting activity. */
    public final Activity j() {
        return getActivity();
    }

    /** getString. */
    public final String a(int resId) {
        return getString(resId);
    }
}
