package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view. There is no ad network here: the banner is an empty
 * view that the screens place.
 */
public final class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad is ever loaded, so the banner takes no height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** Loads an ad: there is none to load. */
    public void loadAd() {
    }

    /** Destroys the banner. */
    public void destroy() {
    }
}
