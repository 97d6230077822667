/*
 * Runs hangman rounds over the words in ArbWordGlobal, which must be loaded first. onCreate wires
 * the views and the arrow button, then starts a one-second tick and the first round. NewWord picks
 * a word and resets the dashes and misses; ClickLetter reveals letters or counts misses and starts
 * the next round once the word is complete or MAX_MISSES is reached. The round and win counters
 * live as long as the activity.
 */
package com.dalvevex.arblanguageword;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Arrays;

/**
 * Hangman on the words of ArbWordGlobal: a random word shows as one dash a letter, and the player
 * types a letter and taps the arrow. The word guessed, or the misses used up, ends the round.
 */
public class ArbHangmanGame extends ArbBaseAdmob
{
	/**
	 * Shows the word's picture when true; set by the caller before the game starts.
	 */
	public static boolean IsViewImage = true;
	private static final int MAX_MISSES = 6;

	private TextView textWord;
	private TextView textMisses;
	private TextView textNumber;
	private TextView textTimer;
	private EditText editInput;
	private ImageView imageView;
	private int countRound = 0;
	private int countWon = 0;
	private int misses = 0;
	private int timer = 0;
	private boolean isEnableTimer = true;
	public String wordCurrent = "";
	/**
	 * Same length as wordCurrent; each place holds '-' until its letter is guessed, then the
	 * word's own character with its case.
	 */
	private char[] shown;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (ArbWordGlobal.isLandscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.arb_hangman_game);

		if (!ArbWordGlobal.adsID.equals("")) startAdmob(ArbWordGlobal.adsID, R.id.layoutADS, true);
		if (ArbWordGlobal.backgroundID != 0)
			((LinearLayout) findViewById(R.id.linearBackground)).setBackgroundResource(ArbWordGlobal.backgroundID);

		textWord = (TextView) findViewById(R.id.textWord);
		textMisses = (TextView) findViewById(R.id.textMisses);
		textNumber = (TextView) findViewById(R.id.textNumber);
		textTimer = (TextView) findViewById(R.id.textTimer);
		textTimer.setText("");
		editInput = (EditText) findViewById(R.id.editInput);
		imageView = (ImageView) findViewById(R.id.imageView);
		findViewById(R.id.imageArrowRight).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickLetter();
			}
		});

		// With no words (RowCount -1 before loading, 0 when nothing loaded) neither the tick nor a
		// round starts, as GetRandom needs at least one row.
		if (ArbWordGlobal.RowCount > 0)
		{
			isEnableTimer = true;
			handler.postDelayed(tickTimer, 1000);
			NewWord();
		}
	}

	private void NewWord()
	{
		int index = ArbWordGlobal.GetRandom();
		wordCurrent = ArbWordGlobal.Row[index].Latin;
		shown = new char[wordCurrent.length()];
		Arrays.fill(shown, '-');
		misses = 0;
		if (IsViewImage && ArbWordGlobal.Row[index].ID != 0)
		{
			imageView.setImageResource(ArbWordGlobal.Row[index].ID);
			imageView.setVisibility(View.VISIBLE);
		}
		else imageView.setVisibility(View.GONE);
		countRound++;
		// Shown as rounds/wins, e.g. "3/1" during the third round after one win; the count
		// includes the round just begun.
		textNumber.setText(Integer.toString(countRound) + "/" + Integer.toString(countWon));
		showState();
	}

	private void showState()
	{
		textWord.setText(new String(shown));
		textMisses.setText("Misses left: " + Integer.toString(MAX_MISSES - misses));
	}

	/**
	 * Takes the first letter typed: a right one shows at each place it stands, a wrong one counts
	 * a miss.
	 */
	public void ClickLetter()
	{
		// Only the first character is used, so typing "ab" tests "a"; the field is cleared before
		// the empty check, so blank input is cleared too.
		String input = editInput.getText().toString().trim().toLowerCase();
		editInput.setText("");
		if (input.equals("")) return;
		boolean found = false;
		for (int i = 0; i < shown.length; i++)
		{
			// Matching ignores case, but shown takes the word's own character so the finished text
			// equals wordCurrent.
			if (Character.toLowerCase(wordCurrent.charAt(i)) == input.charAt(0))
			{
				shown[i] = wordCurrent.charAt(i);
				found = true;
			}
		}
		// A right letter typed again is no miss, but a wrong letter typed again counts once more.
		if (!found) misses++;
		showState();
		boolean won = new String(shown).equals(wordCurrent);
		if (won) countWon++;
		// The sixth wrong letter brings misses to 6 and "Misses left" to 0, ending the round with
		// no win.
		if (won || misses >= MAX_MISSES)
		{
			// The round ends: the word is shown and spoken, and a new word follows.
			showMes(wordCurrent);
			ArbWordGlobal.ActivityMain.speakOut(wordCurrent);
			NewWord();
		}
	}

	/**
	 * Counts a second a tick on the UI thread until isEnableTimer is cleared, on Back or at destroy.
	 */
	private final Runnable tickTimer = new Runnable()
	{
		public void run()
		{
			timer++;
			textTimer.setText(ArbDateTime.intToTime(timer));
			// A tick already posted when the flag clears still runs once, advancing the count, but
			// posts no further tick.
			if (isEnableTimer) handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onDestroy()
	{
		isEnableTimer = false;
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		isEnableTimer = false;
		finish();
		ArbWordGlobal.ActivityMain.showAdmobThread();
	}
}
