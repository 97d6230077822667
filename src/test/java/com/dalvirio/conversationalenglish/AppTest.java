/*
 * Shared Robolectric base for the app's tests. startMain resets the static stores and settings,
 * builds Main, runs its splash on the paused main looper and completes the speech engine's setup.
 * The other helpers open started activities, tap views, read texts, the last spoken text and the
 * app's preferences.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguageword.ArbWordGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** Starts Main as a user does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Main created by Robolectric, past its splash; the statics it loads are reset first. */
	protected Main startMain() {
		// These statics outlive a test in the same process; -1 makes the next load run again
		// rather than keep the previous test's rows.
		ArbSentenceGlobal.RowCount = -1;
		ArbWordGlobal.RowCount = -1;
		ArbSpeechSetting.IndexMoreApp = 0;
		ArbSpeechSetting.IndexSize = 1;
		ArbSpeechSetting.IsAutoSpeak = true;
		ArbSpeechSetting.Rate = 10;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Just past the 1000 ms delay startTimer posts, so settings, language data and the program
		// are ready.
		idle(1100);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The engine's init listener is called by hand with SUCCESS so the language setup runs as
		// on a device.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return main;
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for java.util.Timer ticks, then runs what they posted. */
	protected static void sleep(long millis) throws InterruptedException {
		// Real time passes for timers on their own threads; idle then runs what they posted to the
		// main thread.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that from started last, created from its intent. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test when the started activity is of another class.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Conversational English", 0);
	}
}
