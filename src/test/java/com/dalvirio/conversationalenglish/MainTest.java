/*
 * Robolectric tests of the Main activity. They cover the splash giving way to the tile screen,
 * loading of the sentence and word buffers, the start counter that decides when the more-apps
 * dialog opens, how text is shaped for speech, the two presses of Back needed to exit, and lookups
 * in the language table. Each test starts Main through AppTest helpers, then checks views, toasts,
 * dialogs and stored preferences.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguageword.ArbWordGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {

	@Test
	public void startShowsTilesLoadsDataAndLeavesOnSecondBack() {
		// Static fields can keep values from an earlier test in the same run. Setting both row
		// counts to -1 and the counter to 0 before the build means the later "> 0" checks can pass
		// only if this start loaded the data.
		ArbSentenceGlobal.RowCount = -1;
		ArbWordGlobal.RowCount = -1;
		ArbSpeechSetting.IndexMoreApp = 0;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_splash).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.include_main).getVisibility());
		// The splash must be gone once the clock has advanced 1100 ms, so the switch to the tiles
		// happens within about a second of setup.
		idle(1100);
		assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());
		for (int id : new int[] {R.id.imageConversations, R.id.imageMenu, R.id.imageExams01, R.id.imageExam02,
				R.id.imageHangman, R.id.imageNames, R.id.imageActionsInflecteds, R.id.imageVocabulary,
				R.id.imageGrammar, R.id.layoutLanguage})
			assertTrue(main.findViewById(id).hasOnClickListeners());
		assertEquals(View.GONE, main.findViewById(R.id.layoutNames).getVisibility());
		assertEquals("Sentences", text(main, R.id.textActionsInflecteds));

		assertTrue(ArbSentenceGlobal.RowCount > 0);
		assertTrue(ArbWordGlobal.RowCount > 0);
		// The toast text is built from the loaded sentence count, so it has to match that count
		// exactly.
		assertTrue(ShadowToast.showedToast("Load Buffer: " + ArbSentenceGlobal.RowCount));
		// A stored counter of 0 becomes 1 after one start, and at that value no more-apps dialog
		// is opened, as the next check shows.
		assertEquals(1, prefs().getInt("IndexMoreApp", -1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		main.speakOut("yes/no");
		// The slash is spoken as a pause: "yes/no" goes out as "yes . no".
		assertEquals("yes . no", spoken());

		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreAppsOpensAtSecondStartAndEverySixth() {
		// Each pair is {stored counter, 1 if the dialog should show}. A stored 1 shows it, 2 does
		// not, and 5 shows it again; every start also stores the counter plus one.
		int[][] storedAndShown = {{1, 1}, {2, 0}, {5, 1}};
		for (int[] c : storedAndShown) {
			prefs().edit().putInt("IndexMoreApp", c[0]).commit();
			// The reset makes the latest dialog belong to this start only, so it is null when this
			// start opened none.
			ShadowAlertDialog.reset();
			startMain();
			assertEquals(c[0] + 1, prefs().getInt("IndexMoreApp", -1));
			AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(c[1] == 1, more != null && more.isShowing());
		}
	}

	@Test
	public void langTranslatesListedTextsOnly() {
		Main main = startMain();
		// Texts in the table come back translated, and texts not in it come back unchanged.
		assertEquals("خروج", Global.lang.getLang("Exit"));
		assertEquals("Not listed", Global.lang.getLang("Not listed"));
		ArbLang none = new ArbLang(main);
		// Loaded with None or LatToArb, the same two tables give back the English "Exit", so only
		// the load done for Global.lang yields the Arabic text.
		none.load(R.raw.lang_en, R.raw.lang_ar, 0, ArbLang.TConvertType.None);
		assertEquals("Exit", none.getLang("Exit"));
		ArbLang latin = new ArbLang(main);
		latin.load(R.raw.lang_en, R.raw.lang_ar, 0, ArbLang.TConvertType.LatToArb);
		assertEquals("Exit", latin.getLang("Exit"));
	}
}
