/*
 * Tests the drag-drop word exam, the price formatter and the five-argument sentence loader. Drops
 * are simulated by building a DragEvent through reflection and dispatching it to a space view.
 * Each word view carries as tag the picture slot it belongs to, which tells the test which drop is
 * right.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguageword.ArbDragDropExam;
import com.dalvevex.arbstandard.ArbFormat2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class LibraryTest extends AppTest {

	/**
	 * Index i in each array is slot i+1: the space, word and picture at the same position.
	 */
	private static final int[] SPACES = {R.id.textSpace1, R.id.textSpace2, R.id.textSpace3, R.id.textSpace4};
	private static final int[] WORDS = {R.id.textWord1, R.id.textWord2, R.id.textWord3, R.id.textWord4};
	private static final int[] PICTURES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};

	/** Drops the word tagged for picture wordSlot on the space of picture spaceSlot. */
	private static TextView drop(ArbDragDropExam exam, int spaceSlot, int wordSlot) {
		View word = null;
		for (int id : WORDS)
			if ((Integer) exam.findViewById(id).getTag() == wordSlot) word = exam.findViewById(id);
		// DragEvent has no public constructor, so its action and the dragged view are set through
		// its fields.
		DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
		ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
		ReflectionHelpers.setField(event, "mLocalState", word);
		TextView space = (TextView) exam.findViewById(SPACES[spaceSlot - 1]);
		space.dispatchDragEvent(event);
		return (TextView) word;
	}

	private static boolean red(Dialog dialog, int id) {
		return dialog.findViewById(id).getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor() == Color.RED;
	}

	@Test
	public void dragDropRoundScoresOnlyWhenAllFourAreRight() {
		Main main = startMain();
		ArbDragDropExam exam = Robolectric.buildActivity(ArbDragDropExam.class, new Intent(main, ArbDragDropExam.class)).setup().get();
		assertEquals("1/0", text(exam, R.id.textNumber));
		for (int i = 0; i < 4; i++) {
			assertNotNull(((ImageView) exam.findViewById(PICTURES[i])).getDrawable());
			assertNotEquals("", text(exam, WORDS[i]));
		}

		// The word for picture 2 leaves its place and its text fills space 1.
		TextView word = drop(exam, 1, 2);
		assertEquals(View.INVISIBLE, word.getVisibility());
		assertEquals(word.getText(), text(exam, R.id.textSpace1));
		drop(exam, 2, 1);
		drop(exam, 3, 3);
		drop(exam, 4, 4);
		// Filling all four spaces ends the round: "2/0" because two were wrong.
		assertEquals("2/0", text(exam, R.id.textNumber));
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		// The result dialog marks the wrong spaces red and leaves the right ones unmarked.
		assertTrue(red(result, R.id.textSpace1) && red(result, R.id.textSpace2));
		assertTrue(!red(result, R.id.textSpace3) && !red(result, R.id.textSpace4));
		// In the dialog, space 2 holds the word for picture 1, as it was dropped.
		assertEquals(((TextView) result.findViewById(R.id.textWord1)).getText(),
				((TextView) result.findViewById(R.id.textSpace2)).getText());
		// The exam's spaces are emptied for the next round.
		assertEquals("", text(exam, R.id.textSpace1));

		// Dropping another word onto a filled space brings the earlier word back into view.
		TextView moved = drop(exam, 1, 2);
		drop(exam, 1, 1);
		assertEquals(View.VISIBLE, moved.getVisibility());
		for (int slot = 2; slot <= 4; slot++) drop(exam, slot, slot);
		// All four right: third round showing, one round won.
		assertEquals("3/1", text(exam, R.id.textNumber));
		result = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 4; i++) {
			assertEquals(((TextView) result.findViewById(WORDS[i])).getText(), ((TextView) result.findViewById(SPACES[i])).getText());
			assertNotNull(((ImageView) result.findViewById(PICTURES[i])).getDrawable());
		}
		result.findViewById(R.id.imageExit).performClick();
		assertTrue(!result.isShowing());
	}

	@Test
	public void priceTruncatesDropsZerosAndDividesByRate() {
		// Digits past two decimals are cut and trailing zeros dropped; 0 gives "" unless the flag
		// asks for "0", and text that is no number gives "".
		assertEquals("3.14", ArbFormat2.Price("3.14159"));
		assertEquals("12.5", ArbFormat2.Price("12.50"));
		assertEquals("", ArbFormat2.Price(0));
		assertEquals("0", ArbFormat2.Price(0, true));
		assertEquals("", ArbFormat2.Price("no number"));
		// The second number divides: 10 by 4 gives 2.5, while a rate of 0 leaves 7 as it is.
		assertEquals("2.5", ArbFormat2.Price("10", 4));
		assertEquals("7", ArbFormat2.Price(7, 0));
	}

	@Test
	public void fiveArgumentLoaderPairsEachWordWithItsSentence() {
		Main main = startMain();
		ArbSentenceGlobal.RowCount = -1;
		ArbSentenceGlobal.getSentenceAll(main, Global.lang, R.raw.words_list, true, "sentence");
		// words_list gives eight rows in a fixed order, as fixed indexes are checked.
		assertEquals(8, ArbSentenceGlobal.RowCount);
		assertEquals("cat", ArbSentenceGlobal.Row[0].Word);
		assertEquals("My cat sleeps all day", ArbSentenceGlobal.Row[0].Sentence);
		assertEquals("apple", ArbSentenceGlobal.Row[4].Word);
		assertEquals("هي تأكل تفاحة", ArbSentenceGlobal.Row[4].LatinSentence);
		// The added spaces make this a whole-word match, and the leading space means the word
		// can't be the sentence's first word.
		for (int i = 0; i < 8; i++)
			assertTrue((ArbSentenceGlobal.Row[i].Sentence + " ").contains(" " + ArbSentenceGlobal.Row[i].Word + " "));
	}
}
