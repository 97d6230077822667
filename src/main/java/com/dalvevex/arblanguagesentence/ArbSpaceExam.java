/*
 * Runs a fill-in-the-blank quiz. onCreate wires the views and, when rows are loaded, starts a
 * per-second elapsed-time display and shows the first puzzle. NewPuzzle blanks a random row's word
 * out of its sentence and stores the expected answer. ClickPuzzle compares the typed text with
 * that answer, speaks and shows the answered row, then moves to the next puzzle. The two methods
 * share the score fields and indexPuzzle, so a puzzle's row must be used in ClickPuzzle before
 * NewPuzzle replaces it.
 */
package com.dalvevex.arblanguagesentence;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSpaceExam extends ArbBaseAdmob
{
	private TextView textSentence;
	private TextView textNumber;
	private EditText editInput;
	private	TextView textTimer;
	private int countPuzzle = 0;
	private int countCorrect = 0;
	private int timer = 0;
	private int indexPuzzle = 0;
	public String sentenceQuestion = "";
	/**
	 * holdCurrent is the expected answer and sentenceQuestion the unblanked sentence of the
	 * current puzzle.
	 */
	public String holdCurrent = "";
	private boolean isEnableTimer = true;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {   
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.arb_space_exam);
        
        if (!ArbSentenceGlobal.adsID.equals("")) 
        {
        	startAdmob(ArbSentenceGlobal.adsID, R.id.layoutADS, true);
        }
        if (ArbSentenceGlobal.backgroundID != 0)
    	{
    		LinearLayout linear = (LinearLayout) findViewById(R.id.linearBackground);
    		linear.setBackgroundResource(ArbSentenceGlobal.backgroundID);
    	}
    	TextView textTitle = (TextView) findViewById(R.id.textTitle);
    	String title = getIntent().getExtras().getString("Title");
    	if (title != null) textTitle.setText(title); else textTitle.setText("Exams02");
    	
        textSentence = (TextView)findViewById(R.id.textSentence);
    	textNumber = (TextView)findViewById(R.id.textNumber);
    	textTimer = (TextView)findViewById(R.id.textTimer);
    	textTimer.setText("");
        editInput = (EditText)findViewById(R.id.editInput);
        ImageView imageArrowRight = (ImageView)findViewById(R.id.imageArrowRight);
        imageArrowRight.setOnClickListener(new arrow_clicker());
        ImageView imageQuestion = (ImageView)findViewById(R.id.imageQuestion);
        imageQuestion.setOnClickListener(new question_clicker());
        
        textSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());

        // Puzzles start only when rows exist, since GetRandom passes RowCount to nextInt, which
        // needs a positive bound.
        if (ArbSentenceGlobal.RowCount > 0)
		{
			isEnableTimer = true;
			startTimerShow();
			NewPuzzle();
		}
        
	}	
    
	public void ClickPuzzle()
	{
		try
		{
			// Both sides are upper-cased, so typing "house" for "House" still scores; the input is
			// not trimmed, so a trailing space fails.
			if (holdCurrent.toUpperCase().equals(editInput.getText().toString().toUpperCase()))
			{
				countCorrect++;
			}
			// indexPuzzle still names the row just answered here; NewPuzzle overwrites it, so this
			// must run first.
			ArbSentenceGlobal.ActivityMain.speakOut(ArbSentenceGlobal.Row[indexPuzzle].Sentence);
			ArbSentenceGlobal.ShowWord(this, indexPuzzle);
		}
		catch (Exception e) {}
		// Any failure while speaking or showing the row is swallowed, so the quiz still advances.
		NewPuzzle();
	}
	
	public void NewPuzzle()
	{
		try
		{
			editInput.setText("");
			int i = 0;
			String sentence = "";
			// Pick random rows until one has a usable word to blank out of its sentence
			while (sentence.indexOf("------") <= 0)
			{
				i = GetRandom();
				// replace blanks every occurrence of the word. The loop also needs the blank to
				// come after the start: "Cats" in "Cats sleep" gives "------ sleep" with index 0,
				// so another row is drawn. Empty words and words holding a dot or hyphen are
				// rejected by clearing sentence.
				sentence = ArbSentenceGlobal.Row[i].Sentence.replace(ArbSentenceGlobal.Row[i].Word, "------");
				sentenceQuestion = ArbSentenceGlobal.Row[i].Sentence;
				holdCurrent = ArbSentenceGlobal.Row[i].Word;
				String s = ArbSentenceGlobal.Row[i].Word;
				if (s.trim().equals("")) sentence = "";
				if (s.trim().indexOf(".") >= 0) sentence = "";
				if (s.trim().indexOf("-") >= 0) sentence = "";
			}
			indexPuzzle = i; 
			textSentence.setText(sentence);
			countPuzzle++;
			// Shown as puzzles shown/correct, and the shown count already includes the new puzzle,
			// so one right answer reads "2/1".
			textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
		}
		catch (Exception e) {}
	}

	public static int GetRandom()
	{
		Random r = new Random();
	    // A new Random per call returns 0 to RowCount-1.
	    return r.nextInt(ArbSentenceGlobal.RowCount);
	}
    
    private class arrow_clicker implements View.OnClickListener
	{
		public void onClick(View v)
		{
			ClickPuzzle();
		}
	}
    
    private class question_clicker implements View.OnClickListener
	{
		public void onClick(View v)
		{
			// Reveals and speaks the whole sentence without changing the score.
			showMes(sentenceQuestion);
			ArbSentenceGlobal.ActivityMain.speakOut(sentenceQuestion);
		}
	}

    /**
     * This is a one-shot timer that re-arms itself every second. The handler runs each tick on the
     * UI thread, and a new Timer is made per tick and cancelled once it has fired.
     */
    private void startTimerShow()
	{
		final Handler handler = new Handler();
	    final Timer timerTick = new Timer();
	    TimerTask taskTick = new TimerTask()
	    {
	        @Override
	        public void run()
	        {
	            timerTick.cancel();
	            handler.post(new Runnable()
	            {
	                public void run()
	                {
	                	timer++;
	                	textTimer.setText(ArbDateTime.intToTime(timer));
	                	// Re-arms only while isEnableTimer holds; a tick already posted when the
	                	// flag is cleared still increments timer once.
	                	if (isEnableTimer) startTimerShow();
	                }
	            });
	        }
	    };
		timerTick.schedule(taskTick, 1000);
	}
	
    protected void onDestroy()
    {
    	// Without clearing the flag the tick chain would keep rescheduling after the activity is
    	// destroyed.
    	isEnableTimer = false;
    	super.onDestroy();
    }

    public void onBackPressed()
    {
    	isEnableTimer = false;
    	finish();
    	ArbSentenceGlobal.ActivityMain.showAdmobThread();
    }
}
