package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        System.out.println("Pages: " + titles(activity.findViewById(R.id.vpPager)));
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
        return launcher().get();
    }

    /** As launch, handing back the controller that can recreate the activity, as a turned screen does. */
    static ActivityController<? extends Activity> launcher() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return Robolectric.buildActivity(
                Class.forName(found.activityInfo.name).asSubclass(Activity.class), launch).setup();
    }

    /** The page titles that the pager's tab strip shows. */
    static List<String> titles(View pager) {
        PagerAdapter adapter = ((ViewPager) pager).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getPageTitle(i).toString());
        }
        return out;
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}
