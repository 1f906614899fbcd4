package com.zensalia.sikhnitnemlivegurbani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.sun.net.httpserver.HttpServer;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves the feeds, the root config and images from 127.0.0.1, and points the app at them
 * through its stored root config. Every other host is sent to the same server as a proxy, so
 * no test reaches the hosts that the code names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final Map<String, byte[]> served = new ConcurrentHashMap<>();
    static final List<String> requested = new CopyOnWriteArrayList<>();
    static final HttpServer server;

    static {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = served.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        final Proxy local = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : local);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A root config that points every feed at this machine. */
    static JSONObject rootConfig(int currentVersion) throws Exception {
        return new JSONObject().put("ReadGurbaniCfgUrl", url("/ReadGurbani.json"))
                .put("GurbaniChannelsCfgUrl", url("/GurbaniChannels.json"))
                .put("SikhChannelsCfgUrl", url("/SikhChannels.json"))
                .put("KidsStoriesCfgUrl", url("/KidsStories.json"))
                .put("currelver", currentVersion).put("relmsg", "Please update")
                .put("ShowPtPgIntAd", true).put("ReadHistoryCfgUrl", url("/history/"));
    }

    static void storeRootConfig(JSONObject config) {
        context().getSharedPreferences("VersionConfigSharedPreferences", 0).edit()
                .putString("ROOTCONFIGSKEY", config.toString()).commit();
    }

    @Before
    public void pointAppAtThisMachine() throws Exception {
        served.clear();
        requested.clear();
        served.put("/Content/Jsons/RootConfigs.json", rootConfig(0).toString().getBytes("UTF-8"));
        storeRootConfig(rootConfig(0));
        Helper.selectedBani = null;
        Helper.settings = null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock in step, until the condition holds, for up to ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the shown view with that text, as a user would. */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The activity's options menu, built by its own onCreateOptionsMenu. */
    static Menu optionsMenu(Activity activity) {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Moves the pager to that page, as a swipe ends; Robolectric draws no frames, so without the scroll animation. */
    static void page(Activity activity, int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position, false);
        idle();
    }

    /** The grid of the page that is shown: the pager keeps its neighbours beside the screen. */
    static GridView shownGrid(View view) {
        if (view instanceof GridView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = shownGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
