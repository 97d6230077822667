/*
 * Runs the app's home screen. onCreate prepares the app type and the timer. startSetting and
 * reloadLanguageReg configure speech settings and load the language, sentence and word data into
 * shared globals. showProgram swaps the splash for the main layout and wires each tile with an
 * integer tag and a main_click listener. The listener reads the tag back and opens the matching
 * screen, passing list resources to Parts through intent extras or setting static fields before
 * starting library activities.
 */
package com.dalvirio.conversationalenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSelectionExam;
import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguagesentence.ArbSpaceExam;
import com.dalvevex.arblanguageword.ArbHangmanGame;
import com.dalvevex.arblanguageword.ArbWordGlobal;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;

public class Main extends ArbSpeechActivity {

	//ID Main
	private final int conversationsID=0;
	private final int exams1ID=1;
	private final int exams2ID=2;
	private final int menuID=3;
	private final int namesID=4;
	private final int actionsInflectedsID=5;
	private final int vocabularyID=6;
	private final int hangmanID=7;
	private final int languageID=8;
	private final int grammarID=9;
	
	
	//*****************************************************
	// onCreate
	//*****************************************************
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate so the TypeApp values are in place before the base activity
		// starts its own setup.
		TypeApp.startTypeApp(this);
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Other classes open screens and resolve resources through Global.act, so it must be set
        // before they run.
        Global.act=this;
        
