/*
 * Supplies the app's menu. startMenu adds six rows labelled through Global.lang, and clickMenu
 * maps the chosen row ID to an action run against Global.act, so both need Main to have set
 * Global.act and loaded Global.lang first.
 */
package com.dalvirio.conversationalenglish;

import android.app.Activity;
import android.content.Intent;

import com.cymerex.aristandard.AriAbout;
import com.dalvevex.arbmenu.ArbMenu;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbInternet;

public class AppMenu extends ArbMenu {
	
	//*****************************************
	// ID menu
	//*****************************************
	private final int moreAppID=1;
	private final int aboutID=3;
	private final int exitID=4;
	private final int settingID=5;
	private final int ratingAppID=6;
	private final int shareAppID=8;
	
	static public boolean isClose=true;
	
		
	public AppMenu(Activity a) {
		super(a);
	}

	
	
	//*****************************************************
	// startMenu
	//*****************************************************
	@Override
	public void startMenu()
	{
		// Rows are added in this sequence, and each row's ID is the value clickMenu later receives
		// as who.
		addRow(moreAppID,Global.lang.getLang("More App"));
        addRow(settingID,Global.lang.getLang("Setting"));
		addRow(ratingAppID,Global.lang.getLang("Rating App"));
		addRow(shareAppID,Global.lang.getLang("Share App"));
		addRow(aboutID,Global.lang.getLang("About"));
		addRow(exitID,Global.lang.getLang("Exit"));
	}

	
	//********************************************************
	// clickMenu
	//********************************************************
	@Override
	public void clickMenu(int who)
	{
		// An ID that matches no branch does nothing.
		if(who==settingID)
		{
			ArbSpeechSetting.IsViewLanguage=false;
			Global.act.startActivity(new Intent(Global.act, ArbSpeechSetting.class));
		}
		else if(who==ratingAppID)
		{
			ArbInternet.reatingApp(Global.act);
		}
		else if(who==moreAppID)
		{
			Global.moreApps();
		}
		else if(who==shareAppID)
		{
			ArbInternet.shareApp(Global.act);
		}
		else if(who==aboutID)
		{
			// A new AriAbout is created on each click and run against Global.act.
			AriAbout ab = new AriAbout();
			ab.Execute(Global.act);	
		}
		else if(who==exitID)
		{
			Global.act.closeAll();
		}				
	}
}
