/*
 * Builds a list adapter from a raw text resource. The constructor reads one entry per non-blank
 * line into the static Row array and, for each entry, resolves a raw resource named after the line
 * and a second one named from the part prefix and its index. getCount reports how many entries
 * were read. getView shows each entry's LatinName and icon, reusing row views through a holder
 * kept in the view tag. Because Row is static, each new adapter overwrites the entries of the
 * previous one, and other classes read the current entries from it by position.
 */
package com.dalvirio.conversationalenglish;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdapterParts extends BaseAdapter {
	
	private Activity activity;
	private int RowCount=0;
	
	/**
	 * Shared by all instances and read directly by Parts; it has 100 slots, and slots past
	 * RowCount may still hold entries from an earlier adapter.
	 */
	public static Global.TPart[] Row = new Global.TPart[100];
	
	//**************************************************************************************
	// AdapterParts
	//*************************************************************************************	
	public AdapterParts(Activity a, int fileID, int icoID, String PartName) { 
		InputStream inputStream = a.getResources().openRawResource(fileID);
        BufferedReader buffere = new BufferedReader(new InputStreamReader(inputStream));
        String word;
        int i=-1;
        try{
        	while ((word = buffere.readLine()) != null) {
        		word = word.trim();
        		if (word.equals("")==false)
        		{        			
        			i++;
        	        Row[i] = new Global.TPart();
        	        // Resources are looked up through Global.act rather than the passed activity,
        	        // so Main must have set it first.
        	        Row[i].ID=Global.TextToID(Global.act,"",word,"raw");
      
        			String id="";
        			// Pads the index to two digits: with PartName "name", index 3 gives "name_03"
        			// and index 10 gives "name_10".
        			if(i<=9)
        				id = PartName + "_0" + Integer.toString(i);
        			else
        				id = PartName + "_" + Integer.toString(i);
        			
        	        Row[i].sentenceID=Global.TextToID(Global.act,"",id,"raw");
        			
        	        Row[i].ImageID=icoID;
        	        Row[i].Name=word;
        	        Row[i].LatinName=word;
        		}        			
        	}        	
        	// Set only after the whole resource has been read; if reading throws, the count stays
        	// 0.
        	activity = a;
        	RowCount=i+1;
        }
        catch (Exception e) {
            e.printStackTrace();  
        }
        finally {
        	try { buffere.close(); } catch (Exception e) {}
        }
	}

	//**************************************************************************************
	// getCount
	//************************************************************************************** 
	@Override
	public int getCount() {
		return RowCount;
	}

	//**************************************************************************************
	// getItem
	//************************************************************************************** 
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry; callers index AdapterParts.Row instead.
		return position;
	}

	//**************************************************************************************
	// getItemId
	//************************************************************************************** 
	@Override
	public long getItemId(int position) {
		return position;
	}

	//**************************************************************************************
	// View
	//************************************************************************************** 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		WordView holder;
		LayoutInflater in = activity.getLayoutInflater();
		
		if (vi == null) {
			holder = new WordView();        
			vi = in.inflate(R.layout.box_parts, null);
			holder.textName = (TextView)vi.findViewById(R.id.textName);
			holder.imageView = (ImageView) vi.findViewById(R.id.imageView);
			vi.setTag(holder);
		} else {
			holder = (WordView)vi.getTag();
		}

		if(Row[position]!=null){
			// When ImageID is 0 the image view is not set, so a reused row keeps the image it
			// showed before.
			holder.textName.setText(Row[position].LatinName);
			if(Row[position].ImageID!=0)
				holder.imageView.setImageResource(Row[position].ImageID);
			}
		else{
			holder.textName.setText("");
		}
		
		return vi;
	}

	//**************************************************************************************
	// Class WordView
	//*************************************************************************************  	
	private class WordView {
		TextView textName;
		ImageView imageView;
	}

}
