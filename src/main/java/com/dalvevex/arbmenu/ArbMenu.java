/*
 * Builds a list dialog whose rows the subclass adds in startMenu; rowIDs and rowTexts stay
 * aligned, so a tapped position maps to the id given with that row.
 */
package com.dalvevex.arbmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list dialog: startMenu adds the rows with addRow, and tapping a row closes the list and
 * calls clickMenu with that row's id.
 */
public abstract class ArbMenu
{
	private final List<Integer> rowIDs = new ArrayList<Integer>();
	private final List<String> rowTexts = new ArrayList<String>();

	public ArbMenu(Activity a)
	{
		// startMenu runs inside this constructor, before any subclass field initializers, and its
		// rows are copied into the dialog right after, so rows added later never show.
		startMenu();
		new AlertDialog.Builder(a)
			.setItems(rowTexts.toArray(new String[0]), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					clickMenu(rowIDs.get(which));
				}
			})
			.show();
	}

	public void addRow(int id, String text)
	{
		rowIDs.add(id);
		rowTexts.add(text);
	}

	public abstract void startMenu();

	public abstract void clickMenu(int who);
}
