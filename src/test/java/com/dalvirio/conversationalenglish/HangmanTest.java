/*
 * Tests the hangman screen: opened from Main, with a picture when asked, its timer after destroy,
 * a won round and a lost round. Each round check reads the dashes, the misses left, the
 * rounds/wins counter, and the toast and speech that end a round.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;

import com.dalvevex.arblanguageword.ArbHangmanGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HangmanTest extends AppTest {

	private ArbHangmanGame openGame() {
		Main main = startMain();
		ArbHangmanGame.IsViewImage = true;
		tap(main, R.id.imageHangman);
		ArbHangmanGame game = next(main, ArbHangmanGame.class);
		// Main's hangman button clears the picture flag and asks for landscape, so the flag set
		// just before reads false here.
		assertFalse(ArbHangmanGame.IsViewImage);
		assertEquals(View.GONE, game.findViewById(R.id.imageView).getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertEquals("1/0", text(game, R.id.textNumber));
		// Every character of the word shows as a dash at the start.
		assertEquals(game.wordCurrent.replaceAll(".", "-"), text(game, R.id.textWord));
		return game;
	}

	@Test
	public void wordPictureShowsWhenAsked() {
		Main main = startMain();
		ArbHangmanGame.IsViewImage = true;
		// Built straight from an intent, skipping Main's button, so the picture flag stays true.
		ArbHangmanGame game = Robolectric.buildActivity(ArbHangmanGame.class, new Intent(main, ArbHangmanGame.class)).setup().get();
		ImageView picture = (ImageView) game.findViewById(R.id.imageView);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(game.getResources().getIdentifier(game.wordCurrent, "drawable", game.getPackageName()),
				shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void timerStopsWhenTheScreenIsDestroyed() {
		Main main = startMain();
		ActivityController<ArbHangmanGame> game = Robolectric.buildActivity(ArbHangmanGame.class, new Intent(main, ArbHangmanGame.class)).setup();
		game.pause().stop().destroy();
		// Three seconds pass, but only the tick already posted runs, so the timer stops at
		// "00:01".
		idle(3000);
		assertEquals("00:01", text(game.get(), R.id.textTimer));
	}

	private static void guess(ArbHangmanGame game, char letter) {
		((EditText) game.findViewById(R.id.editInput)).setText(String.valueOf(letter));
		tap(game, R.id.imageArrowRight);
	}

	@Test
	public void guessingEveryLetterWinsTheRound() {
		ArbHangmanGame game = openGame();
		String word = game.wordCurrent;
		// Uppercase input still matches, as the game lowercases it.
		guess(game, Character.toUpperCase(word.charAt(0)));
		// Only the guessed letter's places show, the rest stay dashes, and no miss is counted.
		assertEquals(word.replaceAll("[^" + word.charAt(0) + "]", "-"), text(game, R.id.textWord));
		assertEquals("Misses left: 6", text(game, R.id.textMisses));
		// distinct keeps first-seen order, so skipping one drops word.charAt(0), already guessed;
		// the remaining letters complete the word.
		word.chars().distinct().skip(1).forEach(c -> guess(game, (char) c));
		assertEquals("2/1", text(game, R.id.textNumber));
		assertEquals(word, ShadowToast.getTextOfLatestToast());
		assertEquals(word, spoken());
		idle(1000);
		// The looper moves only when idled, so 1000 ms gives exactly the first tick.
		assertEquals("00:01", text(game, R.id.textTimer));
	}

	@Test
	public void sixMissesLoseTheRound() {
		ArbHangmanGame game = openGame();
		String word = game.wordCurrent;
		// Six letters not in the word, so each guess is a miss.
		String wrong = "abcdefghijklmnopqrstuvwxyz".replaceAll("[" + word + "]", "").substring(0, 6);
		guess(game, wrong.charAt(0));
		assertEquals(word.replaceAll(".", "-"), text(game, R.id.textWord));
		assertEquals("Misses left: 5", text(game, R.id.textMisses));
		for (char c : wrong.substring(1).toCharArray()) guess(game, c);
		// The sixth miss ends the round with no win: second round, zero wins.
		assertEquals("2/0", text(game, R.id.textNumber));
		assertEquals(word, ShadowToast.getTextOfLatestToast());
		assertEquals(word, spoken());
	}
}
