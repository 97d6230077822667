/*
 * Tests the menu dialog opened from the menu tile and each of its six rows, then the save, cancel
 * and back paths of the settings screen. clickRow taps the tile again before every row, so each
 * click acts on a fresh dialog. openSetting reaches settings through row 1 and checks a font-size
 * button, leaving the test to change other controls and to choose how the screen closes.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest {

	/**
	 * This store address is expected both as the data of the rating intent and at the end of the
	 * share text.
	 */
	private static final String STORE = "market://details?id=com.dalvirio.conversationalenglish";

	private static void clickRow(Main main, int row) {
		tap(main, R.id.imageMenu);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
	}

	@Test
	public void menuRowsOpenTheirJobs() {
		Main main = startMain();
		tap(main, R.id.imageMenu);
		CharSequence[] rows = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
		String[] english = {"More App", "Setting", "Rating App", "Share App", "About", "Exit"};
		assertEquals(english.length, rows.length);
		for (int i = 0; i < rows.length; i++)
			assertEquals(Global.lang.getLang(english[i]), rows[i].toString());
		// Checking the Arabic last row proves translation really applied, not an identity lookup.
		assertEquals("خروج", rows[5].toString());

		clickRow(main, 0);
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(more.isShowing());
		// Row 0 must ask for the list named "golden"; the message quoting that name is what shows
		// it was passed.
		assertTrue(shadowOf(more).getMessage().toString().contains("\"golden\""));

		clickRow(main, 1);
		ArbSpeechSetting setting = next(main, ArbSpeechSetting.class);
		// Opened from this menu, settings hide the language section and show group size.
		assertEquals(View.GONE, setting.findViewById(R.id.layoutLanguage).getVisibility());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.layoutGroupSize).getVisibility());
		ViewGroup other = (ViewGroup) setting.findViewById(R.id.layoutOther);
		// The last child of layoutOther starts an ACTION_VIEW intent.
		other.getChildAt(other.getChildCount() - 1).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());

		clickRow(main, 2);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());

		clickRow(main, 3);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing wraps the send intent in a chooser, so the text is read from the inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Conversational English " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

		clickRow(main, 4);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("Conversational English", ((TextView) about.findViewById(R.id.textApp)).getText().toString());
		assertEquals("1.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());

		assertFalse(main.isFinishing());
		clickRow(main, 5);
		assertTrue(main.isFinishing());
	}

	private static ArbSpeechSetting openSetting(Main main, int size) {
		clickRow(main, 1);
		ArbSpeechSetting setting = next(main, ArbSpeechSetting.class);
		((RadioButton) setting.findViewById(size)).setChecked(true);
		return setting;
	}

	@Test
	public void settingsSaveCancelAndBack() {
		Main main = startMain();
		ArbSpeechSetting setting = openSetting(main, R.id.radioFontSmall);
		((SeekBar) setting.findViewById(R.id.seekRate)).setProgress(15);
		((CheckBox) setting.findViewById(R.id.checkAutoSpeak)).setChecked(false);
		// Menu.FIRST + 1 saves and closes: small font is stored as 0, and rate 15 reaches
		// main.rateSpeak at once.
		shadowOf(setting).clickMenuItem(Menu.FIRST + 1);
		assertTrue(setting.isFinishing());
		assertEquals(0, prefs().getInt("IndexSize", -1));
		assertEquals(15, main.rateSpeak);

		// A new Main shows the saved values took effect: small text is 14 where SentenceTest sees
		// 22 at defaults, the rate stays 15, and with auto-speak off nothing is spoken on opening.
		main = startMain();
		tap(main, R.id.imageConversations);
		Parts parts = next(main, Parts.class);
		// The first row is shown directly through showWord rather than by clicking the list.
		parts.showWord(AdapterParts.Row[0]);
		Sentence sentence = next(parts, Sentence.class);
		assertEquals(14f, ((TextView) sentence.findViewById(R.id.textSentence)).getTextSize(), 0.5f);
		assertEquals(15, main.rateSpeak);
		assertNull(spoken());

		setting = openSetting(main, R.id.radioFontLarge);
		// Menu.FIRST closes without saving: large was checked, yet the stored size is still 0.
		shadowOf(setting).clickMenuItem(Menu.FIRST);
		assertTrue(setting.isFinishing());
		assertEquals(0, prefs().getInt("IndexSize", -1));

		setting = openSetting(main, R.id.radioFontMedium);
		// Back ends in finish() on a device; Robolectric's shadow of onBackPressed skips that override.
		setting.finish();
		assertTrue(setting.isFinishing());
		// Leaving by Back saves, unlike the cancel item: medium is stored as 1.
		assertEquals(1, prefs().getInt("IndexSize", -1));
	}
}
