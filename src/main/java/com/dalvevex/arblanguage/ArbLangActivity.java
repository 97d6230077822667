/*
 * Walks a view tree recursively, replacing each text view's text with its translation from an
 * ArbLang instance.
 */
package com.dalvevex.arblanguage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;

public class ArbLangActivity extends ArbBaseAdmob
{
	/**
	 * Passes the text of each text view in the layout, nested ones included, through lang.getLang.
	 */
	public void setLayoutLang(ArbLang lang, LinearLayout layout)
	{
		setViewLang(lang, layout);
	}

	private void setViewLang(ArbLang lang, View view)
	{
		// Buttons and edit fields extend TextView, so their text is translated too; views that are
		// neither text views nor groups are left alone.
		if (view instanceof TextView)
		{
			TextView text = (TextView) view;
			text.setText(lang.getLang(text.getText().toString()));
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				setViewLang(lang, group.getChildAt(i));
		}
	}
}
