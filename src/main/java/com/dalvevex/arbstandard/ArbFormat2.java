/*
 * Turns numbers, or strings converted to numbers, into short display text by trimming decimals and
 * trailing zeros. Every overload ends in Price(double, boolean), which uses the shared
 * FormatNumCount as the maximum decimal count. IsFormatNumSystem chooses between rounding with
 * String.format and cutting the plain Double text. A zero result becomes an empty string unless
 * showZero is set.
 */
package com.dalvevex.arbstandard;

import java.text.NumberFormat;
import java.util.Locale;

public class ArbFormat2
{
	public static boolean IsFormatNumSystem = false;
	public static int FormatNumCount = 2;

	public static String Price(String number)
	{
		double val = ArbConvert.StrToFloat(number);

		return Price(val);
	}

	public static String Price(String number, double rate)
	{
		double val = ArbConvert.StrToFloat(number);

		return Price(val, rate);
	}

	public static String Qty(String val)
	{
		double dPrice = ArbConvert.StrToFloat(val);

		return Qty(dPrice);
	}

	public static String Qty(double val)
	{
		// Quantities are formatted exactly like prices.
		return Price(val);
	}

	public static String Price(double val, double rate)
	{
		// A rate of 0 is treated as 1, so the value passes through undivided instead of producing
		// infinity.
		double dbl = val / (rate == 0 ? 1 : rate);

		return Price(dbl);
	}

	public static String Price(double val)
	{
		return Price(val, false);
	}
	
	public static String Price(double val,boolean showZero)
	{
		String StrReturn = "";
		String strVal;
		int index;
		// A negative count is clamped here and stays clamped for later calls, since the field is
		// shared.
		if (FormatNumCount < 0) FormatNumCount = 0;
		int MaxVal = FormatNumCount;
		try
		{
			if (IsFormatNumSystem)
			{
				// This path rounds: with two digits, 3.146 becomes "3.15".
				strVal = String.format(Locale.US, "%." + Integer.toString(MaxVal) + "f", val);
			}
			else
			{
				strVal = Double.toString(val);

				if (strVal.indexOf("E") > 0)
				{
					// Scientific notation such as "1.0E7" is rewritten as plain digits,
					// "10000000"; the default NumberFormat keeps at most three fraction digits.
					NumberFormat format = NumberFormat.getInstance(Locale.US);
					format.setGroupingUsed(false);

					strVal = format.format(val);
				}

				// truncate to at most MaxVal decimal places
				if (strVal.indexOf(".") > 0)
				{
					index = strVal.indexOf(".");
					if (index > 0)
					{
						// This cuts rather than rounds: "3.14159" with two digits has its point at
						// 1, which is below 7 - 3, so it becomes "3.14". With zero digits, "3.14"
						// becomes "3." and the dot is removed below.
						if (index < (strVal.length() - (MaxVal + 1)))
						{
							strVal = strVal.substring(0, index + MaxVal + 1);
						}
					}
				}
			}

			if (strVal.indexOf(".") > 0)
			{
				index = strVal.indexOf(".0");
				if ((index == (strVal.length() - 2))) strVal = strVal.replace(".0",
						"");
			}

			if (strVal.indexOf(".") > 0)
			{
				index = strVal.indexOf(".00");
				if ((index == (strVal.length() - 3))) strVal = strVal.replace(".00", "");
			}

			if (strVal.indexOf(".") > 0)
			{
				index = strVal.indexOf(".000");
				if ((index == (strVal.length() - 4))) strVal = strVal.replace(".000",
						"");
			}

			// strip trailing zeros after the decimal point
			boolean IsZero = true;
			// Walks back from the end and drops zeros until the first nonzero digit, so "3.10"
			// becomes "3.1".
			if (strVal.indexOf(".") > 0)
			{
				index = strVal.indexOf(".");
				for (int s = (strVal.length() - 1); s > index; s--)
				{
					if (IsZero)
					{
						if (strVal.substring(s, s + 1).equals("0"))
						{
							strVal = strVal.substring(0, s);
						}
						else
						{
							IsZero = false;
						}
					}
				}
				// a point left with no digits after it goes too
				if (strVal.endsWith(".")) strVal = strVal.substring(0, strVal.length() - 1);
			}

			// A small negative value such as -0.001 rounds to "-0.00", the ".00" step reduces it
			// to "-0", and it is shown as "0".
			if (strVal.equals("-0"))
			{
				strVal = "0";
			}

			if ((strVal.equals("0")) && !showZero)
			{
				strVal = "";
			}
			StrReturn = strVal;
		}
		catch (Exception ex)
		{
			// Any failure yields "0", even when showZero is false.
			StrReturn = "0";
		}

		return StrReturn;
	}

	public static String priceNone(double val)
	{
		// Unlike Price, this keeps the full Double.toString text with no trimming.
		return Double.toString(val);
	}

	public static String qtyNone(double val)
	{
		return Double.toString(val);
	}
}
