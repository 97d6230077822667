/*
 * Maps words to resource ids by name and parses text to numbers, with 0 as the answer when there
 * is no match.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbConvert
{
	/**
	 * The id of the resource named GUID_Word (or Word when GUID is empty) in Folder, with Word
	 * lowercased and hyphens and spaces as underscores; 0 when there is none.
	 */
	public static int TextToID(Context c, String GUID, String Word, String Folder)
	{
		String name = Word.toLowerCase().trim();
		if (!GUID.equals("")) name = GUID + "_" + name;
		// Example: Word "Ice Cream" with GUID "" gives "ice_cream"; "T-Shirt" with GUID "set"
		// gives "set_t_shirt"; GUID itself is not lowercased.
		name = name.replace("-", "_").replace(" ", "_").trim();
		return c.getResources().getIdentifier(name, Folder, c.getApplicationInfo().packageName);
	}

	/**
	 * The number the text holds, 0 when it holds none.
	 */
	public static double StrToFloat(String s)
	{
		try
		{
			return Double.parseDouble(s.trim());
		}
		catch (Exception e)
		{
			// Null text also ends here, as trim throws.
			return 0;
		}
	}
}
