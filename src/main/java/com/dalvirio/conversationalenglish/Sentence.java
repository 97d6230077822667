/*
 * Shows the sentences of one part, one at a time. FillWord reads the part's raw text resource,
 * storing each non-blank line as a row together with a Latin-script form from Global.lang.
 * ShowWord then displays and optionally speaks the row at Index. One listener reads each view's
 * tag to handle the arrows, play and speak buttons. Two one-shot timer chains re-arm themselves
 * through a Handler: a one-second elapsed-time clock and a five-second auto-play step. Both chains
 * end once onDestroy or onBackPressed clears their flags.
 */
package com.dalvirio.conversationalenglish;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;
import com.dalvevex.arbstandard.ArbGlobal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class Sentence extends ArbBaseAdmob{

	/**
	 * Must be set before this activity starts; onCreate and FillWord read its LatinName,
	 * sentenceID and Name.
	 */
	public static Global.TPart Part = null;

	private TextView textSentence;
	private TextView textLatinSentence;
	private TextView textNumber;
	
	private TextView textTimer;

	private ImageView imageArrowLeft;
	private ImageView imageArrowRight;
	private ImageView imagePlay;

	/**
	 * Zero-based position of the shown row; valid values run from 0 to RowCount - 1.
	 */
	public int Index = 0;
	/**
	 * Number of filled slots at the front of Row, for example 3 after reading three non-blank
	 * lines.
	 */
	public int RowCount = 0;
	public Global.TRow[] Row = new Global.TRow[5000];

	/**
	 * Tag values stored on the clickable views; menu_click compares a view's tag against them to
	 * pick the action.
	 */
	private final int leftID = 0;
	private final int rightID = 1;
	private final int speakWordID = 2;
	private final int speakSentenceID = 3;
	private final int playID = 4;
	
	/**
	 * Seconds counted by the clock chain and shown through ArbDateTime.intToTime.
	 */
	private int timer = 0;
	
	private boolean isEnablePlay = false;
	private boolean isEnableTimer = true;
	/**
	 * Timer of the newest auto-play chain; a tick acts only when its own Timer is still this one.
	 */
	private Timer timerPlay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sentence);
		
		startAdmob(TypeApp.adsID, R.id.layoutADS, true);
		
		final TextView textTitle = (TextView)findViewById(R.id.textTitle);
		textTitle.setText(Part.LatinName);

		textSentence = (TextView) findViewById(R.id.textSentence);

		final ImageView imageSentence = (ImageView) findViewById(R.id.imageSentence);
		imageSentence.setTag(speakSentenceID);
		imageSentence.setOnClickListener(new menu_click());
		
		textLatinSentence = (TextView) findViewById(R.id.textLatinSentence);
		
		imageArrowLeft = (ImageView) findViewById(R.id.imageArrowLeft);
		imageArrowLeft.setTag(leftID);
		imageArrowLeft.setOnClickListener(new menu_click());
		
		imageArrowRight = (ImageView) findViewById(R.id.imageArrowRight);
		imageArrowRight.setTag(rightID);
		imageArrowRight.setOnClickListener(new menu_click());
		
		imagePlay = (ImageView) findViewById(R.id.imagePlay);
		imagePlay.setTag(playID);
		imagePlay.setOnClickListener(new menu_click());
				
		textNumber = (TextView)findViewById(R.id.textNumber);
		textTimer = (TextView)findViewById(R.id.textTimer);
		
		textTimer.setText("");
		
		textSentence.setTextAppearance(this,ArbGlobal.getSizeText(ArbSpeechSetting.IndexSize));
		textLatinSentence.setTextAppearance(this,ArbGlobal.getSizeText(ArbSpeechSetting.IndexSize));

		// Loads the rows and shows the first one before the clock starts counting.
		FillWord();
		
		isEnableTimer = true;
		startTimerShow();
	}
 	/**
 	 * Requires Index to point at a filled row; it also refreshes the arrows and the counter
 	 * through StateArraw.
 	 */
 	public void ShowWord() {

		textSentence.setText(Row[Index].Sentence);
		textLatinSentence.setText(Row[Index].LatinSentence);
		if (ArbSpeechSetting.IsAutoSpeak)
			Global.act.speakOut(Row[Index].Sentence);

		StateArraw();
	}
	
	private void startTimerShow() 
	{
		// Created on the UI thread, so work posted from the Timer's background thread runs where
		// views may be changed.
		final Handler handler = new Handler();

		//define the timer
		final Timer timerTick = new Timer();
		final TimerTask taskTick = new TimerTask() 
		{
			@Override
			public void run()
			{
				// Each Timer fires once; cancelling it ends its thread, and the next second gets a
				// new Timer from the recursive call.
				timerTick.cancel();
				handler.post(new Runnable() { public void run() 
				{      
					 
					timer++;
					textTimer.setText(ArbDateTime.intToTime(timer));
					
					// The flag is read after the count, so clearing it lets at most one more
					// second be shown before the chain ends.
					if(isEnableTimer) startTimerShow();
				}});
			}};
		timerTick.schedule(taskTick, 1000);               
	}

	
	/**
	 * Advances one row if one remains; at the last row it resets the play icon and stops
	 * auto-play. With RowCount 3 and Index 2 it returns false.
	 */
	private boolean nextPlay()
	{
		boolean result = false;
		
		if(Index < RowCount - 1) 
		{ 
			Index++; 
			ShowWord();
			result = true;
		}	
		else
		{
			imagePlay.setImageResource(R.drawable.play);
			isEnablePlay = false;
		}
		
		return result;
	}
	
	/**
	 * Auto-play step every 5 seconds. The check runs after the delay, so pausing or leaving stops
	 * the chain at its next tick; a tick of an older chain, left over from a pause and resume,
	 * does nothing.
	 */
	private void startTimerPlay() 
	{
		final Handler handler = new Handler();

		//define the timer
		final Timer timerTick = new Timer();
		timerPlay = timerTick;
		final TimerTask taskTick = new TimerTask() 
		{
			@Override
			public void run()
			{
				timerTick.cancel();
				handler.post(new Runnable() { public void run() 
				{      
					 
					if(isEnablePlay && timerPlay == timerTick)
					{
						boolean b = nextPlay();
						
						if(b) startTimerPlay();
					}
				}});
			}};
		timerTick.schedule(taskTick, 5000);               
	}
	
	/**
	 * The left arrow is hidden on the first row and the right arrow on the last; the counter is
	 * one-based, so Index 0 of 12 rows shows 1/12.
	 */
	public void StateArraw() {
		if (Index != 0) imageArrowLeft.setVisibility(View.VISIBLE);
		else imageArrowLeft.setVisibility(View.INVISIBLE);

		if (RowCount > Index + 1) imageArrowRight.setVisibility(View.VISIBLE);
		else imageArrowRight.setVisibility(View.INVISIBLE);

		textNumber.setText(Integer.toString(Index + 1)+ "/" + Integer.toString(RowCount));
	}

	public void FillWord() {
		// A sentenceID of 0 means the part has no resource, so only a toast is shown and RowCount
		// stays unchanged.
		if (Part.sentenceID == 0)
			Toast.makeText(Global.act, "Error: " + Part.Name, Toast.LENGTH_SHORT).show();
		else {
			
			InputStream is = getResources().openRawResource(Part.sentenceID);
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			// Starts at -1 so that it ends as the index of the last stored row; blank lines are
			// skipped before the increment and take no slot.
			int i = -1;
			try {
				while ((line = rd.readLine()) != null) {
					
					line = line.trim();

					if(line.equals("")) continue;
					
					i++;
					// the first line starts with a leading marker character
					if(i==0) line = line.substring(1, line.length());
					
					Row[i] = new Global.TRow();
					Row[i].Sentence = line;
					Row[i].LatinSentence = Global.lang.getLang(line);
					
					// A toast appears when the Latin form matches the sentence, ignoring case.
					if(Row[i].Sentence.toLowerCase().equals(Row[i].LatinSentence.toLowerCase()))
						Toast.makeText(Global.act, Row[i].LatinSentence, Toast.LENGTH_SHORT).show();
				}

				RowCount = i + 1;
				Index = 0;
				
				ShowWord();

			} catch (Exception e) {
				// If reading fails, RowCount and Index are not updated, because those assignments
				// follow the loop inside the try.
				Toast.makeText(Global.act, "Error00: " + e.getMessage(),Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} finally {
				// The reader is closed on every path, and errors from closing are ignored.
				try { rd.close(); } catch (Exception e) {}
			}
		}
	}
	
	private class menu_click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int index = (Integer)v.getTag();
			
			if(index == leftID) {
				if (Index > 0) {
					Index--;
					ShowWord();
				}
			}
			else if(index == rightID) {
				if (Index < RowCount - 1) {
					Index++;
					ShowWord();
				}
			}
			else if(index == playID) {
				
				// Pausing only clears the flag; the pending tick sees it and does not step.
				if(isEnablePlay)
				{
					isEnablePlay = false;
					imagePlay.setImageResource(R.drawable.play);
				}
				else
				{
					isEnablePlay = true;
					// Steps at once. If this was already the last row, nextPlay clears
					// isEnablePlay, so the icon stays on play and the scheduled tick does nothing.
					nextPlay();
					startTimerPlay();
					if(isEnablePlay) imagePlay.setImageResource(R.drawable.pause);
				}
				
			}
			else if(index == speakWordID)
			{
				Global.act.speakOut(Row[Index].Word);
			}
			else if(index == speakSentenceID)
			{
				Global.act.speakOut(Row[Index].Sentence);
			}
			
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Clearing both flags ends each chain at its next tick, since ticks check the flags before
		// doing work.
		isEnableTimer = false;
		isEnablePlay = false;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		isEnableTimer = false;
		
		isEnablePlay = false;
		
		finish();
		Global.part.showAdmobThread();
	}
}
