/*
 * Shows one page of text from the app's assets in a centred TextView. newInstance stores the page
 * number under ARG_PARAM1, and onCreateView reads it through loadText. onCreateView also applies
 * Helper.fontSize and the GURAKH_H font, and sets Punjabi (India) as the default locale.
 */
package com.zensalia.sikhnitnemlivegurbani.fragments;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensalia.sikhnitnemlivegurbani.R;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class SukhmaniSahibFragment extends Fragment {

    private String firstArg;
    private String secondArg;

    /**
     * Reads a whole asset file into a String; page 5 opens "sukhmanisahib/5.txt".
     */
    private String loadText() {
        String s = "";
        InputStream is = null;
        try {

            is = this.getActivity().getAssets().open("sukhmanisahib/" + getArguments().getInt(ARG_PARAM1) + ".txt");
            // The buffer is sized from available(), and a single read fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // new String(buffer) decodes with the platform's default charset.
            s = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
            // On an open or read failure the initial empty text is returned and the close step
            // below is skipped.
            return s;
        }

        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return s;
    }

    public static SukhmaniSahibFragment newInstance(int pageNumber) {
        SukhmaniSahibFragment fragment = new SukhmaniSahibFragment();
        Bundle args = new Bundle();
        // Only the page number is stored; ARG_PARAM2 is left unset.
        args.putInt(ARG_PARAM1, pageNumber);


        fragment.setArguments(args);
        return fragment;
    }

    public SukhmaniSahibFragment() {
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView1 = inflater.inflate(R.layout.fragment_sukhmani_sahib, container, false);
        TextView text = ((TextView) rootView1.findViewById(R.id.patth));
        text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        text.setTextSize(Helper.fontSize);



        final Typeface typeface = Typeface.createFromAsset(
                getActivity().getAssets(), "fonts/GURAKH_H.otf");
        Locale locale = new Locale("pa", "IN");
        // Locale.setDefault changes the default for the whole process, not only this fragment.
        // updateConfiguration then applies the locale to the activity's base-context resources.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(
                configuration,
                getActivity().getBaseContext().getResources().getDisplayMetrics()
        );

        text.setTypeface(typeface);

        String baniPage = loadText();
        text.setText(baniPage);


        return rootView1;

    }

    @Override  public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Errors are caught and logged under the "SikhNitnem" tag, so onCreate itself never
            // throws from here.
            if (getArguments() != null) {
                firstArg = getArguments().getString(ARG_PARAM1);
                secondArg = getArguments().getString(ARG_PARAM2);
            }

        } catch (Exception e) {
            Log.v("SikhNitnem", "FragmentSukhamiSahib:: OnCreate ErrorMsg: "+e.getMessage().toString());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
