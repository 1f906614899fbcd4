package com.zensalia.sikhnitnemlivegurbani.adapters;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.zensalia.sikhnitnemlivegurbani.AppConstants;
import com.zensalia.sikhnitnemlivegurbani.fragments.GurbaniGridFragment;
import com.zensalia.sikhnitnemlivegurbani.fragments.HistoryFragment;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * PagerAdapter to adapt Fragment pages in Launcher
 */
public final class LauncherPagerAdapter extends FragmentPagerAdapter
{
	// Number of Fragment pages to display
	private static int pageCount = 5;
	GurbaniGridFragment liveGurbaniList;
	GurbaniGridFragment sikhChannelsList;
	GurbaniGridFragment kidsStoriesList;

	/**
	 * Creates the PagerAdapter
	 *
	 * @param fm Fragment manager
	 */
	public LauncherPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	/**
	 * This method returns the JSONObject at the
	 * input URL. It returns NULL if any exception
	 * occurs.
	 *
	 * @param url Input URL from where to get JSON
	 * @return Parsed JSON, or null on error
	 */
	private static JSONObject getJSONObjectFromUrl(String url)
		throws IOException
	{
		HttpURLConnection conn = null;
		BufferedInputStream inStream = null;

		try {
			Log.i(
				"SikhNitnemLog",
                "LauncherPagerAdapter::getJSONObjectFromUrl Getting configs from URL: "
                    + url);
			URL docUrl = new URL(url);
			conn = (HttpURLConnection)docUrl.openConnection();

			inStream = new BufferedInputStream(conn.getInputStream());

			StringBuilder stringBuilder = new StringBuilder();
			int current = 0;

			// Read char by char, decoding the feed's UTF-8
			InputStreamReader reader = new InputStreamReader(inStream, "UTF-8");
			while ((current = reader.read()) != -1)
				stringBuilder.append((char)current);

			// Return the parsed JSON
            String configs = stringBuilder.toString();
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getJSONObjectFromUrl Configs received from URL: " + url + " . Final configs: " + configs);
			return new JSONObject(configs);
		}
		catch (Exception ex) {
			Log.i("SikhNitnemLog", "LauncherPagerAdapter::getJSONObjectFromUrl Error loading configs");
		}
		finally {
			if (null != conn)
				conn.disconnect();
			if (null != inStream) {
				try {
					inStream.close();
				}
				catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Gets the page Fragment based on the position
	 *
	 * @param position Selected position in the Pager
	 * @return Page Fragment, or null for an unknown position
	 */
	@Override
	public final Fragment getItem(int position)
	{
		switch (position) {
		case 0:
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getItem Loading 'Read Gurbani' items in Grid.");
			return GurbaniGridFragment.newInstance(0, "Gurbani");
		case 1:
			Log.i(
				"SikhNitnemLog", "LauncherPagerAdapter::getItem Loading 'Live Gurbani' items from Url: " + AppConstants.gurbaniChannelsUrl);
			new ConfigLoadTask().execute(new String[]{AppConstants.gurbaniChannelsUrl, "1"});

			liveGurbaniList = GurbaniGridFragment.newInstance(1, "Live Gurbani");
			return liveGurbaniList;

		case 2:
            Log.i("SikhNitnemLog", "LauncherPagerAdapter::getItem Loading 'Sikh History'");
            return HistoryFragment.newInstance("Sikh History");

        case 3:
            Log.i(
                "SikhNitnemLog", "LauncherPagerAdapter::getItem Loading 'Sikh Channels' items from Url: " + AppConstants.sikhChannelsUrl);
            new ConfigLoadTask().execute(new String[]{AppConstants.sikhChannelsUrl, "3"});

            sikhChannelsList = GurbaniGridFragment.newInstance(3, "Sikh Channels");
            return sikhChannelsList;


        case 4:
            Log.i(
                "SikhNitnemLog", "LauncherPagerAdapter::getItem Loading 'Kids Stories' items from Url: " + AppConstants.kidsStoriesUrl);
            new ConfigLoadTask().execute(new String[]{AppConstants.kidsStoriesUrl, "4"});

            kidsStoriesList = GurbaniGridFragment.newInstance(4, "Kids Stories");
            return kidsStoriesList;


		}
		return null;
	}

	/**
	 * Gets the page Fragment from getItem, or the one that the FragmentManager restored after the
	 * launcher was recreated. A restored channel page skips getItem, so it is kept here and its
	 * feed loaded, as getItem does.
	 *
	 * @param container Pager that shows the page
	 * @param position Selected position in the Pager
	 * @return Page Fragment
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		Object page = super.instantiateItem(container, position);
		if (position == 1 && liveGurbaniList == null) {
			liveGurbaniList = (GurbaniGridFragment)page;
			new ConfigLoadTask().execute(new String[]{AppConstants.gurbaniChannelsUrl, "1"});
		}
		else if (position == 3 && sikhChannelsList == null) {
			sikhChannelsList = (GurbaniGridFragment)page;
			new ConfigLoadTask().execute(new String[]{AppConstants.sikhChannelsUrl, "3"});
		}
		else if (position == 4 && kidsStoriesList == null) {
			kidsStoriesList = (GurbaniGridFragment)page;
			new ConfigLoadTask().execute(new String[]{AppConstants.kidsStoriesUrl, "4"});
		}
		return page;
	}

	/**
	 * Gets number of pages to display
	 *
	 * @return Number of pages
	 */
	@Override
	public final int getCount()
	{
		return pageCount;
	}

	/**
	 * Gets title of the page
	 *
	 * @param position Selected position in the Pager
	 * @return Page title
	 */
	@Override
	public final CharSequence getPageTitle(int position)
	{
		switch (position) {
            case 0:
                return "Gurbani";
            case 1:
                return "Live Gurbani";
            case 2:
                return "Sikh History";
            case 3:
                return "Sikh Channels";
            case 4:
                return "Kids Stories";

            default:
                return "Gurbani";
		}
	}

    /**
     * AsyncTask that loads the channel list of a tab
     */
    final class ConfigLoadTask extends AsyncTask
    {
        String tabId;
        /**
         * Loads data in background with the help of threads
         */
        @Override
        protected final Object doInBackground(Object[] params)
        {
            return loadConfigs((String[])params);
        }

        /**
         * Updates the UI once the Data is asynchronously loaded
         *
         * @param result    Asynchronously loaded data
         */
        @Override
        protected final void onPostExecute(Object result)
        {
            // Pass the loaded channels to the tab's grid
            JSONObject channels = (JSONObject) result;
            Log.e("devlog","coming to onPostExecute tabid:"+tabId);
            switch(tabId){
                case "1":
                    try {
                        liveGurbaniList.showItems(channels.getJSONArray("channels"), tabId);

                    }catch (Exception e){
                        Log.e("devlog","exception at onPostExcute while calling setAdapter");
                    }
                    break;
                case "3":
                    try {
                        sikhChannelsList.showItems(channels.getJSONArray("channels"), tabId);
                    }catch (Exception e){
                        Log.e("devlog","exception at onPostExcute while calling setAdapter");
                    }
                    break;
                case "4":
                    try {
                        kidsStoriesList.showItems(channels.getJSONArray("channels"), tabId);
                    }catch (Exception e){
                        Log.e("devlog","exception at onPostExcute while calling setAdapter");
                    }
                    break;
            }



        }

        /**
         * Loads the JSON of a tab
         *
         * @param params URL to load and the tab id
         * @return Loaded data as a JSON object
         */
        private JSONObject loadConfigs(String... params)
        {
            String errMsg = "Exception: Error loading configs.";

            try {
                String url = params[0];
                tabId = params[1];

                Log.i(
                    "SikhNitnemLog",
                    "LauncherPagerAdapter::LoadDataInBackground Loading Configs for tab: "
                        + tabId + " from URL: " + url);

                return LauncherPagerAdapter.getJSONObjectFromUrl(url);
            }
            catch (IOException ex) {
                errMsg = "IOException: Error loading configs.";
            }
            catch (Exception ex) {
            }

            Log.i("SikhNitnemLog", "LauncherPagerAdapter::LoadDataInBackground " + errMsg);

            return null;
        }
    }
}
