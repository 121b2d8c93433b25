/*
 * Builds the activity's view from the libGDX game Main plus an ad banner hidden at first, and
 * gives Main this activity so the game can call back into it. From there the game can show or hide
 * the banner, share the PNG that ScreenshotFactory saved, or open a store search. visibleAd posts
 * its change to the UI thread, while the other two start activities directly.
 */
package com.wellenor.snake.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.wellenor.snake.Main;
import com.wellenor.snake.utils.ScreenshotFactory;

import ads.AdBanner;

/**
 * Runs Main in a layout that holds the game's view with the ad banner at its bottom.
 */
public class MainActivity extends AndroidApplication {

	public AdBanner adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);
		// initializeForView creates the game's view and starts Main on it; the banner is added
		// after it, so RelativeLayout draws the banner on top.
		layout.addView(initializeForView(new Main(this), new AndroidApplicationConfiguration()));

		adView = new AdBanner(this);
		// Stays hidden until the game calls visibleAd(true).
		adView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, params);

		setContentView(layout);
	}

	/**
	 * Called from the game's threads, so the change is handed to the UI thread.
	 */
	public void visibleAd(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void shareResult() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		// The file must already exist, written by ScreenshotFactory.saveScreenshot, or the shared
		// stream points at nothing.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(Gdx.files.external(ScreenshotFactory.FILE).file()));
		startActivity(Intent.createChooser(share, "Share"));
	}

	public void addJJ() {
		// If no app handles the market: scheme, startActivity throws ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Mini%20Jack")));
	}
}
