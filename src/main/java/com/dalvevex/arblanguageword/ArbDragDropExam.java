/*
 * Runs a matching quiz: four images show random word rows, and their four Latin words are offered
 * in a shuffled order to be dragged onto the four spaces. View tags carry the state: each image
 * holds its row index, each word holds the slot number of the image it belongs to, and each space
 * holds the tag of the word dropped on it, with 0 while empty. ChoiceTouchListener starts drags,
 * and ChoiceDragListener fills spaces and calls CheckPuzzle. CheckPuzzle scores a full board,
 * opens a result dialog and calls NewPuzzle to deal the next board. A self-rearming one-second
 * timer shows elapsed time until isEnableTimer is cleared.
 */
package com.dalvevex.arblanguageword;

import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ArbDragDropExam extends ArbBaseAdmob
{
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private TextView textSpace1;
	private TextView textSpace2;
	private TextView textSpace3;
	private TextView textSpace4;
	private TextView textWord1;
	private TextView textWord2;
	private TextView textWord3;
	private TextView textWord4;
	private TextView textNumber;
	private TextView textTimer;
	/**
	 * Shown together in textNumber as boards dealt/correct boards.
	 */
	private int countPuzzle = 0;
	private int countCorrect = 0;
	private int timer = 0;
	
	/**
	 * Slot numbers that NewPuzzle assigns to textWord1..4, telling which image each offered word
	 * matches.
	 */
	private int indexCurrent1 = 0;
	private int indexCurrent2 = 0;
	private int indexCurrent3 = 0;
	private int indexCurrent4 = 0;
	private boolean isEnableTimer = true;
	
	/**
	 * The latest result dialog, kept so Word_clicker's exit button can dismiss it.
	 */
	private Dialog dialog;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.arb_drag_drop_exam);
		
		if (!ArbWordGlobal.adsID.equals("")) 
        {
			startAdmob(ArbWordGlobal.adsID, R.id.layoutADS, true);
        }
		if (ArbWordGlobal.backgroundID != 0)
    	{
    		LinearLayout linear = (LinearLayout) findViewById(R.id.linearBackground);
    		linear.setBackgroundResource(ArbWordGlobal.backgroundID);
    	}
		
		textNumber = (TextView)findViewById(R.id.textNumber);
		textTimer = (TextView)findViewById(R.id.textTimer);
        textTimer.setText("");
		textSpace1 = (TextView)findViewById(R.id.textSpace1);
		textSpace2 = (TextView)findViewById(R.id.textSpace2);
		textSpace3 = (TextView)findViewById(R.id.textSpace3);
		textSpace4 = (TextView)findViewById(R.id.textSpace4);
        textWord1 = (TextView)findViewById(R.id.textWord1);
        textWord2 = (TextView)findViewById(R.id.textWord2);
        textWord3 = (TextView)findViewById(R.id.textWord3);
        textWord4 = (TextView)findViewById(R.id.textWord4);
        imageView1 = (ImageView)findViewById(R.id.imageView1);
        imageView2 = (ImageView)findViewById(R.id.imageView2);
        imageView3 = (ImageView)findViewById(R.id.imageView3);
        imageView4 = (ImageView)findViewById(R.id.imageView4);
        textWord1.setOnTouchListener(new ChoiceTouchListener());
        textWord2.setOnTouchListener(new ChoiceTouchListener());
        textWord3.setOnTouchListener(new ChoiceTouchListener());
        textWord4.setOnTouchListener(new ChoiceTouchListener());
        textSpace1.setOnDragListener(new ChoiceDragListener());
        textSpace2.setOnDragListener(new ChoiceDragListener());
        textSpace3.setOnDragListener(new ChoiceDragListener());
        textSpace4.setOnDragListener(new ChoiceDragListener());
		if (ArbWordGlobal.RowCount > 0) 
		{
			isEnableTimer = true;
			startTimerShow();
			NewPuzzle();
		}
		
	}
	
	private final class ChoiceTouchListener implements View.OnTouchListener 
	{
		public boolean onTouch(View view, MotionEvent motionEvent) 
		{
			// Only a press starts a drag. The word view itself is passed as local state so the
			// drop handler can read its text and tag, and the clip data is left empty.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
			{
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
					view);
				view.startDrag(data, shadowBuilder, view, 0);
				return true;
			}
			else 
			{
				return false;
			}
		}
	}
	
	private class ChoiceDragListener implements View.OnDragListener 
	{
		@Override
		public boolean onDrag(View v, DragEvent event) 
		{
			// Returning true for every event, including DRAG_STARTED, keeps this space receiving
			// the later events of the drag, among them the drop.
			switch (event.getAction()) 
			{
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					// Dropped: hide the dragged word and copy its text and tag into the target space
					View view = (View) event.getLocalState();
					// Dropping on a filled space replaces its text and tag, and the word dropped
					// there earlier shows again among the choices.
					for (TextView word : new TextView[] {textWord1, textWord2, textWord3, textWord4})
						if (word.getTag() != null && word.getTag().equals(v.getTag())) word.setVisibility(View.VISIBLE);
					// The restore loop above has to run before the tag is copied below, because it
					// looks for the word matching the space's previous tag.
					view.setVisibility(View.INVISIBLE);
					TextView dropTarget = (TextView) v;
					TextView dropped = (TextView) view;
					dropTarget.setTypeface(Typeface.DEFAULT_BOLD);
					dropTarget.setText(dropped.getText());
					// The word's slot number becomes the space's tag, and CheckPuzzle reads it
					// back: the word tagged 3 dropped on textSpace3 makes slot 3 correct.
					dropTarget.setTag(dropped.getTag());
					CheckPuzzle();
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
			}
			return true;
		}
	}
	
	private void CheckPuzzle()
	{
		int index1 = 0;
		int index2 = 0;
		int index3 = 0;
		int index4 = 0;

		// 0, set by NewPuzzle, means an empty space, so while any space is unfilled its index
		// stays 0 and the board is not scored.
		if (textSpace1.getTag() != null) index1 = (Integer) textSpace1.getTag();
		if (textSpace2.getTag() != null) index2 = (Integer) textSpace2.getTag();
		if (textSpace3.getTag() != null) index3 = (Integer) textSpace3.getTag();
		if (textSpace4.getTag() != null) index4 = (Integer) textSpace4.getTag();
		
		// Once all four spaces are filled, score the answer and show the result dialog
		if ((index1 != 0) && (index2 != 0) && (index3 != 0) && (index4 != 0))
		{
			// A board counts only when every space holds its own slot number; one misplaced word
			// leaves countCorrect unchanged.
			if ((index1 == 1) && (index2 == 2) && (index3 == 3) && (index4 == 4))
			{
				countCorrect++;
			}
		
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.arb_drag_drop_exam_show);
			dialog.setTitle("Word");
			dialog.setCanceledOnTouchOutside(true);
			
			if (ArbWordGlobal.backgroundID != 0)
	    	{
				LinearLayout linear = (LinearLayout) dialog.findViewById(R.id.linearBackground);
				linear.setBackgroundResource(ArbWordGlobal.backgroundID);
	    	}
			
			TextView textSpace01 = (TextView) dialog.findViewById(R.id.textSpace1);
			TextView textSpace02 = (TextView) dialog.findViewById(R.id.textSpace2);
			TextView textSpace03 = (TextView) dialog.findViewById(R.id.textSpace3);
			TextView textSpace04 = (TextView) dialog.findViewById(R.id.textSpace4);
			TextView textWord01 = (TextView) dialog.findViewById(R.id.textWord1);
			TextView textWord02 = (TextView) dialog.findViewById(R.id.textWord2);
			TextView textWord03 = (TextView) dialog.findViewById(R.id.textWord3);
			TextView textWord04 = (TextView) dialog.findViewById(R.id.textWord4);
			ImageView imageView01 = (ImageView) dialog.findViewById(R.id.imageView1);
			ImageView imageView02 = (ImageView) dialog.findViewById(R.id.imageView2);
			ImageView imageView03 = (ImageView) dialog.findViewById(R.id.imageView3);
			ImageView imageView04 = (ImageView) dialog.findViewById(R.id.imageView4);

			int index;
			// Each result row pairs the word belonging to that image, looked up from the image's
			// row-index tag, with what the player placed there. The placed text turns red when its
			// tag differs from the slot number. These tags must be read before NewPuzzle retags
			// the images below.
			index = (Integer) imageView1.getTag();
			textWord01.setText(ArbWordGlobal.Row[index].Latin);
			textSpace01.setText(textSpace1.getText().toString());
			imageView01.setImageResource(ArbWordGlobal.Row[index].ID);
			imageView01.setTag(index);
			// The dialog image keeps the row index as its tag, so Word_clicker speaks that row's
			// word.
			imageView01.setOnClickListener(new Word_clicker());
			if (index1 != 1) textSpace01.setBackgroundColor(Color.RED);
			
			index = (Integer) imageView2.getTag();
			textWord02.setText(ArbWordGlobal.Row[index].Latin);
			textSpace02.setText(textSpace2.getText().toString());
			imageView02.setImageResource(ArbWordGlobal.Row[index].ID);
			imageView02.setTag(index);
			imageView02.setOnClickListener(new Word_clicker());
			if (index2 != 2) textSpace02.setBackgroundColor(Color.RED);
			
			index = (Integer) imageView3.getTag();
			textWord03.setText(ArbWordGlobal.Row[index].Latin);
			textSpace03.setText(textSpace3.getText().toString());
			imageView03.setImageResource(ArbWordGlobal.Row[index].ID);
			imageView03.setTag(index);
			imageView03.setOnClickListener(new Word_clicker());
			if (index3 != 3) textSpace03.setBackgroundColor(Color.RED);
			
			index = (Integer) imageView4.getTag();
			textWord04.setText(ArbWordGlobal.Row[index].Latin);
			textSpace04.setText(textSpace4.getText().toString());
			imageView04.setImageResource(ArbWordGlobal.Row[index].ID);
			imageView04.setTag(index);
			imageView04.setOnClickListener(new Word_clicker());
			if (index4 != 4) textSpace04.setBackgroundColor(Color.RED);
			
			ImageView imageExit = (ImageView)dialog.findViewById(R.id.imageExit);
			// Tag 0 marks the exit button for Word_clicker.
			imageExit.setTag(0);
			imageExit.setOnClickListener(new Word_clicker());
			
			dialog.show();
			
			// The next board is dealt while the dialog is open; the dialog already holds copies of
			// the texts and tags it shows.
			NewPuzzle();
		}
	}
	
	private void NewPuzzle()
	{
		try
		{
			// Resets the board: every word is visible again and every space is emptied with tag 0,
			// which CheckPuzzle treats as unfilled.
			textWord1.setVisibility(View.VISIBLE);
			textWord2.setVisibility(View.VISIBLE);
			textWord3.setVisibility(View.VISIBLE);
			textWord4.setVisibility(View.VISIBLE);
			textSpace1.setText("");
			textSpace2.setText("");
			textSpace3.setText("");
			textSpace4.setText("");
			textSpace1.setTag(0);
			textSpace2.setTag(0);
			textSpace3.setTag(0);
			textSpace4.setTag(0);
			
			int index1 = ArbWordGlobal.GetRandom();
			int index2 = ArbWordGlobal.GetRandom();
			int index3 = ArbWordGlobal.GetRandom();
			int index4 = ArbWordGlobal.GetRandom();
			
			int index;
			
			// Each image's tag keeps its row index for the result dialog.
			imageView1.setImageResource(ArbWordGlobal.Row[index1].ID);
			imageView1.setTag(index1);
			imageView2.setImageResource(ArbWordGlobal.Row[index2].ID);
			imageView2.setTag(index2);
			imageView3.setImageResource(ArbWordGlobal.Row[index3].ID);
			imageView3.setTag(index3);
			imageView4.setImageResource(ArbWordGlobal.Row[index4].ID);
			imageView4.setTag(index4);
			
			// Shuffle the order in which the four words are offered
			indexCurrent1 = ArbWordGlobal.GetRandom4(-1, -1, -1);
			indexCurrent2 = ArbWordGlobal.GetRandom4(indexCurrent1, -1, -1);
			indexCurrent3 = ArbWordGlobal.GetRandom4(indexCurrent1, indexCurrent2, -1);
			indexCurrent4 = ArbWordGlobal.GetRandom4(indexCurrent1, indexCurrent2, indexCurrent3);
			
			// Maps a slot number to that slot's row: 1 to index1, 2 to index2, 3 to index3, and
			// anything else to index4. The word's tag is the slot number, not the row. For
			// example, indexCurrent1 = 3 puts the Latin of row index3 on textWord1, and the right
			// space for it is textSpace3.
			if (indexCurrent1 == 1) index = index1;
			else if (indexCurrent1 == 2) index = index2;
			else if (indexCurrent1 == 3) index = index3; else index = index4;
			textWord1.setTag(indexCurrent1);
			textWord1.setText(ArbWordGlobal.Row[index].Latin);
			
			if (indexCurrent2 == 1) index = index1;
			else if (indexCurrent2 == 2) index = index2;
			else if (indexCurrent2 == 3) index = index3; else index = index4;
			textWord2.setTag(indexCurrent2);
			textWord2.setText(ArbWordGlobal.Row[index].Latin);

			if (indexCurrent3 == 1) index = index1;
			else if (indexCurrent3 == 2) index = index2;
			else if (indexCurrent3 == 3) index = index3; else index = index4;
			textWord3.setTag(indexCurrent3);
			textWord3.setText(ArbWordGlobal.Row[index].Latin);
			
			if (indexCurrent4 == 1) index = index1;
			else if (indexCurrent4 == 2) index = index2;
			else if (indexCurrent4 == 3) index = index3; else index = index4;
			textWord4.setTag(indexCurrent4);
			textWord4.setText(ArbWordGlobal.Row[index].Latin);
			
			countPuzzle++;
			// CheckPuzzle raises countCorrect before calling this, and countPuzzle already
			// includes the board just dealt, so a correct first board reads "2/1".
			textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
			
		}
		catch (Exception e) {Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();}
	}
	
	private class Word_clicker implements View.OnClickListener
	{
		public void onClick(View v)
		{
			try
			{
				// Tag 0 is the exit button; a positive tag is a row index whose Latin word is
				// spoken.
				int id = (Integer) v.getTag();
				if (id == 0) dialog.dismiss();
				else if (id > 0)
				{
					ArbWordGlobal.ActivityMain.speakOut(ArbWordGlobal.Row[id].Latin);
				}
			}
			catch (Exception e) {}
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
	            // Each Timer runs one task and is cancelled from inside it before the next tick
	            // creates another.
	            timerTick.cancel();
	            handler.post(new Runnable()
	            {
	                public void run()
	                {
	                	timer++;
	                	textTimer.setText(ArbDateTime.intToTime(timer));
	                	// The chain stops once isEnableTimer is false, though an already posted
	                	// tick still adds one second.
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
    	// Closes this screen and then has the main activity show its ad.
    	finish();
    	ArbWordGlobal.ActivityMain.showAdmobThread();
    }
}
