/*
 * Takes a JSON string from JavaScript in the WebView and, when its "url" is non-empty, passes the
 * whole string to ReadHistoryActivity through a static field, then starts that activity from the
 * launcher.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Bridge called from the history web page; opens the selected history item
 */
public final class JavaScriptHandler
{
	protected Activity activity;
	protected WebView webView;
	final LauncherActivity launcherActivity;

	public JavaScriptHandler(
		LauncherActivity launcherActivity, Activity activity, WebView webView)
	{
		this.launcherActivity = launcherActivity;
		this.activity = activity;
		this.webView = webView;
	}

	@JavascriptInterface
	public final void setResult(String historyJson)
	{
		Log.v("mylog", "JavaScriptHandler.setResult is called : " + historyJson);
		try {
			JSONObject json = new JSONObject(historyJson);
			// getString throws if "title" or "url" is missing, so nothing launches and the error
			// is only logged; title is read but not used.
			String title = json.getString("title");
			String url = json.getString("url");

			if (!url.isEmpty()) {
				// Set before startActivity so the new activity can read the JSON.
				ReadHistoryActivity.historyJson = historyJson;
				this.launcherActivity.startActivity(
					new Intent(this.activity, ReadHistoryActivity.class));
			}
		}
		catch (Exception ex) {
			Log.e("SikhNitnem", "JavaScriptHandler:: setResult ErrorMsg: " + ex.getMessage());
		}
	}
}
