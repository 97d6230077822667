/*
 * Settings screen for the speech activity. Static fields hold the current choices, and reload
 * fills them from the app's private preferences and remembers the main activity. On creation the
 * screen copies those choices into its radio buttons, check box and seek bar. Saving reads the
 * widgets back into the statics, writes every key through SaveRegistry and closes the screen.
 * reload must run before SaveRegistry, saveSpeech or StartApp, because they reach the preferences
 * and the speech rate through the stored activity.
 */
package com.dalvevex.arbspeech;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.ArbSecurity;

public class ArbSpeechSetting extends ArbLangActivity
{
	/**
	 * When set, onCreate applies this language to the main layout; when null, the layout is left
	 * as inflated.
	 */
	public static ArbLang LangMain = null;
	/**
	 * False hides both language sections of the screen.
	 */
	public static boolean IsViewLanguage = true;
	/**
	 * 0 selects the English radio button and 1 the Arabic one; other values leave both unchecked.
	 */
	public static int IndexLang1 = 0;
	public static int IndexLang2 = 0;
	public static int IndexStyle = 0;
	/**
	 * 0, 1 and 2 map to the small, medium and large font buttons, and GetSizeText passes this
	 * value to ArbGlobal.
	 */
	public static int IndexSize = 1;
	/**
	 * Shown on the screen only when ArbSecurity reports a developer; AddMes appends to it line by
	 * line.
	 */
	public static String message = "Hi";
	public static boolean IsAutoSpeak = true;
	/**
	 * Seek bar progress, also copied into the main activity's rateSpeak whenever settings are
	 * loaded or saved.
	 */
	public static int Rate = 10;
	public static boolean IndexADS = true;
	public static int IndexMoreApp = 0;
	/**
	 * A value of 0 means the layout keeps its own background; the same holds for BackgroundTitleID
	 * on the three section headers.
	 */
	public static int BackgroundID = 0;
	public static int BackgroundTitleID = 0;

	private final int ID_MENU_Cancel = Menu.FIRST;
	private final int ID_MENU_Save = Menu.FIRST + 1;

	private RadioButton radioArabic;
	private RadioButton radioEnglish;
	private RadioButton radioFontSmall;
	private RadioButton radioFontMedium;
	private RadioButton radioFontLarge;

	private CheckBox checkAutoSpeak;
	private SeekBar seekRate;

