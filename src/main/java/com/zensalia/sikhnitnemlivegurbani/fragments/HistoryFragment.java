/*
 * Shows the fixed fragment_history layout with no data bound. newInstance stores a constant first
 * argument and the caller's string, which onCreate reads back into fields.
 */
package com.zensalia.sikhnitnemlivegurbani.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensalia.sikhnitnemlivegurbani.R;

public final class HistoryFragment extends Fragment {

    private String firstArg;
    private String secondArg;

    public static HistoryFragment newInstance(String secondArg) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        // The first argument is always 2, whatever the caller passes.
        args.putInt(ARG_PARAM1, 2);
        args.putString(ARG_PARAM2, secondArg);
        fragment.setArguments(args);
        return fragment;
    }

    public HistoryFragment() {
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @Override
    public final View onCreateView(LayoutInflater inflater1, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the view to container.
        return inflater1.inflate(R.layout.fragment_history, container, false);
    }

    @Override  public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
