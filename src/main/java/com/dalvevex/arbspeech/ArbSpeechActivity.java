/*
 * Base main activity that, after startTimer's delay, reads settings, creates a TextToSpeech engine
 * in the chosen language and hands over to the subclass hooks reloadLanguageReg and showProgram.
 * speakOut needs startSetting to have run, since the engine is made there, and onDestroy shuts it
 * down. Back can be set to ask for a second press before the app closes.
 */
package com.dalvevex.arbspeech;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLangActivity;

import java.util.Locale;

/**
 * Main screen base: a splash, then the settings, the language data and the program, and speech
 * through Android's TextToSpeech.
 */
public class ArbSpeechActivity extends ArbLangActivity
{
	public enum TLanguage {English, German, Turkish}

	public TLanguage typeLang1 = TLanguage.English;
	/**
	 * Speech rate in tenths: 10 is normal.
	 */
	public int rateSpeak = 10;
	public boolean IsDoubleClose = false;

	private TextToSpeech textToSpeech;
	private long lastBackTime = -1;

	/**
	 * Shows the splash for a moment, then runs startSetting, reloadLanguageReg and showProgram, in
	 * that order, on the main thread.
	 */
	public void startTimer()
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startSetting();
				reloadLanguageReg();
				showProgram();
			}
		}, 1000);
	}

	/**
	 * Reads the settings and prepares speech.
	 */
	public void startSetting()
	{
		ArbSpeechSetting.reload(this);
		textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				// The language can only be set once the engine reports success; until then the
				// engine's default is used.
				if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(getLocale());
			}
		});
	}

	/**
	 * Loads the language data; subclasses add their own after this.
	 */
	public void reloadLanguageReg()
	{
	}

	/**
	 * Shows the program once the splash is done; subclasses fill it.
	 */
	public void showProgram()
	{
	}

	private Locale getLocale()
	{
		if (typeLang1 == TLanguage.German) return Locale.GERMAN;
		if (typeLang1 == TLanguage.Turkish) return new Locale("tr", "TR");
		return Locale.ENGLISH;
	}

	public void speakOut(String s)
	{
		// Example: rateSpeak 15 gives a rate of 1.5; QUEUE_FLUSH drops anything still being
		// spoken.
		textToSpeech.setSpeechRate(rateSpeak / 10f);
		textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);
	}

	/**
	 * Asks the system to install speech data.
	 */
	public void downloadSpeech()
	{
		startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
	}

	/**
	 * Leaves the app.
	 */
	public void closeAll()
	{
		finishAffinity();
	}

	@Override
	public void onBackPressed()
	{
		long now = SystemClock.uptimeMillis();
		// With IsDoubleClose, the first press, or one more than 2000 ms after the last warning,
		// only warns: presses at 5000 and 6500 ms close, at 5000 and 7500 ms warn twice. Without
		// it Back closes at once.
		if (IsDoubleClose && (lastBackTime < 0 || now - lastBackTime > 2000))
		{
			lastBackTime = now;
			Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
			return;
		}
		closeAll();
	}

	@Override
	protected void onDestroy()
	{
		// Null when startSetting never ran, e.g. the activity closes during the splash.
		if (textToSpeech != null) textToSpeech.shutdown();
		super.onDestroy();
	}
}