        startTimer();
    }
	
	//*****************************************************
	// startSetting
	//*****************************************************
	@Override
	public void startSetting()
	{
		super.startSetting();
        
        // Set before reload so the reloaded settings use size index 2.
        ArbSpeechSetting.IndexSize=2;
        ArbSpeechSetting.reload(this);
	}
	

	//*****************************************************
	// reloadLanguageReg
	//*****************************************************
	@Override
	public void reloadLanguageReg()
	{
		super.reloadLanguageReg();
		
		// Comes first because it replaces Global.lang with a new ArbLang; the sentence and word
		// loaders below would otherwise receive the previous table.
		Global.LoadFileLang(this);
		
		//*****************************************
		// Sentences
		//*****************************************		
		ArbSentenceGlobal.adsID=TypeApp.adsID;
		ArbSentenceGlobal.backgroundID=R.drawable.background;
		// Loads the sentences from sentence_list using the language table just loaded.
		ArbSentenceGlobal.getSentenceAll(this, Global.lang, R.raw.sentence_list, false);

		
		//*****************************************
		// Hangman
		//*****************************************
        ArbWordGlobal.lang=Global.lang;
        ArbWordGlobal.isLandscape=true;
        ArbWordGlobal.backgroundID=R.drawable.background;
        ArbWordGlobal.adsID=TypeApp.adsID;
        // Word data for the hangman game comes from words_list, after the shared word settings
        // above are assigned.
        ArbWordGlobal.getWordAll(this,0, R.raw.words_list, 0, false);
	}
	

    
	
	//*****************************************************
	// showProgram
	//*****************************************************
	@Override
	public void showProgram()
	{
		IsDoubleClose=true;
		findViewById(R.id.include_splash).setVisibility(View.GONE);
		findViewById(R.id.include_main).setVisibility(View.VISIBLE);
		
		
		ImageView i = (ImageView)findViewById(R.id.imageConversations);
		// The int tag is boxed to Integer, which main_click casts back when the tile is tapped.
		i.setTag(conversationsID);
		i.setOnClickListener(new main_click());
        
		i = (ImageView)findViewById(R.id.imageMenu);
		i.setTag(menuID);
		i.setOnClickListener(new main_click());
		
        i = (ImageView)findViewById(R.id.imageExams01);
        i.setTag(exams1ID);
		i.setOnClickListener(new main_click());
		
		i = (ImageView)findViewById(R.id.imageExam02);
		i.setTag(exams2ID);
		i.setOnClickListener(new main_click());
		
        i = (ImageView)findViewById(R.id.imageHangman);
		i.setTag(hangmanID);
		i.setOnClickListener(new main_click());
		
		i = (ImageView)findViewById(R.id.imageNames);
		i.setTag(namesID);
		i.setOnClickListener(new main_click());
		
		i = (ImageView)findViewById(R.id.imageActionsInflecteds);
		i.setTag(actionsInflectedsID);
		i.setOnClickListener(new main_click());
		
		i = (ImageView)findViewById(R.id.imageVocabulary);
		i.setTag(vocabularyID);
		i.setOnClickListener(new main_click());
		
		i = (ImageView)findViewById(R.id.imageGrammar);
		i.setTag(grammarID);
		i.setOnClickListener(new main_click());
		
		// When TypeApp.isSentences is set, the actions tile is relabelled with the sentences
		// string but still opens the same list.
		if(TypeApp.isSentences)
			((TextView)findViewById(R.id.textActionsInflecteds)).setText(R.string.sentences);
		
		LinearLayout l = (LinearLayout)findViewById(R.id.layoutLanguage);
		l.setTag(languageID);
		l.setOnClickListener(new main_click());
		
		// Sections switched off in TypeApp are hidden, while their listeners stay attached.
		if(TypeApp.isName==false)
            findViewById(R.id.layoutNames).setVisibility(View.GONE);

		if(TypeApp.isActionsInflecteds==false)
            findViewById(R.id.layoutActionsInflecteds).setVisibility(View.GONE);
		
		
		

		
		startAdmobInterstitial(TypeApp.adsInterstitialID,true);
        
		
		ArbSpeechSetting.StartApp();
		
		ArbSpeechSetting.AddMes("IndexMoreApp: " + Integer.toString(ArbSpeechSetting.IndexMoreApp));
		
		// Opens more apps when the counter is 2 or a multiple of 6: the values 2, 6, 12 and 0
		// trigger it, while 3 or 8 do not.
		if(ArbSpeechSetting.IndexMoreApp==2 || ArbSpeechSetting.IndexMoreApp%6==0)
        	Global.moreApps();
		
	}
	
	
	
	//*****************************************************
	// speakOut
	//*****************************************************
	@Override
	public void speakOut(String s)
	{
		// Each slash becomes a spoken pause: "Hi/Hello" is passed on as "Hi . Hello".
		s=s.replace("/", " . ");
		super.speakOut(s);
	}

	
	
	//***************************************************** 
    // main_click
  	//*****************************************************	
	private class main_click implements View.OnClickListener {
		@Override
		public void onClick(View v) { 
		  int id=(Integer)v.getTag();
		  
		  if(id==conversationsID)
		  {
			  Intent mInt = new Intent(Main.this, Parts.class);  
			  // Parts reads these four extras: the raw list file, the row icon, the prefix used to
			  // name each row's sentence resource, and the title text.
			  mInt.putExtra("partID", R.raw.conversations);  
			  mInt.putExtra("partICO", R.drawable.conversations); 
			  mInt.putExtra("partName", "conversation");
			  mInt.putExtra("partTitle",getString(R.string.conversations));
			  startActivity(mInt);
		  }
		  else if(id==menuID)
		  {
		  	new AppMenu(Main.this);
		  }
		  else if(id==exams1ID)
		  {
			  Intent mInt = new Intent(Main.this, ArbSelectionExam.class);  
			  mInt.putExtra("Title", getString(R.string.exams01));
			  startActivity(mInt);
		  }
		  else if(id==exams2ID)
		  {
			  Intent mInt = new Intent(Main.this, ArbSpaceExam.class);  
			  mInt.putExtra("Title", getString(R.string.exams02));
			  startActivity(mInt);
		  }
		  else if(id==namesID)
		  {
			  Intent mInt = new Intent(Main.this, Parts.class);  
			  mInt.putExtra("partID", R.raw.names);  
			  mInt.putExtra("partICO", R.drawable.names);
			  mInt.putExtra("partName", "name");
			  mInt.putExtra("partTitle",getString(R.string.names));
			  startActivity(mInt);			  
		  }
		  else if(id==actionsInflectedsID)
		  {
			  Intent mInt = new Intent(Main.this, Parts.class);  
			  mInt.putExtra("partID", R.raw.actions_inflecteds);  
			  mInt.putExtra("partICO", R.drawable.actions_inflecteds);
			  mInt.putExtra("partName", "actions_inflected");
			  mInt.putExtra("partTitle",getString(R.string.actions_inflecteds));
			  startActivity(mInt);
		  }
		  else if(id==vocabularyID)
		  {
			  Intent mInt = new Intent(Main.this, Parts.class);  
			  mInt.putExtra("partID", R.raw.vocabularys);  
			  mInt.putExtra("partICO", R.drawable.vocabularys);
			  mInt.putExtra("partName", "vocabulary");
			  mInt.putExtra("partTitle",getString(R.string.vocabulary));
			  startActivity(mInt);
		  }
		  else if(id==hangmanID)
		  {
			  // Cleared before each launch so the hangman screen runs without images.
			  ArbHangmanGame.IsViewImage=false;
			  startActivity(new Intent(Main.this, ArbHangmanGame.class));
		  }
		  else if(id==languageID)
		  {
				// Page reads this static index when it is created; 0 loads page00.html.
				Page.pageID=0;
		    	Intent intent = new Intent(Main.this, Page.class);		    	
		    	startActivity(intent);
		  }
		  else if(id==grammarID)
		  {
			  Intent mInt = new Intent(Main.this, Parts.class);  
			  mInt.putExtra("partID", R.raw.grammars);  
			  mInt.putExtra("partICO", R.drawable.grammar_ico);
			  // Parts treats the name "grammar" specially, opening a Page per row instead of a
			  // sentence screen.
			  mInt.putExtra("partName", "grammar");
			  mInt.putExtra("partTitle",getString(R.string.grammar));
			  startActivity(mInt);
		  }
		}
	}
}