	/**
	 * Set only by reload, and the only route the static save methods have to a Context.
	 */
	private static ArbSpeechActivity ActivityMain;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_speech_setting);

		setTitle("Setting");

		if (LangMain != null)
		{
			LinearLayout layout = (LinearLayout) findViewById(R.id.layoutMain);
			super.setLayoutLang(LangMain, layout);
		}

		radioArabic = (RadioButton) findViewById(R.id.radioArabic);
		radioEnglish = (RadioButton) findViewById(R.id.radioEnglish);

		radioFontSmall = (RadioButton) findViewById(R.id.radioFontSmall);
		radioFontMedium = (RadioButton) findViewById(R.id.radioFontMedium);
		radioFontLarge = (RadioButton) findViewById(R.id.radioFontLarge);

		checkAutoSpeak = (CheckBox) findViewById(R.id.checkAutoSpeak);

		if (BackgroundID != 0)
		{
			LinearLayout layout = (LinearLayout) findViewById(R.id.layoutMain);
			layout.setBackgroundResource(BackgroundID);
		}

		if (BackgroundTitleID != 0)
		{
			LinearLayout layout = (LinearLayout) findViewById(R.id.layoutGroupSize);
			layout.setBackgroundResource(BackgroundTitleID);

			layout = (LinearLayout) findViewById(R.id.layoutLanguage);
			layout.setBackgroundResource(BackgroundTitleID);

			layout = (LinearLayout) findViewById(R.id.layoutOther);
			layout.setBackgroundResource(BackgroundTitleID);
		}

		seekRate = (SeekBar) findViewById(R.id.seekRate);

		findViewById(R.id.buttonDownloadSpeech).setVisibility(View.GONE);

		if (ArbSecurity.isDeveloper(this))
		{
			TextView textMes = (TextView) findViewById(R.id.textMessage);

			textMes.setText(message);

			textMes.setVisibility(View.VISIBLE);
		}

		if (!IsViewLanguage)
		{
			findViewById(R.id.layoutLanguage).setVisibility(View.GONE);
			findViewById(R.id.layoutLanguageInput).setVisibility(View.GONE);
		}

		loadSetting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu entries are added with addSubMenu, so each appears as a submenu entry whose id
		// is matched in onOptionsItemSelected.
		menu.addSubMenu(0, ID_MENU_Cancel, 0, "Cancel");
		menu.addSubMenu(0, ID_MENU_Save, 0, "Save");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;

		if (item.getItemId() == ID_MENU_Cancel)
		{
			quit();
		}
		else if (item.getItemId() == ID_MENU_Save)
		{
			saveSetting();
		}
		else
		{
			// Returning false for an unknown id lets the framework handle that item.
			ret = false;
		}

		return ret;
	}

	public void saveSetting()
	{
		if (saveSpeech())
		{
			Toast.makeText(getBaseContext(), "Save Setting", Toast.LENGTH_SHORT).show();
			// saveSpeech currently always returns true, so a save always closes the screen.
			quit();
		}
	}

	public static void reload(ArbSpeechActivity Activity)
	{
		// Preferences file is named after the app_name string.
		SharedPreferences myPrefs = Activity.getSharedPreferences(Activity.getString(R.string.app_name), Context.MODE_PRIVATE);

		// Each key falls back to the field's current value, so a missing key leaves the compiled
		// default in place.
		IndexLang1 = myPrefs.getInt("IndexLang1", IndexLang1);
		IndexLang2 = myPrefs.getInt("IndexLang2", IndexLang2);
		IndexStyle = myPrefs.getInt("IndexStyle", IndexStyle);
		IndexSize = myPrefs.getInt("IndexSize", IndexSize);

		Rate = myPrefs.getInt("Rate", Rate);

		IsAutoSpeak = myPrefs.getBoolean("IsAutoSpeak", IsAutoSpeak);

		IndexADS = myPrefs.getBoolean("IndexADS", IndexADS);

		IndexMoreApp = myPrefs.getInt("IndexMoreApp", IndexMoreApp);

		// Stored before rateSpeak is set so that later saves can reach the same activity.
		ActivityMain = Activity;

		ActivityMain.rateSpeak = Rate;
	}

	public void loadSetting()
	{
		// Checking both buttons from one index keeps the pair consistent.
		radioEnglish.setChecked(IndexLang1 == 0);
		radioArabic.setChecked(IndexLang1 == 1);

		radioFontSmall.setChecked(IndexSize == 0);
		radioFontMedium.setChecked(IndexSize == 1);
		radioFontLarge.setChecked(IndexSize == 2);

		checkAutoSpeak.setChecked(IsAutoSpeak);

		seekRate.setProgress(Rate);
	}

	public boolean saveSpeech()
	{
		// If neither language button is checked, IndexLang1 keeps its previous value; the size
		// buttons behave the same way.
		if (radioArabic.isChecked())
		{
			IndexLang1 = 1;
		}
		else if (radioEnglish.isChecked())
		{
			IndexLang1 = 0;
		}

		if (radioFontSmall.isChecked())
		{
			IndexSize = 0;
		}
		else if (radioFontMedium.isChecked())
		{
			IndexSize = 1;
		}
		else if (radioFontLarge.isChecked())
		{
			IndexSize = 2;
		}

		Rate = seekRate.getProgress();

		IsAutoSpeak = checkAutoSpeak.isChecked();

		// IndexLang2 and IndexStyle are not edited on this screen but are written back unchanged
		// with the rest.
		SaveRegistry();

		return true;
	}

	public static void SaveRegistry()
	{
		SharedPreferences myPrefs = ActivityMain.getSharedPreferences(ActivityMain.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();

		editor.putInt("IndexLang1", IndexLang1);
		editor.putInt("IndexLang2", IndexLang2);
		editor.putInt("IndexStyle", IndexStyle);
		editor.putInt("IndexSize", IndexSize);

		editor.putInt("Rate", Rate);

		editor.putBoolean("IsAutoSpeak", IsAutoSpeak);

		editor.putBoolean("IndexADS", IndexADS);

		editor.putInt("IndexMoreApp", IndexMoreApp);

		// commit writes synchronously, so reload sees the new values immediately afterwards.
		editor.commit();

		ActivityMain.rateSpeak = Rate;
	}

	public void clickDownloadSpeech(View v)
	{
		ActivityMain.downloadSpeech();
	}

	public void clickLearnSpeech(View v)
	{
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JkWJIOpBmJE"));
		startActivity(myIntent);
	}

	public static int GetSizeText()
	{
		return ArbGlobal.getSizeText(IndexSize);
	}

	public static void StartApp()
	{
		// Each call flips the ads flag and advances the counter. Once the counter passes 1000 it
		// restarts at 26, so 1000 becomes 1001 and is then set to 26.
		IndexADS = !IndexADS;

		IndexMoreApp++;
		if (IndexMoreApp > 1000) IndexMoreApp = 26;

		SaveRegistry();
	}

	@Override
	public void finish()
	{
		// Any finish request, including the default back handling, saves first; saveSetting ends
		// in quit, which calls the base finish, so this does not recurse.
		saveSetting();
	}

	public void quit()
	{
		super.finish();
	}

	public static void AddMes(String mes)
	{
		message = message + "\n" + mes;
	}
}
