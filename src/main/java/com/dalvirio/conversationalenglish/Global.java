/*
 * Holds app-wide state and helpers. It has data holders for list entries and word rows, static
 * references to the main activity, the current Parts screen and the loaded language table, and
 * small wrappers around the Arb libraries. Other classes read these fields directly, so act and
 * lang are only usable after Main has set them.
 */
package com.dalvirio.conversationalenglish;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbConvert;

import java.util.Random;

public class Global {
	//TPart
	public static class TPart
	{
	    /**
	     * Filled by AdapterParts: ID is resolved from the entry text, sentenceID from the part
	     * prefix plus index, and both stay 0 when not found.
	     */
	    public int    ID,sentenceID;
	    public int    ImageID;
	    public String GUID;
	    public String Name,LatinName;
	    public String Part;
	    
	    //Init
	    public TPart()
	    {
	    	ID=0;
	    	sentenceID=0;
	    	ImageID=0;
	    	GUID="";
	    	Name="";
	    	LatinName="";
	    	Part="";
	    }	    
	}
	
	
	//TRow
	public static class TRow
	{
		public String Word, Sentence;
		public String LatinWord, LatinSentence;
		
		//Init
	    public TRow()
	    {
	    	Word="";
	    	Sentence="";
	    	LatinWord="";
	    	LatinSentence="";
	    }
	}
	
	/**
	 * Fixed capacity of 1500; RowCount starts at -1 while every slot is still null.
	 */
	public static TRow[] Row = new TRow[1500];
	public static int RowCount=-1;
	
	public static Main act;
	public static Parts part;
    public static ArbLang lang;
	
    
	//*****************************************************
	// TextToID
	//***************************************************** 
	public static int TextToID(Context c,String GUID,String Word,String Folder){
        // Only Word is lowercased, not GUID. Example: GUID "" and Word "Good Morning" give
        // "good_morning"; GUID "a1" and Word "x-y" give "a1_x_y".
        // 0 when no resource of that name exists in Folder.
		return ArbConvert.TextToID(c, GUID, Word, Folder);
	}
	
	
	//*****************************************************
	// SetLayoutLang
	//*****************************************************
	public static void SetLayoutLang(ArbLangActivity aa, int id)
	{
		// The view with this id must be a LinearLayout, otherwise the cast throws.
		LinearLayout l = (LinearLayout)aa.findViewById(id);
		aa.setLayoutLang(Global.lang, l);
	}
	
	
	
	
	//*****************************************************
	// GetRandom3
	//***************************************************** 
	public static int GetRandom3()
	{
		// nextInt(3) already yields 0 to 2, so the loop body runs once and the method returns 1, 2
		// or 3.
		int i=-1;
		while(i<0 || i>2)
			i=new Random().nextInt(3);
		
		return i +1;
	}
    
	//*****************************************************
	// LoadFileLang
	//*****************************************************
    public static void LoadFileLang(Context c)
    {
    	lang = new ArbLang(c);
    	// getIdentifier resolves each raw file by name and gives 0 when the package has no such
    	// resource.
    	int enID=c.getResources().getIdentifier("lang_en", "raw", c.getApplicationInfo().packageName);
		int arID=c.getResources().getIdentifier("lang_ar", "raw", c.getApplicationInfo().packageName);
		int laID=c.getResources().getIdentifier("lang_fr", "raw", c.getApplicationInfo().packageName);
		
		 
		// IndexLang picks the conversion passed to load: 2 gives LatToArb, 1 gives EngToArb, and
		// any other value gives None.
		if(TypeApp.IndexLang==2)
			 lang.load(enID,arID,laID,ArbLang.TConvertType.LatToArb);
		 else if(TypeApp.IndexLang==1)
			 lang.load(enID,arID,laID,ArbLang.TConvertType.EngToArb);
		 else
			 lang.load(enID,arID,laID,ArbLang.TConvertType.None);
    }
    
    
  //*****************************************************
  // moreApps
  //***************************************************** 
  public static void moreApps()
  {
  	new ArbMoreOnline (act, "golden");       
  }
  
  
  //*****************************************************
  // AddMessage
  //***************************************************** 
  public static void AddMes(String s)
  {
	  ArbSpeechSetting.AddMes(s);
  }
    
}
