/*
 * Tests that grammar rows open local HTML pages in a WebView. A link inside a page goes to an
 * outside browser instead of loading in place, and the language tile opens page00.
 */
package com.dalvirio.conversationalenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageTest extends AppTest {

	@Test
	public void grammarRowOpensItsPageAndLinkOpensBrowser() {
		Main main = startMain();
		tap(main, R.id.imageGrammar);
		Parts parts = next(main, Parts.class);
		ListView list = (ListView) parts.findViewById(R.id.listParts);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 opens page01, so the list position picks the page number.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Page page = next(parts, Page.class);
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals("file:///android_res/raw/page01.html", shadowOf(web).getLastLoadedUrl());

		// The \A delimiter makes Scanner return the whole file as one token; the first href in it
		// is used.
		String html = new Scanner(page.getResources().openRawResource(R.raw.page01), "UTF-8").useDelimiter("\\A").next();
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		assertTrue(link.find());
		// Returning true means the WebView does not load the link itself. Instead an ACTION_VIEW
		// intent with the same address must be started.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		Intent browser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link.group(1), browser.getDataString());

		page.onBackPressed();
		assertTrue(page.isFinishing());

		tap(main, R.id.layoutLanguage);
		page = next(main, Page.class);
		assertEquals("file:///android_res/raw/page00.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
