package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's fragment manager, which the app calls under this shrunk
 * name; it hands on to the platform's FragmentManager.
 */
public final class j {

    private final FragmentManager manager;

    j(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container with that id, at once. */
    public void a(int containerId, e fragment) {
        manager.beginTransaction().add(containerId, fragment).commitNow();
    }
}
