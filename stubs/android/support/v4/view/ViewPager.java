package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.n;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager, which the app calls under this shrunk form. It
 * shows one page at a time: a row of buttons with the adapter's page titles stands in for the
 * swipe and the title strip, and a page's fragment is made by the adapter and added through its
 * manager the first time the page is shown.
 */
public class ViewPager extends LinearLayout {

    /** Hears page changes. */
    public interface f {
        /** The page is scrolled. */
        void a(int position, float positionOffset);

        /** The page is selected. */
        void a(int position);

        /** The scroll state changed. */
        void b(int state);
    }

    private final List<f> listeners = new ArrayList<f>();
    private final LinearLayout titles;
    private final FrameLayout pages;
    private n adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        HorizontalScrollView strip = new HorizontalScrollView(context);
        strip.addView(titles);
        addView(strip);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Adds a page change listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    public void setAdapter(n pagerAdapter) {
        adapter = pagerAdapter;
        for (int i = 0; i < adapter.b(); i++) {
            final int position = i;
            Button title = new Button(getContext());
            title.setText(adapter.b(i));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(position);
                    for (f listener : listeners) {
                        listener.a(position);
                    }
                }
            });
            titles.addView(title);
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            pages.addView(page);
        }
        show(0);
    }

    private void show(int position) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        FrameLayout page = (FrameLayout) pages.getChildAt(position);
        if (page.getChildCount() == 0) {
            adapter.c.a(page.getId(), adapter.a(position));
        }
    }
}
