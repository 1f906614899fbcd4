/*
 * Handles the later button of a prompt by writing 0 under a launch-count key in the "apprater"
 * preferences and then dismissing the dialog. The package-private constructor lets a subclass pick
 * another key; the public one uses "launch_count".
 */
package com.zensalia.sikhnitnemlivegurbani.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zensalia.sikhnitnemlivegurbani.LauncherActivity;

/**
 * Remind me later button of the rate prompt: counts the launches again from 0 and closes the
 * prompt.
 */
public class RemindLaterListener implements View.OnClickListener {
    private final LauncherActivity activity;
    private final Dialog dialog;
    private final String countKey;

    public RemindLaterListener(LauncherActivity activity, Dialog dialog) {
        this(activity, dialog, "launch_count");
    }

    RemindLaterListener(LauncherActivity activity, Dialog dialog, String countKey) {
        this.activity = activity;
        this.dialog = dialog;
        this.countKey = countKey;
    }

    @Override
    public void onClick(View v) {
        // commit writes synchronously, so the count already reads 0 when the click returns and the
        // dialog closes.
        this.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong(this.countKey, 0L).commit();
        this.dialog.dismiss();
    }
}
