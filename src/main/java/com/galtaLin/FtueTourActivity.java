/*
 * Shows a four-page introductory tour in a ViewPager backed by TourPagerAdapter, with four
 * page-marker images and two dot drawables loaded for them. The skip button gets a
 * FinishTourClickListener. When the account session is not loaded yet, a ShowDoneButtonTask runs;
 * when it is loaded, the user is marked as no longer new.
 */
package com.galtaLin;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.galtaLin.data.AccountSession;
import com.galtaLin.data.UserPrefs;

public class FtueTourActivity extends Activity {

	ImageView pageMarker1;
	ImageView pageMarker2;
	ImageView pageMarker3;
	ImageView pageMarker4;
	Drawable activeDot = null;
	Drawable inactiveDot = null;
	private TourPagerAdapter pagerAdapter;
	ViewPager pager;
	/**
	 * Static count matching the four page-marker views.
	 */
	static int pageCount = 4;
	Button skipButton;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.ftuetour_view);
		pagerAdapter = new TourPagerAdapter(this);
		pager = (ViewPager) findViewById(R.id.ftuePager);
		pager.setAdapter(pagerAdapter);
		pageMarker1 = (ImageView) findViewById(R.id.ftueTourPageMarker1);
		pageMarker2 = (ImageView) findViewById(R.id.ftueTourPageMarker2);
		pageMarker3 = (ImageView) findViewById(R.id.ftueTourPageMarker3);
		pageMarker4 = (ImageView) findViewById(R.id.ftueTourPageMarker4);
		activeDot = this.getResources().getDrawable(R.drawable.dot_orange);
		inactiveDot = this.getResources().getDrawable(R.drawable.dot_gray);
		skipButton = (Button) findViewById(R.id.ftueTourSkipButton);
        skipButton.setOnClickListener(new FinishTourClickListener(this));
        if (!AccountSession.loaded) {
        	// onCreate already runs on the UI thread, so runOnUiThread runs the task immediately
        	// instead of posting it.
        	this.runOnUiThread(new ShowDoneButtonTask(this));
		}
        if (AccountSession.loaded) {
			UserPrefs.markNotNewUser();
		}
	}

}
