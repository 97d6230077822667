/*
 * Loads word lists once per process into a fixed static array and hands out random indexes for the
 * games. getWordAll fills Row and RowCount from raw resources and records the speaking activity;
 * GetRandom and GetRandom4 pick rows and answer slots. Everything here is static, so a fresh load
 * needs RowCount set back to -1.
 */
package com.dalvevex.arblanguageword;

import android.content.Context;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbConvert;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Process-wide store of loaded words, shared with the word games. Row has a fixed capacity of
 * 5000.
 */
public class ArbWordGlobal
{
	public static ArbLang lang;
	public static boolean isLandscape = false;
	public static int backgroundID = 0;
	public static String adsID = "";
	public static ArbSpeechActivity ActivityMain;
	public static TRow[] Row = new TRow[5000];
	/**
	 * -1 means not loaded; after loading it is the row count.
	 */
	public static int RowCount = -1;

	/**
	 * One word: ID is its picture among the drawables (0 when there is none), Latin the word as
	 * shown and spoken.
	 */
	public static class TRow
	{
		public int ID = 0;
		public String Latin = "";
	}

	/**
	 * Loads every word of every raw word file that resGroupID lists, one word a line, once per
	 * process; later calls only refresh ActivityMain. firstGroup is the number of listed files
	 * skipped (0 starts at the first), maxWords the most words kept (0 keeps all) and isShuffle
	 * mixes the rows after loading (false keeps the listed order).
	 */
	public static void getWordAll(ArbSpeechActivity activity, int firstGroup, int resGroupID, int maxWords, boolean isShuffle)
	{
		ActivityMain = activity;
		// Any value other than -1, even 0 after an empty load, skips loading.
		if (RowCount != -1) return;
		RowCount = 0;
		try
		{
			BufferedReader groups = openRaw(activity, resGroupID);
			String group;
			int groupID = -1;
			while ((group = groups.readLine()) != null)
			{
				group = group.trim();
				// Blank lines are skipped without counting; with firstGroup 2 the first two listed
				// names get groupID 0 and 1 and are skipped, and the third is loaded.
				if (group.equals("") || ++groupID < firstGroup) continue;
				int fileID = ArbConvert.TextToID(activity, "", group, "raw");
				// A listed name with no raw resource gives 0 and is passed over.
				if (fileID == 0) continue;
				BufferedReader words = openRaw(activity, fileID);
				String word;
				while ((word = words.readLine()) != null)
				{
					// a file may start with a byte-order mark
					word = word.replace("\uFEFF", "").trim();
					// Once maxWords rows exist, the remaining lines are still read but dropped.
					if (word.equals("") || (maxWords > 0 && RowCount >= maxWords)) continue;
					Row[RowCount] = new TRow();
					Row[RowCount].Latin = word;
					Row[RowCount].ID = ArbConvert.TextToID(activity, "", word, "drawable");
					RowCount++;
				}
			}
			// Arrays.asList is backed by Row, so shuffling the sublist reorders the first RowCount
			// slots of Row in place.
			if (isShuffle) Collections.shuffle(Arrays.asList(Row).subList(0, RowCount));
		}
		catch (Exception e)
		{
			// A failure stops loading; the rows read so far stay, with RowCount counting them.
			e.printStackTrace();
		}
	}

	private static BufferedReader openRaw(Context c, int resID) throws Exception
	{
		return new BufferedReader(new InputStreamReader(c.getResources().openRawResource(resID), "UTF-8"));
	}

	/**
	 * A random row index.
	 */
	public static int GetRandom()
	{
		// RowCount must be above 0, as nextInt rejects a bound of 0 or less.
		return new Random().nextInt(RowCount);
	}

	/**
	 * A random number 1 to 4 that is none of a, b and c; -1 stands for none.
	 */
	public static int GetRandom4(int a, int b, int c)
	{
		int i;
		do
		{
			// At most three values can be excluded, so at least one of the four remains and the
			// loop ends.
			i = new Random().nextInt(4) + 1;
		}
		while (i == a || i == b || i == c);
		return i;
	}
}
