/*
 * Handles the Play Store install-referrer broadcast. It splits the referrer extra on '&', logs the
 * first utm_content value it finds and stops. Nothing is stored or returned, so logging is the
 * only effect.
 */
package com.zensalia.sikhnitnemlivegurbani.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		
		// Any other broadcast action is ignored without reading extras.
		if(action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER"))
        {
            try
            {
            	String rawReferrerString = intent.getStringExtra("referrer");
                Log.i("SikhNitnemApp", ": Referrer string: " + rawReferrerString);
                
                // With no referrer extra, the string is null and split throws. The catch below
                // prints that exception.
                String referrerArray[] = rawReferrerString.split("&");
                
                for (String referrerVal : referrerArray)
                {
                	if(referrerVal.startsWith("utm_content="))
                	{
                		// 12 is the length of "utm_content=", so "utm_content=abc" becomes "abc".
                		// The value is not URL-decoded.
                		referrerVal = referrerVal.substring(12);
                		Log.i("SikhNitnemApp", "Referrer utm_content: " + referrerVal);
                		// Returns at the first match, so any later utm_content parameters are
                		// never logged.
                		return;
                	}
                	
                }
                
            } catch (Exception e) {
				
            	e.printStackTrace();
			}
              
        }
	}

}
