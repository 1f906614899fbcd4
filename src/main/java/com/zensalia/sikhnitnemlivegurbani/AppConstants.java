/*
 * Holds app-wide settings as public static, non-final fields, so any code may read or reassign
 * them at run time: a share message, the URLs of the JSON feeds and history pages, and settings
 * for an update prompt.
 */
package com.zensalia.sikhnitnemlivegurbani;

public final class AppConstants {

	public static String shareText = "\u0a28\u0a3f\u0a24\u0a28\u0a47\u0a2e \u0a15\u0a30\u0a28 \u0a05\u0a24\u0a47 \u0a39\u0a30\u0a3f\u0a2e\u0a70\u0a26\u0a30 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a24\u0a4b\u0a02 \u0a32\u0a3e\u0a08\u0a35 \u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a38\u0a41\u0a23\u0a28 \u0a32\u0a08 Download \u0a15\u0a30\u0a4b \u0a1c\u0a40\n\n\u2764 *Sikh* *Nitnem* *+* *Live* *Gurbani* App \u2764\n\ud83d\udc49 https://play.google.com/store/apps/details?id=com.gurnitkh.sikhnitnemlivegurbani\n\n\u0a35\u0a3e\u0a39\u0a3f\u0a17\u0a41\u0a30\u0a42 \u0a1c\u0a40 \u0a15\u0a3e \u0a16\u0a3e\u0a32\u0a38\u0a3e, \u0a35\u0a3e\u0a39\u0a3f\u0a17\u0a41\u0a30\u0a42 \u0a1c\u0a40 \u0a15\u0a40 \u0a2b\u0a3c\u0a24\u0a3f\u0a39.\n\n\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a26\u0a47 \u0a2a\u0a4d\u0a30\u0a1a\u0a3e\u0a30 \u0a32\u0a08 Whatsapp \u0a24\u0a47 \u0a07\u0a39 Message \u0a35\u0a71\u0a27 \u0a24\u0a4b\u0a02 \u0a35\u0a71\u0a27 Share \u0a15\u0a30\u0a4b \u0a1c\u0a40...\ud83d\ude4f";

	/**
	 * LauncherPagerAdapter fetches this feed for tab 1, the kids feed for tab 4 and the Sikh
	 * channels feed for tab 3; each must be a JSON object holding a "channels" array, or that
	 * tab's grid stays empty.
	 */
	public static String gurbaniChannelsUrl = "http://feeds.example/Content/Jsons/GurbaniChannels.json";
	public static String kidsStoriesUrl = "http://feeds.example/Content/Jsons/KidsStories.json";
	public static String sikhHistoryUrl = "http://history.example/apps/SNReadHistoryWeb/SikhHistory/";
	public static String readGurbaniUrl = "http://feeds.example/Content/Jsons/ReadGurbani.json";
	public static String sikhChannelsUrl = "http://feeds.example/Content/Jsons/SikhChannels.json";

	public static Boolean updateEnabled = true;
	public static String updateMessage = "New features available for this app. Please update it to latest version.";
	public static int currentReleaseVersion = 0;
}
