package android.support.v4.app;

/**
 * Stand-in for the support library's fragment pager adapter, which the app calls under this
 * shrunk name: it gives the pages' fragments and titles, and the manager that hosts them.
 */
public abstract class n {

    /** The manager that hosts the pages. */
    public final j c;

    public n(j manager) {
        this.c = manager;
    }

    /** The page's fragment. */
    public abstract e a(int position);

    /** The page count. */
    public abstract int b();

    /** The page's title. */
    public abstract CharSequence b(int position);
}
