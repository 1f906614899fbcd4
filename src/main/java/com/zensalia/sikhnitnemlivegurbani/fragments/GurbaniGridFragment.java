/*
 * Shows a grid whose contents depend on the integer stored under ARG_PARAM1: 0 lists banis through
 * BaniGridAdapter, and other cases list channel entries from JSON arrays through
 * ChannelGridAdapter. Channel data arrives through showItems, which uses gridView and rootView and
 * so needs onCreateView to have run first. The arrays it stores in fields are read again when
 * onCreateView rebuilds the grid. Tapping a channel copies the JSON entry into a ChannelItem, puts
 * it in the shared Helper.settings and opens AudioPlayer. Tapping a bani calls Helper.selectBani
 * and opens a reading screen.
 */
package com.zensalia.sikhnitnemlivegurbani.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zensalia.sikhnitnemlivegurbani.AudioPlayer;
import com.zensalia.sikhnitnemlivegurbani.PathText;
import com.zensalia.sikhnitnemlivegurbani.R;
import com.zensalia.sikhnitnemlivegurbani.SukhmaniSahibPath;
import com.zensalia.sikhnitnemlivegurbani.adapters.BaniGridAdapter;
import com.zensalia.sikhnitnemlivegurbani.adapters.ChannelGridAdapter;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GurbaniGridFragment extends Fragment {

    private String firstArg;
    private String secondArg;

    GridView gridView;
    /**
     * Channel arrays kept between showItems and later onCreateView calls; null means no data yet.
     * Listeners read these fields at click time, so a later showItems changes what an already
     * attached listener opens.
     */
    JSONArray mainItems;
    JSONArray thirdItems;
    JSONArray fourthItems;

    /**
     * Saved by onCreateView; showItems reaches the grid's context through rootView.
     */
    ViewGroup container;
    LayoutInflater inflater;
    View rootView;

    public GurbaniGridFragment() {
        mainItems = null;
        thirdItems = null;
        fourthItems = null;
    }

    /**
     * firstArg chooses the grid contents in onCreateView: 0 gives the bani list, and 3 or 4 give
     * the matching stored channel array.
     */
    public static GurbaniGridFragment newInstance(int firstArg, String secondArg) {
        GurbaniGridFragment fragment = new GurbaniGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, firstArg);
        args.putString(ARG_PARAM2, secondArg);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @Override
    public final View onCreateView(final LayoutInflater inflater1, ViewGroup container1, Bundle savedInstanceState) {
        container = container1;
        inflater = inflater1;

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater1.inflate(R.layout.fragment_gurbani, container1, false);

        gridView = (GridView) rootView.findViewById(R.id.gridview);

        // Example: argument 3 with thirdItems still null leaves the grid without an adapter here;
        // values other than 0, 3 and 4 set nothing in this switch.
        switch (getArguments().getInt(ARG_PARAM1)) {
            case 0:
                gridView.setAdapter(new BaniGridAdapter(rootView.getContext()));
                gridView.setOnItemClickListener(new PathItemClickListener());
                break;

            case 3:
                if (thirdItems != null) {
                    gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(), thirdItems));
                    gridView.setOnItemClickListener(new ThirdTabClickListener());
                }
                break;

            case 4:
                if (fourthItems != null) {
                    gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(), fourthItems));
                    gridView.setOnItemClickListener(new FourthTabClickListener());
                }
                break;
        }

        // Runs after the switch, so stored main items replace whatever the switch chose. With
        // argument 3 and both mainItems and thirdItems set, the grid ends up showing mainItems
        // with MainTabClickListener.
        if (mainItems != null) {
            gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(), mainItems));
            gridView.setOnItemClickListener(new MainTabClickListener());
        }

        return rootView;
    }

    /**
     * Each call builds a fresh ChannelGridAdapter over the given array. Only channelType "1"
     * stores the array in mainItems; "3", "4" and other values do nothing inside the switch.
     */
    public final void showItems(final JSONArray items, final String channelType) {
        switch (channelType) {

            case "1":
                Log.e("alex", "coming to set adapter in case: 1");
                mainItems = items;
                gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(),items));
                gridView.setOnItemClickListener(new MainItemClickListener());
                break;

            case "3":
                break;

            case "4":
                break;
        }

        // These steps run for every channelType, so items also become thirdItems and fourthItems.
        // The grid is left with the last pair set here: an adapter over items and
        // FourthItemClickListener.
        thirdItems = items;
        gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(), items));
        gridView.setOnItemClickListener(new ThirdItemClickListener());

        fourthItems = items;
        gridView.setAdapter(new ChannelGridAdapter(rootView.getContext(), items));
        gridView.setOnItemClickListener(new FourthItemClickListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The grid choice does not use these fields; onCreateView reads ARG_PARAM1 again with
        // getInt.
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

    /**
     * Attached for the bani grid (argument 0). The toast reads Helper.selectedBani right after
     * Helper.selectBani(position), so the selection has to happen first.
     */
    final class PathItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Helper.selectBani(position);
            Toast.makeText(getActivity(), "" + Helper.selectedBani.title, Toast.LENGTH_SHORT).show();

            // Position 9 opens SukhmaniSahibPath; every other position opens PathText.
            if (position == 9)
                startActivity(new Intent(getActivity(), SukhmaniSahibPath.class));
            else
                startActivity(new Intent(getActivity(), PathText.class));
        }
    }

    /**
     * Attached by showItems for channelType "1"; turns the JSON entry at the clicked position into
     * a ChannelItem and opens AudioPlayer.
     */
    final class MainItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                // If mainItems is null, or the position holds no JSON object, the outer catch
                // swallows the exception and the click does nothing.
                JSONObject object = mainItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        // All five keys must exist. getString throws on a missing key, the inner
                        // catch swallows it, and Helper.settings keeps its earlier value.
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        // Assigned before AudioPlayer starts, so the chosen channel is in the
                        // shared field when that activity launches. offline keeps the FALSE set by
                        // ChannelItem's constructor.
                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same steps as MainItemClickListener over mainItems; onCreateView attaches this one when it
     * rebuilds the grid from stored items.
     */
    final class MainTabClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                JSONObject object = mainItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Set by showItems and replaced in the same call by FourthItemClickListener. It reads
     * thirdItems at click time, with the same keys and error handling as MainItemClickListener.
     */
    final class ThirdItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                JSONObject object = thirdItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Attached by onCreateView for argument 3 when thirdItems is non-null, unless stored mainItems
     * replace it afterwards.
     */
    final class ThirdTabClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                JSONObject object = thirdItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Left on the grid after any showItems call; reads fourthItems, which showItems sets to the
     * same array it displays.
     */
    final class FourthItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                JSONObject object = fourthItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Attached by onCreateView for argument 4 when fourthItems is non-null, unless stored
     * mainItems replace it afterwards.
     */
    final class FourthTabClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                JSONObject object = fourthItems.getJSONObject(position);
                if (object != null) {
                    try {
                        ChannelItem item = new ChannelItem();
                        item.name = object.getString("name");
                        item.description = object.getString("desc");
                        item.imageUrl = object.getString("img");
                        item.channelUrl = object.getString("chURL");
                        item.location = object.getString("loc");

                        Helper.settings = item;

                        startActivity(new Intent(getActivity(), AudioPlayer.class));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
