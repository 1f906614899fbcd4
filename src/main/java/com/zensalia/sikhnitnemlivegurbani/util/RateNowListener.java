package com.zensalia.sikhnitnemlivegurbani.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zensalia.sikhnitnemlivegurbani.LauncherActivity;

/**
 * Rate Now button of the rate prompt: remembers that the app is rated, closes the prompt and
 * opens the market page.
 */
public class RateNowListener implements View.OnClickListener {
    final LauncherActivity activity;
    final Dialog dialog;
    private final String doneKey;

    public RateNowListener(LauncherActivity activity, Dialog dialog) {
        this(activity, dialog, "ISAPPRATED");
    }

    RateNowListener(LauncherActivity activity, Dialog dialog, String doneKey) {
        this.activity = activity;
        this.dialog = dialog;
        this.doneKey = doneKey;
    }

    @Override
    public void onClick(View v) {
        this.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean(this.doneKey, true).commit();
        this.dialog.dismiss();
        act(v);
    }

    void act(View v) {
        this.activity.RateAppClicked(v);
    }
}
