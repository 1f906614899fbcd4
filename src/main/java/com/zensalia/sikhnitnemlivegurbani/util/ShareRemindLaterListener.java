package com.zensalia.sikhnitnemlivegurbani.util;

import android.app.Dialog;

import com.zensalia.sikhnitnemlivegurbani.LauncherActivity;

/**
 * Remind me later button of the share prompt: counts the launches since rating again from 0 and
 * closes the prompt.
 */
public final class ShareRemindLaterListener extends RemindLaterListener {

    public ShareRemindLaterListener(LauncherActivity activity, Dialog dialog) {
        super(activity, dialog, "SHARED_LAUNCH_COUNT");
    }
}
