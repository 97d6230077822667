/*
 * Stand-in for the ad base activity. The ad service is not rebuilt here: no ad is loaded or shown,
 * and the ad calls do nothing. showMes shows its message for real.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.widget.Toast;

public class ArbBaseAdmob extends Activity
{
	public void startAdmob(String adsID, int layoutID, boolean isBanner)
	{
	}

	public void startAdmobInterstitial(String adsID, boolean isShow)
	{
	}

	public void showAdmobThread()
	{
	}

	public void showMes(String mes)
	{
		Toast.makeText(this, mes, Toast.LENGTH_LONG).show();
	}
}
