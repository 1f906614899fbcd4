package android.support.c;

import android.app.Application;

/**
 * Stand-in for the support library's application class, which the app calls under this shrunk
 * name; the platform's Application does its work.
 */
public class b extends Application {
}
