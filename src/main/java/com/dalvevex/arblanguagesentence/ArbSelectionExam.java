/*
 * Runs a fill-in-the-blank quiz over the rows loaded into ArbSentenceGlobal. NewPuzzle picks a
 * row, blanks its word in the sentence, and puts that word on one of three buttons, with random
 * words from other rows on the other two. A tap goes to ClickPuzzle, which scores it, speaks and
 * shows the full sentence, then calls NewPuzzle, so each answer leads straight to the next puzzle.
 * A self-rescheduling one-second tick shows elapsed time until isEnableTimer is cleared. Every
 * draw indexes ArbSentenceGlobal.Row, so that table must be loaded before this screen starts.
 */
package com.dalvevex.arblanguagesentence;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSelectionExam extends ArbBaseAdmob {
    /**
     * Row index of the puzzle on screen, read by ClickPuzzle for scoring, speech and the word
     * dialog.
     */
    private int indexCurrent = 0;
    /**
     * Button position, 1 to 3, that holds the answer word, as returned by GetRandom3.
     */
    private int rowCurrent = 0;
    /**
     * Puzzles shown so far, including the one on screen, because NewPuzzle raises it before
     * displaying.
     */
    private int countPuzzle = 0;
    private int countCorrect = 0;
    private TextView textSentence;
    private TextView textWord1;
    private TextView textWord2;
    private TextView textWord3;
    private TextView textNumber;
    private TextView textTimer;
    private int timer = 0;
    /**
     * View tags for the three word buttons; each is one less than the position menu_clicker passes
     * to ClickPuzzle.
     */
    private final int Text1ID = 0;
    private final int Text2ID = 1;
    private final int Text3ID = 2;
    /**
     * The full sentence of the current row with nothing blanked, so tapping the question image
     * speaks the answer itself.
     */
    public String sentenceQuestion = "";
    private boolean isEnableTimer = true;

    private class menu_clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // A view without an Integer tag throws here, and the empty catch ignores the tap.
                int tag = (Integer) v.getTag();
                if (tag == Text1ID) {
                    ClickPuzzle(1);
                } else if (tag == Text2ID) {
                    ClickPuzzle(2);
                } else if (tag == Text3ID) {
                    ClickPuzzle(3);
                }
            } catch (Exception e) {
            }
        }
    }

    private class question_clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMes(sentenceQuestion);
            ArbSentenceGlobal.ActivityMain.speakOut(sentenceQuestion);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_selection_exam);
        if (!ArbSentenceGlobal.adsID.equals("")) {
            startAdmob(ArbSentenceGlobal.adsID, R.id.layoutADS, true);
        }
        if (ArbSentenceGlobal.backgroundID != 0) {
            LinearLayout linear = (LinearLayout) findViewById(R.id.linearBackground);
            linear.setBackgroundResource(ArbSentenceGlobal.backgroundID);
        }
        TextView textTitle = (TextView) findViewById(R.id.textTitle);
        // getExtras is called without a null check, so the starting intent must carry extras; only
        // a missing Title falls back to the fixed heading.
        String chapterTitle = getIntent().getExtras().getString("Title");
        if (chapterTitle != null) {
            textTitle.setText(chapterTitle);
        } else {
            textTitle.setText("Exams1");
        }
        textSentence = (TextView) findViewById(R.id.textSentence);
        textWord1 = (TextView) findViewById(R.id.textWord1);
        textWord1.setOnClickListener(new menu_clicker());
        textWord1.setTag(Text1ID);
        textWord2 = (TextView) findViewById(R.id.textWord2);
        textWord2.setOnClickListener(new menu_clicker());
        textWord2.setTag(Text2ID);
        textWord3 = (TextView) findViewById(R.id.textWord3);
        textWord3.setOnClickListener(new menu_clicker());
        textWord3.setTag(Text3ID);
        textNumber = (TextView) findViewById(R.id.textNumber);
        textTimer = (TextView) findViewById(R.id.textTimer);
        textTimer.setText("");
        textSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord1.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord2.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord3.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        ImageView imageQuestion = (ImageView) findViewById(R.id.imageQuestion);
        imageQuestion.setOnClickListener(new question_clicker());
        // NewPuzzle writes into the word and counter views, so it must run after all of them are
        // found.
        NewPuzzle();
        isEnableTimer = true;
        // Starts the one-second tick chain; onBackPressed and onDestroy clear isEnableTimer to end it.
        startTimerShow();
    }

    public void NewPuzzle() {
        int index = 0;
        String text = "";
        while (true) {
            // A draw counts only when the blank lands after the first character. A word that does
            // not occur leaves no dashes, a word at the very start puts them at index 0, and an
            // empty word or one holding '.' or '-' clears text; each of these draws again.
            if (text.indexOf("------") <= 0) {
                index = getRandom();
                text = ArbSentenceGlobal.Row[index].Sentence.replace(ArbSentenceGlobal.Row[index].Word, "------");
                sentenceQuestion = ArbSentenceGlobal.Row[index].Sentence;
                String Word = ArbSentenceGlobal.Row[index].Word;
                if (Word.trim().equals("")) {
                    text = "";
                }
                if (Word.trim().indexOf(".") >= 0) {
                    text = "";
                }
                if (Word.trim().indexOf("-") >= 0) {
                    text = "";
                }
            } else {
                indexCurrent = index;
                textSentence.setText(text);
                textWord1.setText(getRandomText());
                textWord2.setText(getRandomText());
                textWord3.setText(getRandomText());
                // All three buttons first get random words, then the one at the position chosen by
                // GetRandom3 is overwritten with the answer.
                rowCurrent = ArbSentenceGlobal.GetRandom3();
                if (rowCurrent == 1) {
                    textWord1.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
                } else if (rowCurrent == 2) {
                    textWord2.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
                } else if (rowCurrent == 3) {
                    textWord3.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
                }
                countPuzzle++;
                // Reads puzzles/correct; for example, after one right answer the next puzzle shows
                // 2/1, because countPuzzle already includes it.
                textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
                return;
            }
        }
    }

    public void ClickPuzzle(int id) {
        // A distractor may be drawn with the answer's own word, so a button counts when it shows
        // that word; any other button just moves on.
        TextView chosen = id == 1 ? textWord1 : id == 2 ? textWord2 : textWord3;
        // Scores the tap before speech, the dialog and the next puzzle, which all still use
        // indexCurrent for this row.
        if (rowCurrent == id || chosen.getText().toString().equals(ArbSentenceGlobal.Row[indexCurrent].Word)) {
            countCorrect++;
        }
        // If speech or the dialog throws, the empty catch still lets NewPuzzle run.
        try {
            ArbSentenceGlobal.ActivityMain.speakOut(ArbSentenceGlobal.Row[indexCurrent].Sentence);
            ArbSentenceGlobal.ShowWord(this, indexCurrent);
        } catch (Exception e) {
        }
        NewPuzzle();
    }

    private void startTimerShow() {
        // Created on the main thread, either in onCreate or in a previous tick's posted Runnable,
        // so posted work can update textTimer.
        final Handler handler = new Handler();
        final Timer timerTick = new Timer();
        TimerTask taskTick = new TimerTask() {
            @Override
            public void run() {
                // One-shot: ending the Timer here lets its thread finish.
                timerTick.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timer++;
                        textTimer.setText(ArbDateTime.intToTime(timer));
                        // The next tick is scheduled only while isEnableTimer holds, so clearing
                        // it stops the chain after at most one more tick.
                        if (isEnableTimer) {
                            startTimerShow();
                        }
                    }
                });
            }
        };
        timerTick.schedule(taskTick, 1000);
    }

    public static int getRandom() {
        Random rand = new Random();
        // Once loading ends, RowCount is the row count, so this yields 0 to RowCount-1; nextInt
        // throws when no rows were loaded.
        return rand.nextInt(ArbSentenceGlobal.RowCount);
    }

    public static String getRandomText() {
        // A first draw with a non-blank word is returned as it is. Only redraws are checked for
        // '.', '-' and ',', and a rejected redraw is blanked so the loop runs again.
        int index = getRandom();
        String textW = ArbSentenceGlobal.Row[index].Word;
        while (textW.trim().equals("")) {
            int index2 = getRandom();
            textW = ArbSentenceGlobal.Row[index2].Word;
            if (textW.trim().indexOf(".") >= 0) {
                textW = "";
            }
            if (textW.trim().indexOf("-") >= 0) {
                textW = "";
            }
            if (textW.trim().indexOf(",") >= 0) {
                textW = "";
            }
        }
        return textW;
    }

    @Override
    protected void onDestroy() {
        isEnableTimer = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isEnableTimer = false;
        finish();
        // Shows the ad through the main activity kept in ArbSentenceGlobal, after this screen has
        // been told to finish.
        ArbSentenceGlobal.ActivityMain.showAdmobThread();
    }
}
