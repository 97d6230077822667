/*
 * Reports whether the running build has the debuggable flag set in its application info.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ArbSecurity
{
	/**
	 * True for a debuggable build.
	 */
	public static boolean isDeveloper(Context c)
	{
		return (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
