/*
 * Holds two line-aligned lists read from raw resources and maps a text to the line at the same
 * index in the Arabic list. load must run before getLang is useful; until then both lists are
 * empty and every text comes back as given.
 */
package com.dalvevex.arblanguage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Translates texts through line-aligned raw lists: line n of the English (or Latin) list has its
 * Arabic at line n of the Arabic list.
 */
public class ArbLang
{
	public enum TConvertType {None, EngToArb, LatToArb}

	private final Context context;
	private TConvertType convertType = TConvertType.None;
	private List<String> source = new ArrayList<String>();
	private List<String> arabic = new ArrayList<String>();

	public ArbLang(Context c)
	{
		context = c;
	}

	/**
	 * A raw id of 0 (no such file) loads nothing.
	 */
	public void load(int enID, int arID, int laID, TConvertType type)
	{
		convertType = type;
		arabic = readLines(arID);
		// With None the English list is still read, but getLang returns every text unchanged for
		// that type.
		source = readLines(type == TConvertType.LatToArb ? laID : enID);
	}

	/**
	 * The Arabic line at the index of text in the source list; the text unchanged when it is not
	 * listed or the type is None.
	 */
	public String getLang(String text)
	{
		int index = source.indexOf(text.trim());
		// An Arabic list shorter than the source list leaves the tail untranslated, and the
		// untrimmed original text is what comes back.
		if (convertType == TConvertType.None || index < 0 || index >= arabic.size()) return text;
		return arabic.get(index);
	}

	private List<String> readLines(int resID)
	{
		List<String> lines = new ArrayList<String>();
		if (resID == 0) return lines;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resID), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line.trim());
			reader.close();
		}
		catch (Exception e)
		{
			// On a read failure the lines read so far are kept.
			e.printStackTrace();
		}
		return lines;
	}
}
