/*
 * Shows one bundled HTML page chosen by the static pageID, which callers set before starting it,
 * and hands any link the page follows to an external viewer. Back finishes the screen and asks
 * Global.act to show its ad.
 */
package com.dalvirio.conversationalenglish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvevex.arblanguage.ArbLangActivity;

public class Page extends ArbLangActivity {
	
	public static int pageID=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		
		WebView webView = (WebView)findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { return Page.this.shouldOverrideUrlLoading(view, url); }
		});
        
        String name;

        name=Integer.toString(Page.pageID);
        
        // The index is padded to two digits: 3 loads page03.html, 12 loads page12.html, and a
        // negative index loads nothing.
        if(pageID>=0)
        {
        	if(pageID<=9)
        		name="0" + name;

        	webView.loadUrl("file:///android_res/raw/" + "page" + name + ".html");
        }
        
        startAdmob(TypeApp.adsID,R.id.layoutADS,true);
	}
    
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
        // Returning true stops the WebView from loading the link itself after the intent is sent.
        return true;
    }	
	
	
	//*****************************************************
	// onBackPressed
	//*****************************************************	
	@Override
    public void onBackPressed() {		
        finish();
        
        Global.act.showAdmobThread();
    }
	
}
