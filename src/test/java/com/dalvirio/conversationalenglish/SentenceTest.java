/*
 * Tests the Sentence screen reached through a tile's Parts list. It checks one sentence with its
 * translation, the counter and arrows, arrow stepping, timed autoplay, speaking on tap, and the
 * error path for a row with no sentence file. openTile and openRow chain tile to Parts to
 * Sentence. picture reads which drawable resource an ImageView was built from, so the play or
 * pause state can be checked.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SentenceTest extends AppTest {

	private Parts openTile(Main main, int tile) {
		tap(main, tile);
		return next(main, Parts.class);
	}

	private Sentence openRow(Parts parts, int position) {
		ListView list = (ListView) parts.findViewById(R.id.listParts);
		// performItemClick needs a row view, so one is built from the adapter. The position is
		// passed as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(parts, Sentence.class);
	}

	private static int picture(Sentence s, int id) {
		return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void conversationRowShowsSentencesWithArrowsPlayAndSpeech() throws Exception {
		Main main = startMain();
		Parts parts = openTile(main, R.id.imageConversations);
		assertEquals("Conversations", text(parts, R.id.textTitle));
		ListView list = (ListView) parts.findViewById(R.id.listParts);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("At the market", ((TextView) row.findViewById(R.id.textName)).getText().toString());
		assertEquals(R.drawable.conversations,
				shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

		Sentence s = openRow(parts, 0);
		assertEquals("Good morning my friend", text(s, R.id.textSentence));
		assertEquals("صباح الخير يا صديقي", text(s, R.id.textLatinSentence));
		// At default settings, opening a row speaks its first sentence at once.
		assertEquals("Good morning my friend", spoken());
		// The counter is 1-based "current/total". The left arrow hides at the first sentence and
		// the right arrow at the last.
		assertEquals("1/4", text(s, R.id.textNumber));
		assertEquals(View.INVISIBLE, s.findViewById(R.id.imageArrowLeft).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.imageArrowRight).getVisibility());
		assertEquals(22f, ((TextView) s.findViewById(R.id.textSentence)).getTextSize(), 0.5f);

		tap(s, R.id.imageArrowRight);
		assertEquals("2/4", text(s, R.id.textNumber));
		assertEquals(View.VISIBLE, s.findViewById(R.id.imageArrowLeft).getVisibility());
		tap(s, R.id.imageArrowLeft);
		assertEquals("1/4", text(s, R.id.textNumber));
		tap(s, R.id.imageArrowRight);
		tap(s, R.id.imageArrowRight);

		// From 3/4, Play steps at once to 4/4 and shows the pause icon. After about five seconds
		// there is no next sentence, so playback stops and the icon returns to play.
		tap(s, R.id.imagePlay);
		assertEquals("4/4", text(s, R.id.textNumber));
		assertEquals(View.INVISIBLE, s.findViewById(R.id.imageArrowRight).getVisibility());
		assertEquals(R.drawable.pause, picture(s, R.id.imagePlay));
		sleep(5200);
		assertEquals(R.drawable.play, picture(s, R.id.imagePlay));
		assertEquals("00:01", text(s, R.id.textTimer));

		// Speaking an empty string first means the next check passes only if tapping the sentence
		// speaks the current one, "See you tomorrow" at 4/4.
		main.speakOut("");
		tap(s, R.id.imageSentence);
		assertEquals("See you tomorrow", spoken());

		s.onBackPressed();
		assertTrue(s.isFinishing());
	}

	@Test
	public void playAdvancesEveryFiveSeconds() throws Exception {
		Sentence s = openRow(openTile(startMain(), R.id.imageConversations), 1);
		// Starting at 1/4: Play steps to 2/4, a second tap pauses, and a third resumes with an
		// immediate step to 3/4.
		tap(s, R.id.imagePlay);
		assertEquals("2/4", text(s, R.id.textNumber));
		tap(s, R.id.imagePlay);
		assertEquals(R.drawable.play, picture(s, R.id.imagePlay));
		tap(s, R.id.imagePlay);
		assertEquals("3/4", text(s, R.id.textNumber));
		// One tick of about five seconds moves 3/4 to 4/4. The icon is still pause because
		// playback ends only on the tick after the last sentence, so the final tap stops it by
		// hand.
		sleep(5200);
		assertEquals("4/4", text(s, R.id.textNumber));
		assertEquals(R.drawable.pause, picture(s, R.id.imagePlay));
		tap(s, R.id.imagePlay);
		assertEquals(R.drawable.play, picture(s, R.id.imagePlay));
	}

	@Test
	public void sentencesAndVocabularyTilesOpenTheirOwnData() {
		Main main = startMain();
		Parts parts = openTile(main, R.id.imageActionsInflecteds);
		assertEquals("Actions", text(parts, R.id.textTitle));
		assertEquals("I wake up early", text(openRow(parts, 0), R.id.textSentence));
		parts = openTile(main, R.id.imageVocabulary);
		assertEquals("Vocabulary", text(parts, R.id.textTitle));
		assertEquals("I have two brothers", text(openRow(parts, 1), R.id.textSentence));
	}

	@Test
	public void rowWithoutSentenceFileShowsError() {
		Parts parts = openTile(startMain(), R.id.imageConversations);
		// A hand-built part named "Travel" has no sentence file. Sentence still opens, but it
		// shows "Error: " plus the name and leaves the sentence text empty.
		Global.TPart missing = new Global.TPart();
		missing.Name = missing.LatinName = "Travel";
		parts.showWord(missing);
		Sentence s = next(parts, Sentence.class);
		assertEquals("Error: Travel", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(s, R.id.textSentence));
	}
}
