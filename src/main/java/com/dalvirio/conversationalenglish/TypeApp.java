/*
 * Sets app-wide static settings from the running package name. startTypeApp fills in the ad unit
 * ids, sets the first speech language on the given Main, and sets the feature flags. It must run
 * before other code reads these fields. For any other package name, the fields keep their initial
 * values.
 */
package com.dalvirio.conversationalenglish;

import com.dalvevex.arbspeech.ArbSpeechActivity;

public class TypeApp 
{
	/**
	 * Initial values, which stay in place when the package name matches no branch.
	 */
	public static int IndexLang = 1;
	public static String adsID = "";
	public static String adsInterstitialID = "";

	public static int indexLangApp = 0;
	
	public static boolean isName = true;
	public static boolean isSentences = false;
	public static boolean isActionsInflecteds = true;
	
	public static String developerID = "DeveloperID";
	public static String applicationID = "ApplicationID";

	public static void startTypeApp(Main act)
	{
		String packName = act.getPackageName();
		// Only these three package names change the settings; each branch sets indexLangApp to 0.
		if (packName.equals("com.dalvirio.conversationalgerman"))
		{
			adsID = "YOUR_ADMOB_BANNER_ID_GERMAN";
			adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_GERMAN";
			
			indexLangApp = 0;
			
			act.typeLang1= ArbSpeechActivity.TLanguage.German;
			// The German branch leaves isSentences unchanged, so it stays false unless it was set
			// earlier.
			isName = true;
			isActionsInflecteds = true;
		}
		else if (packName.equals("com.dalvirio.conversationalenglish"))
		{
			adsID = "YOUR_ADMOB_BANNER_ID_ENGLISH";
			adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_ENGLISH";
			
			indexLangApp = 0;
			
			act.typeLang1= ArbSpeechActivity.TLanguage.English;
			isName = false;
			isActionsInflecteds = true;
			isSentences = true;
		}
		else if (packName.equals("com.dalvirio.conversationalturkish"))
		{
			adsID = "YOUR_ADMOB_BANNER_ID_TURKISH";
			adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_TURKISH";
			
			indexLangApp = 0;
			
			act.typeLang1= ArbSpeechActivity.TLanguage.Turkish;
			isName = true;
			isActionsInflecteds = true;
			isSentences = true;
		}
		
	}
}
