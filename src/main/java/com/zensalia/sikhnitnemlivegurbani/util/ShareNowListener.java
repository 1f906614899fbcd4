package com.zensalia.sikhnitnemlivegurbani.util;

import android.app.Dialog;
import android.view.View;

import com.zensalia.sikhnitnemlivegurbani.LauncherActivity;

/**
 * Share this app Now button of the share prompt: remembers that the app is shared, closes the
 * prompt and shares the app.
 */
public final class ShareNowListener extends RateNowListener {

    public ShareNowListener(LauncherActivity activity, Dialog dialog) {
        super(activity, dialog, "ISAPPSHARED");
    }

    @Override
    void act(View v) {
        this.activity.ShareOnWhatsApp(v);
    }
}
