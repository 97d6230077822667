/*
 * Tests the sentence exams and the drag-drop exam opened from Main: the selection exam with three
 * word buttons, the space exam with a typed answer, how the tested word is taken from a sentence,
 * and that each exam's timer stops when its screen goes. Scores are read as rounds/right from
 * textNumber. After each answer a dialog shows the word, the sentence with the word in red, and
 * its translation.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSelectionExam;
import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguagesentence.ArbSpaceExam;
import com.dalvevex.arblanguageword.ArbDragDropExam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ExamTest extends AppTest {

	/**
	 * Button ids in slot order; rowCurrent is 1-based, so slot 2 is CHOICES[1].
	 */
	private static final int[] CHOICES = {R.id.textWord1, R.id.textWord2, R.id.textWord3};

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The dialog after an answer: the word as title, the sentence, its translation. */
	private static void assertWordDialog(String sentence, String word) {
		assertEquals(word, dialogText(R.id.textTitle));
		Spanned shown = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textSentence)).getText();
		assertEquals(sentence, shown.toString());
		ForegroundColorSpan red = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		assertEquals(word, shown.subSequence(shown.getSpanStart(red), shown.getSpanEnd(red)).toString());
		assertEquals(Global.lang.getLang(sentence), dialogText(R.id.textLatinSentence));
		assertTrue(!sentence.equals(dialogText(R.id.textLatinSentence)));
		assertEquals(sentence, spoken());
	}

	@Test
	public void selectionExamScoresTheRightChoiceOnly() throws Exception {
		Main main = startMain();
		tap(main, R.id.imageExams01);
		ArbSelectionExam exam = next(main, ArbSelectionExam.class);
		assertEquals("Exam 1", text(exam, R.id.textTitle));
		assertEquals("1/0", text(exam, R.id.textNumber));

		int slot = ReflectionHelpers.getField(exam, "rowCurrent");
		String word = text(exam, CHOICES[slot - 1]);
		String question = exam.sentenceQuestion;
		// The shown sentence has the answer word replaced by six dashes; putting the word back
		// must give the question.
		assertEquals(question, text(exam, R.id.textSentence).replace("------", word));
		tap(exam, CHOICES[slot - 1]);
		// "2/1": the second puzzle is showing after one right answer.
		assertEquals("2/1", text(exam, R.id.textNumber));
		assertWordDialog(question, word);

		// A distractor may show the answer's word; a new puzzle comes while no button shows another.
		int shown = 2, wrong = -1;
		// Loops until some button shows a word other than the answer's; shown counts the puzzles
		// shown, so after the wrong tap the counter reads shown+1 with still one right.
		while (wrong < 0) {
			slot = ReflectionHelpers.getField(exam, "rowCurrent");
			for (int i = 0; i < 3; i++)
				if (!text(exam, CHOICES[i]).equals(text(exam, CHOICES[slot - 1]))) wrong = i;
			if (wrong < 0) { exam.NewPuzzle(); shown++; }
		}
		question = exam.sentenceQuestion;
		tap(exam, CHOICES[wrong]);
		assertEquals((shown + 1) + "/1", text(exam, R.id.textNumber));
		assertEquals(question, spoken());

		// Clears the last spoken text so the next check proves the question tap spoke it.
		main.speakOut("");
		tap(exam, R.id.imageQuestion);
		assertEquals(exam.sentenceQuestion, ShadowToast.getTextOfLatestToast());
		assertEquals(exam.sentenceQuestion, spoken());
		// Past one second of real time the exam's timer has ticked once.
		sleep(1100);
		assertEquals("00:01", text(exam, R.id.textTimer));
		exam.onBackPressed();
		assertTrue(exam.isFinishing());
	}

	@Test
	public void selectionExamCountsTheAnswerWordOnWhicheverButtonShowsIt() {
		Main main = startMain();
		// With one row every choice comes from the same sentence, so the button after the answer's
		// shows the same word; slot % 3 is that button's index, wrapping slot 3 to the first.
		ArbSentenceGlobal.RowCount = 1;
		tap(main, R.id.imageExams01);
		ArbSelectionExam exam = next(main, ArbSelectionExam.class);
		int slot = ReflectionHelpers.getField(exam, "rowCurrent");
		assertEquals(text(exam, CHOICES[slot - 1]), text(exam, CHOICES[slot % 3]));
		tap(exam, CHOICES[slot % 3]);
		assertEquals("2/1", text(exam, R.id.textNumber));
	}

	@Test
	public void testedWordIsTakenWithoutItsPunctuation() {
		for (int i = 0; i < 20; i++) {
			// Over twenty random picks the word is never "Yes" and never keeps its comma or full
			// stop.
			String word = ArbSentenceGlobal.GetWordSentence("Yes, apples, pears.");
			assertTrue(word, word.equals("apples") || word.equals("pears"));
		}
	}

	@Test
	public void timersStopWhenTheirScreenIsDestroyed() throws Exception {
		Main main = startMain();
		tap(main, R.id.imageExams01);
		// Each sentence exam is built from the intent Main started; the drag-drop exam is built
		// from a plain intent.
		ActivityController<?> selection = Robolectric.buildActivity(ArbSelectionExam.class, shadowOf(main).getNextStartedActivity()).setup();
		tap(main, R.id.imageExam02);
		ActivityController<?> space = Robolectric.buildActivity(ArbSpaceExam.class, shadowOf(main).getNextStartedActivity()).setup();
		ActivityController<?> dragDrop = Robolectric.buildActivity(ArbDragDropExam.class, new Intent(main, ArbDragDropExam.class)).setup();
		tap(main, R.id.imageConversations);
		Parts parts = next(main, Parts.class);
		// Opens the sentence screen for the first part, whose intent builds the fourth screen.
		parts.showWord(AdapterParts.Row[0]);
		ActivityController<?> sentence = Robolectric.buildActivity(Sentence.class, shadowOf(parts).getNextStartedActivity()).setup();
		ActivityController<?>[] screens = {selection, space, dragDrop, sentence};
		for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
		// Two real-time waits of 1.2 s would give at least two ticks if timers ran on; "00:01"
		// shows each stopped after its first.
		sleep(1200);
		sleep(1200);
		for (ActivityController<?> screen : screens) assertEquals("00:01", text((Activity) screen.get(), R.id.textTimer));
	}

	private ArbSpaceExam openSpaceExam() {
		Main main = startMain();
		tap(main, R.id.imageExam02);
		ArbSpaceExam exam = next(main, ArbSpaceExam.class);
		assertEquals("Exam 2", text(exam, R.id.textTitle));
		assertEquals("1/0", text(exam, R.id.textNumber));
		return exam;
	}

	private static void answer(ArbSpaceExam exam, String typed) {
		((EditText) exam.findViewById(R.id.editInput)).setText(typed);
		tap(exam, R.id.imageArrowRight);
	}

	@Test
	public void spaceExamScoresTheTypedWordInAnyCase() {
		ArbSpaceExam exam = openSpaceExam();
		String question = exam.sentenceQuestion;
		String word = exam.holdCurrent;
		assertEquals(question, text(exam, R.id.textSentence).replace("------", word));
		answer(exam, word.toUpperCase());
		assertEquals("2/1", text(exam, R.id.textNumber));
		assertWordDialog(question, word);

		question = exam.sentenceQuestion;
		word = exam.holdCurrent;
		// A wrong answer still counts the round and shows the dialog with the right word.
		answer(exam, word + "x");
		assertEquals("3/1", text(exam, R.id.textNumber));
		assertWordDialog(question, word);
	}

	@Test
	public void spaceExamEmptyAnswerScoresNothing() {
		ArbSpaceExam exam = openSpaceExam();
		String question = exam.sentenceQuestion;
		String word = exam.holdCurrent;
		answer(exam, "");
		assertEquals("2/0", text(exam, R.id.textNumber));
		assertWordDialog(question, word);
		// The input is cleared for the next puzzle.
		assertEquals("", text(exam, R.id.editInput));
	}
}
