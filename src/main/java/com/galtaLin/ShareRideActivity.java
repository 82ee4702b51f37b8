/*
 * Shows the share-ride steps as a fixed list of five disabled items plus a switch, under an action
 * bar whose home button closes the screen. A local broadcast receiver for share_ride_toggle and
 * AppConstants.updateShareRideAction is registered in onCreate and unregistered in onDestroy, so
 * it hears those broadcasts for the activity's whole life. Back, the home button and an OK result
 * from request 6 all go through exitScreen, which logs the ride status and finishes.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.config.NameCount;
import com.galtaLin.adapters.ShareListAdapter;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;

import java.util.ArrayList;

public class ShareRideActivity extends ActionBarActivity {

	public static boolean isActive = false;
	/**
	 * Built with the instance, so the same object is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver toggleReceiver = new AcceptedDriversReceiver(this);
	private Menu menu;
	Switch shareRideSwitch;
	private ListView shareRideList;
	
	private void exitScreen()
	{
		SpLogger.logDebug(this, "DebugU: " + "status = "+ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText+" | "+AlertActivity.isAlertShowing());
		finish();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request 6 with result 0 counts: it marks the alert as closed by OK and then leaves
		// as the back key would.
		if(requestCode == 6 && resultCode == 0)
		{
				AlertActivity.closedByOk=true;
					onBackPressed();
		}
	}
	@Override
	public void onBackPressed()
	{
		SpLogger.logDebug(this, "Called");
		
		exitScreen();
	}

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_ride);
		
    	// Together with the next line, this makes the action bar icon an up button, which arrives
    	// as android.R.id.home in onOptionsItemSelected.
    	getSupportActionBar().setHomeButtonEnabled(true);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		IntentFilter filter=new IntentFilter("share_ride_toggle");
		filter.addAction(AppConstants.updateShareRideAction);
		LocalBroadcastManager.getInstance(this).registerReceiver(toggleReceiver,filter);
		shareRideList= (ListView) findViewById(R.id.shareRideList);
		shareRideSwitch = (Switch) findViewById(R.id.shareRideSwitch);
		String[] shareSteps = this.getResources().getStringArray(R.array.share_ride_setting);
		
		ArrayList shareRideListItems = new ArrayList();
	   	
		// Indexes 0 to 4 are read from share_ride_setting, so the array needs at least five
		// entries or this throws ArrayIndexOutOfBoundsException.
		shareRideListItems.add( new NameCount(shareSteps[0], R.drawable.step_one));
		shareRideListItems.add( new NameCount(shareSteps[1], R.drawable.step_two));
		shareRideListItems.add( new NameCount(shareSteps[2], R.drawable.step_three));
		shareRideListItems.add( new NameCount(shareSteps[3], R.drawable.step_four));
		shareRideListItems.add( new NameCount(shareSteps[4], R.drawable.step_three));
		 
	    
		//set the adapter
		 ShareListAdapter adapter= new ShareListAdapter(this, shareRideListItems);
		 shareRideList.setAdapter(adapter);
		 // Disabled, so the step rows do not react to taps.
		 shareRideList.setEnabled(false);

		 
		 TextView mTvTermsService = (TextView)findViewById(R.id.termsConditions);
		 mTvTermsService.setLinkTextColor(Color.parseColor("#8ca5aa"));
		 // LinkMovementMethod makes links in the terms text clickable; the color above sets how
		 // those links look.
		 mTvTermsService.setMovementMethod(LinkMovementMethod.getInstance());
		 
		 
		getSupportActionBar().setTitle(getResources().getString(R.string.shareRideHeader));

    	
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
    	SpLogger.logDebug(this, "Called");
		// The menu is stored, but nothing is inflated into it in this method.
		this.menu=menu;
		return super.onCreateOptionsMenu(menu);
		
	}
	
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
		SpLogger.logDebug(this, "called");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(toggleReceiver);
	}
    @Override
	protected void onResume()
	{
		super.onResume();
		SpLogger.logDebug(this, "called");
	}
    
    @Override
	protected void onPause()
	{
		SpLogger.logDebug(this, "Called");
		super.onPause();
		
	}

    @Override
	protected void onSaveInstanceState(Bundle outState)
	{
		SpLogger.logDebug(this, "called");
		if(AppConfig.sdkVersion<=11)
		{
			super.onSaveInstanceState(outState);
		}
	}

    @Override
	protected void onPostResume()
	{
		super.onPostResume();
		SpLogger.logDebug(this, "called");
		
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Starts true, so both known items report the event as consumed; any other item defers to
		// super.
		boolean handled = true;
		switch (item.getItemId())
		{
		// Selecting the share-ride item only logs.
		case R.id.action_shareRide:
		{
			SpLogger.logDebug(this, "Called");
	
			break;
		}
		case android.R.id.home:
			this.exitScreen();
			
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
	
	
	
}
