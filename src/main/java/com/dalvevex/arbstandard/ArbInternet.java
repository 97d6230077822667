/*
 * Opens or shares the app's store page, whose address is built from the package name so it always
 * points at the running app.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArbInternet
{
	private static String storeAddress(Activity a)
	{
		return "market://details?id=" + a.getPackageName();
	}

	/**
	 * Opens the app's store page.
	 */
	public static void reatingApp(Activity a)
	{
		a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress(a))));
	}

	/**
	 * Sends the app's name and store address through a chooser.
	 */
	public static void shareApp(Activity a)
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, a.getApplicationInfo().loadLabel(a.getPackageManager()) + " " + storeAddress(a));
		// The chooser lets the user pick any app that accepts plain text.
		a.startActivity(Intent.createChooser(send, "Share App"));
	}
}
