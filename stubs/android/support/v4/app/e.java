package android.support.v4.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment, which the app calls under this shrunk name. It
 * hands on to the platform's Fragment: b runs from onCreate, a(inflater, container) from
 * onCreateView and l from onDestroy.
 */
public class e extends Fragment {

    /** The fragment's arguments, from its creation on. */
    protected Bundle h;

    /** Sets the fragment's arguments. */
    public void a(Bundle args) {
        setArguments(args);
    }

    /** Runs when the fragment is created. */
    public void b(Bundle savedInstanceState) {
    }

    /** Returns the page's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Runs when the fragment is destroyed. */
    public void l() {
    }

    /** The hosting activity. */
    public final android.app.Activity f() {
        return getActivity();
    }

    /** Starts an activity from the fragment. */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onDestroy() {
        l();
        super.onDestroy();
    }
}
