package com.zensalia.sikhnitnemlivegurbani.fragments;

import android.os.Bundle;
import android.support.v4.app.e;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensalia.sikhnitnemlivegurbani.R;

/**
 * Shows the fixed fragment_history layout; the stored arguments do not affect the view.
 */
public final class HistoryFragment extends e {

    private String firstArg;
    private String secondArg;

    public static HistoryFragment newInstance(String secondArg) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        // Always stores 2 under ARG_PARAM1, whatever the caller passes.
        args.putInt(ARG_PARAM1, 2);
        args.putString(ARG_PARAM2, secondArg);
        fragment.a(args);
        return fragment;
    }

    public HistoryFragment() {
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @Override
    public final View a(LayoutInflater inflater1, ViewGroup container) {
        return inflater1.inflate(R.layout.fragment_history, container, false);
    }

    @Override  public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (h != null) {
            firstArg = h.getString(ARG_PARAM1);
            secondArg = h.getString(ARG_PARAM2);
        }
    }

    @Override
    public final void l() {
        super.l();
    }
}
