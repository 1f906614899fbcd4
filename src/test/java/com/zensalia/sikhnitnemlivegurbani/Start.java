package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does, from the manifest's MAIN/LAUNCHER activity,
 * and prints what its first screen shows. Run it with the README's start command. Like the tests,
 * it keeps the app's network calls on this machine.
 */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        System.out.println("Pages: " + buttons(activity.findViewById(R.id.vpPager), new java.util.ArrayList<>()));
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        System.out.println("Gurbani page, " + grid.getAdapter().getCount() + " banis:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            System.out.println("  " + text(tile, R.id.txtName) + " | " + text(tile, R.id.txtPunjabiName)
                    + " | " + text(tile, R.id.txtComposedBy));
        }
    }

    /** Resolves the MAIN/LAUNCHER activity from the manifest and starts it. */
    static Activity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return Robolectric.buildActivity(
                Class.forName(found.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
    }

    /** The texts of the buttons under the view, such as the pager's page titles. */
    static List<String> buttons(View view, List<String> out) {
        if (view instanceof Button) {
            out.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}
