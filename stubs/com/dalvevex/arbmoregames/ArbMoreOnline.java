/*
 * Stand-in for the maker's online list of more apps, a promotion service that is not rebuilt here.
 * It fetches nothing and shows a plain message naming the list it was asked for.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.app.AlertDialog;

public class ArbMoreOnline
{
	public ArbMoreOnline(Activity activity, String listName)
	{
		new AlertDialog.Builder(activity)
			.setTitle("More App")
			.setMessage("The online list of apps \"" + listName + "\" is not available in this build.")
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
}
