package com.zensalia.sikhnitnemlivegurbani.util;

import android.util.Log;

import com.zensalia.sikhnitnemlivegurbani.AppConstants;

import org.json.JSONObject;

/**
 * Config parser is used to parse and read all the 
 * configuration parameters from a JSON string.
 */
public final class ConfigParser {
	
	/**
	 * Parses the configs from the given JSON.
	 * If the configs are parsed successfully then it will update the values.
	 * @param json the configuration JSON
	 */
	public static void parseRootConfig(String json)
	{
		// Null input returns without touching any AppConstants field.
		if(json == null)
		{
			return;
		}
		else
		{

			try 
			{
				Log.i("SikhNitnemLog", "ConfigParser::ParserRootConfigs Setting the Config Parser.");

				JSONObject jsonObject = new JSONObject(json);
				
				// getString, getInt and getBoolean throw on a missing or mistyped key. The fields
				// are assigned in this order, so a failure part way leaves the earlier fields
				// updated and the later ones unchanged.
				AppConstants.readGurbaniUrl = jsonObject.getString("ReadGurbaniCfgUrl");
				AppConstants.gurbaniChannelsUrl = jsonObject.getString("GurbaniChannelsCfgUrl");
				AppConstants.sikhChannelsUrl = jsonObject.getString("SikhChannelsCfgUrl");
				AppConstants.kidsStoriesUrl = jsonObject.getString("KidsStoriesCfgUrl");
				
				AppConstants.currentReleaseVersion 	= 	jsonObject.getInt("currelver");
				AppConstants.updateMessage 	= 	jsonObject.getString("relmsg");
				AppConstants.updateEnabled 	= 	jsonObject.getBoolean("ShowPtPgIntAd");
				
				AppConstants.sikhHistoryUrl = 	jsonObject.getString("ReadHistoryCfgUrl");
				
				Log.i("SikhNitnemLog", "ConfigParser:: configs successfully parsed and variables are set with new configs.");

			}
			catch(Exception e)
			{
				// Parse errors are logged without detail and are not reported to the caller.
				Log.i("SikhNitnemLog", "ConfigParser:: Error in parsing configs");
			}

		}
		
	}
}
