/*
 * Lists the entries of one category passed in through intent extras, building an AdapterParts from
 * the raw list file and showing its title. Tapping a row either opens the grammar Page for that
 * index or hands the row's shared entry to the Sentence screen through a static field.
 */
package com.dalvirio.conversationalenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;

public class Parts extends ArbLangActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.parts);
		
		// Keeps a static reference to the current list screen for other classes.
		Global.part=this;
		final TextView textTitle = (TextView)this.findViewById(R.id.textTitle);
		final ListView listParts = (ListView)this.findViewById(R.id.listParts);
		
		// getExtras must not be null; every Parts intent that Main builds supplies partID,
		// partICO, partName and partTitle.
		final int partID=getIntent().getExtras().getInt("partID");
		final int partICO=getIntent().getExtras().getInt("partICO");
		final String partName=getIntent().getExtras().getString("partName");

		textTitle.setText(getIntent().getExtras().getString("partTitle"));
		
		final AdapterParts a = new AdapterParts(this,partID,partICO,partName);
		listParts.setAdapter(a);
		
		//*****************************************************
		// show word now
		//*****************************************************
		listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if(partName.equals("grammar"))
				{					
					// The row position is used as the page number, so grammar row 4 opens
					// page04.html.
					Page.pageID=position;
		        	Intent intent = new Intent(Parts.this, Page.class);		    	
		        	startActivity(intent);					
				}
				else
				{
					showWord(AdapterParts.Row[position]);
				}				
			}
		});
		startAdmobInterstitial(TypeApp.adsInterstitialID,true);
	}
	
	//*****************************************************
	// showWord
	//*****************************************************
	public void showWord(Global.TPart p)
	{
		// Sentence reads the entry from this static field, so it is set before the activity
		// starts.
		Sentence.Part=p;
		startActivity(new Intent(this, Sentence.class));
	}
	
	//*****************************************************
	// onBackPressed
	//*****************************************************	
	@Override
    public void onBackPressed() {		
        finish();        
    }
}
