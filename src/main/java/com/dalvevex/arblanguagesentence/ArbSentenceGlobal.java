/*
 * Keeps the sentence table shared by the app's screens as static state. getSentenceAll reads an
 * index resource of group names, resolves each one to raw resources and passes them to
 * AddGroupWord. AddGroupWord appends one TRow per non-empty sentence line and fills its word
 * either from a word file or by picking one out of the sentence. The table loads once per process:
 * after the first load RowCount is no longer -1, and later calls only refresh ActivityMain and
 * lang. Other screens draw rows by index below RowCount, and ShowWord opens a dialog for one row
 * with its word highlighted.
 */
package com.dalvevex.arblanguagesentence;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbConvert;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ArbSentenceGlobal {
    /**
     * Set on every getSentenceAll call; used as the context for load toasts and by other screens
     * for speech and ads.
     */
    public static ArbSpeechActivity ActivityMain;
    /**
     * Latest dialog built by ShowWord, kept static so Word_clicker can dismiss it.
     */
    private static Dialog dialogWord;
    private static ArbLang lang;
    public static String adsID = "";
    public static int backgroundID = 0;
    /**
     * Capacity is fixed at 5000 rows; a load that writes past it throws, and AddGroupWord's catch
     * reports that as ErrorA08.
     */
    public static TRow[] Row = new TRow[5000];
    /**
     * -1 means nothing is loaded yet. During loading it holds the index of the last row written;
     * the final increment at the end of the index file turns it into the row count.
     */
    public static int RowCount = -1;

    /**
     * LatinSentence always comes from lang. LatinWord comes from lang for words read from a word
     * file, but is a plain copy of Word when the word is picked from the sentence.
     */
    public static class TRow {
        public String Word = "";
        public String Sentence = "";
        public String LatinWord = "";
        public String LatinSentence = "";
    }

    private static class Word_clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // The empty catch absorbs the failure when no dialog has been built yet.
                ArbSentenceGlobal.dialogWord.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static void getSentenceAll(ArbSpeechActivity activity, ArbLang _lang, int resGroupID, boolean IsRandomWord) {
        ActivityMain = activity;
        lang = _lang;
        // Any earlier finished load, even one that found no rows, leaves RowCount at 0 or more, so
        // later calls stop here.
        if (RowCount != -1) {
            return;
        }
        InputStream ins = activity.getResources().openRawResource(resGroupID);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
        try {
            RowCount = -1;
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    String groupName = line.trim();
                    if (!groupName.equals("")) {
                        // One resource serves as both the word file and the sentence file.
                        int wordID = ArbConvert.TextToID(activity, "", groupName, "raw");
                        // A name whose ID resolves to 0 or less is skipped without a message.
                        if (wordID > 0) {
                            AddGroupWord(activity, groupName, wordID, wordID, IsRandomWord);
                        }
                    }
                } else {
                    // Reached only when the index resource is read to its end; an exception skips
                    // this increment and leaves RowCount as the last index.
                    RowCount++;
                    Toast.makeText(ActivityMain, "Load Buffer: " + Integer.toString(RowCount), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works like the overload above, but each group's sentences come from a separate resource. Its
     * name is groupName_sentence by default, or sentenceName plus a two-digit group number when
     * sentenceName is non-empty.
     */
    public static void getSentenceAll(ArbSpeechActivity activity, ArbLang _lang, int resGroupID, boolean IsRandomWord, String sentenceName) {
        ActivityMain = activity;
        lang = _lang;
        if (RowCount != -1) {
            return;
        }
        InputStream ins = activity.getResources().openRawResource(resGroupID);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
        try {
            RowCount = -1;
            int groupID = -1;
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    String groupName = line.trim();
                    if (!groupName.equals("")) {
                        int wordID = ArbConvert.TextToID(activity, "", groupName, "raw");
                        // groupID counts every non-empty line, including groups whose sentence
                        // resource is not found, so the third name maps to sentenceName_02 and the
                        // eleventh to sentenceName_10.
                        groupID++;
                        String sentenceGroupName = groupName + "_sentence";
                        if (!sentenceName.equals("")) {
                            if (groupID <= 9) {
                                sentenceGroupName = sentenceName + "_0" + Integer.toString(groupID);
                            } else {
                                sentenceGroupName = sentenceName + "_" + Integer.toString(groupID);
                            }
                        }
                        int sentenceID = ArbConvert.TextToID(activity, "", sentenceGroupName, "raw");
                        // Only the sentence ID is checked here; an unresolved word ID reaches
                        // AddGroupWord, which rejects it when IsRandomWord is set.
                        if (sentenceID > 0) {
                            AddGroupWord(activity, groupName, wordID, sentenceID, IsRandomWord);
                        }
                    }
                } else {
                    RowCount++;
                    Toast.makeText(ActivityMain, "Load Buffer: " + Integer.toString(RowCount), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends the non-empty lines of sentence resource sentenceID as new rows. Relies on lang and
     * ActivityMain having been set by getSentenceAll.
     */
    public static void AddGroupWord(Context activity, String filename, int wordID, int sentenceID, boolean IsRandomWord) {
        if (wordID == 0 && IsRandomWord) {
            Toast.makeText(ActivityMain, "ErrorB00", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sentenceID == 0) {
            Toast.makeText(ActivityMain, "ErrorC00", Toast.LENGTH_SHORT).show();
            return;
        }
        InputStream ins = activity.getResources().openRawResource(sentenceID);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
        try {
            // These mark where this group's rows start, so the second pass can pair words with
            // them. For example, with RowCount 9 and three sentence lines, rows 10 to 12 are added
            // and the first word goes to row 10.
            int CurrentRowCount = RowCount;
            final int FirstRow = RowCount + 1;
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    String sentence = line.trim();
                    if (!sentence.equals("")) {
                        RowCount++;
                        Row[RowCount] = new TRow();
                        Row[RowCount].Sentence = sentence;
                        Row[RowCount].LatinSentence = lang.getLang(sentence);
                        // Without a word file the answer is picked from the sentence itself; an
                        // empty pick leaves Word as "".
                        if (!IsRandomWord) {
                            String textWord = GetWordSentence(Row[RowCount].Sentence);
                            if (!textWord.trim().equals("")) {
                                Row[RowCount].Word = textWord;
                                Row[RowCount].LatinWord = Row[RowCount].Word;
                            }
                        }
                    }
                } else {
                    // The word file is read only after every sentence of the group is stored; the
                    // k-th non-empty word line goes to the k-th row this call added.
                    if (IsRandomWord) {
                        InputStream ins2 = activity.getResources().openRawResource(wordID);
                        BufferedReader reader2 = new BufferedReader(new InputStreamReader(ins2));
                        while (true) {
                            String wordLine = reader2.readLine();
                            if (wordLine == null) {
                                reader2.close();
                                return;
                            }
                            String word = wordLine.trim();
                            if (!word.equals("")) {
                                CurrentRowCount++;
                                // the first word of the file carries a leading marker character
                                if (CurrentRowCount == FirstRow) {
                                    word = word.substring(1, word.length());
                                }
                                Row[CurrentRowCount].Word = word;
                                Row[CurrentRowCount].LatinWord = lang.getLang(word);
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(ActivityMain, "ErrorA08: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks one word at random, never the first, after removing commas, periods, question marks
     * and exclamation marks. For example, 'I like green apples.' becomes 'I like green apples',
     * three words follow the first, and a draw of 2 skips two words to leave 'green'. One-letter
     * picks are drawn again, and the eleventh attempt returns "". A sentence with no space after
     * its first character also returns "", as does any exception.
     */
    public static String GetWordSentence(String sentence) {
        boolean repeatSentence = true;
        int count = 0;
        try {
            final String sentenceClean = sentence.trim().replace(",", "").replace(".", "").replace("?", "").replace("!", "");
            String sentence2 = sentenceClean;
            if (sentence2.indexOf(" ") <= 0) {
                return "";
            }
            while (repeatSentence) {
                repeatSentence = false;
                int index = 0;
                while (sentence2.indexOf(" ") > 0) {
                    sentence2 = sentence2.substring(sentence2.indexOf(" ") + 1, sentence2.length());
                    index++;
                }
                boolean repeatWord = true;
                while (repeatWord && index > 0) {
                    repeatWord = false;
                    Random rand = new Random();
                    // The range is 1 to index inclusive, which is why position 0, the first word,
                    // is never chosen.
                    int randIndex = rand.nextInt(index) + 1;
                    sentence2 = sentenceClean;
                    for (int i = 0; i < randIndex; i++) {
                        sentence2 = sentence2.substring(sentence2.indexOf(" ") + 1, sentence2.length());
                    }
                    if (sentence2.indexOf(" ") > 0) {
                        sentence2 = sentence2.substring(0, sentence2.indexOf(" ")).trim();
                    }
                    if (sentence2.length() == 1) {
                        repeatWord = true;
                    }
                    count++;
                    if (count > 10) {
                        return "";
                    }
                }
                if (index <= 0) {
                    repeatSentence = true;
                }
            }
            return sentence2;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 1, 2 or 3 with equal chance; nextInt(3) is always in 0..2, so the loop ends on its
     * first draw.
     */
    public static int GetRandom3() {
        int ID = -1;
        while (true) {
            if (ID >= 0 && ID <= 2) {
                return ID + 1;
            }
            Random random = new Random();
            ID = random.nextInt(3);
        }
    }

    /**
     * Each call builds a new dialog and replaces dialogWord. Tapping the word, the sentence or the
     * Latin sentence dismisses it, as does a touch outside the dialog.
     */
    public static void ShowWord(Activity activity, int wordID) {
        dialogWord = new Dialog(activity);
        dialogWord.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWord.setContentView(R.layout.arb_dialog_word);
        dialogWord.setTitle("Word");
        dialogWord.setCanceledOnTouchOutside(true);
        if (backgroundID != 0) {
            LinearLayout linear = (LinearLayout) dialogWord.findViewById(R.id.linearBackground);
            linear.setBackgroundResource(backgroundID);
        }
        TextView textTitle = (TextView) dialogWord.findViewById(R.id.textTitle);
        textTitle.setText(Row[wordID].Word);
        textTitle.setOnClickListener(new Word_clicker());
        TextView textSentence = (TextView) dialogWord.findViewById(R.id.textSentence);
        // Every occurrence of the word is wrapped in a red font tag, including matches inside
        // longer words, and the result is then parsed as HTML.
        String Sentence = Row[wordID].Sentence.replace(Row[wordID].Word, "<font color='#FF0000'>" + Row[wordID].Word + "</font>");
        textSentence.setText(Html.fromHtml(Sentence, null, null));
        textSentence.setOnClickListener(new Word_clicker());
        TextView textLatinSentence = (TextView) dialogWord.findViewById(R.id.textLatinSentence);
        textLatinSentence.setText(Row[wordID].LatinSentence);
        textLatinSentence.setOnClickListener(new Word_clicker());
        dialogWord.show();
    }
}
