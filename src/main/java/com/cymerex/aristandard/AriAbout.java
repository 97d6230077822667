/*
 * Builds and shows a dialog from the ari_about layout, filling its app text with the application
 * label and its version text with the package's versionName; tapping outside closes it.
 */
package com.cymerex.aristandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Shows the app's name and version name in a dialog.
 */
public class AriAbout
{
	public void Execute(Activity a)
	{
		Dialog dialog = new Dialog(a);
		dialog.setContentView(R.layout.ari_about);
		dialog.setTitle("About");
		((TextView) dialog.findViewById(R.id.textApp)).setText(a.getApplicationInfo().loadLabel(a.getPackageManager()));
		// If the package lookup fails, the trace is printed and the version text keeps whatever
		// the layout gives it.
		try
		{
			((TextView) dialog.findViewById(R.id.textVersion)).setText(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
