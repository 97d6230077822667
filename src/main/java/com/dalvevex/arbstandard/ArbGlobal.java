/*
 * Maps a text size index to one of the platform's three text appearance styles.
 */
package com.dalvevex.arbstandard;

public class ArbGlobal
{
	/**
	 * The text appearance for a size index: 0 small, 2 large, any other medium.
	 */
	public static int getSizeText(int indexSize)
	{
		if (indexSize == 0) return android.R.style.TextAppearance_Small;
		if (indexSize == 2) return android.R.style.TextAppearance_Large;
		return android.R.style.TextAppearance_Medium;
	}
}
