/*
 * Shows share buttons for SMS, email, Facebook and Twitter; each listener is built with this
 * activity. The state extra picks the share context. shareVia publishes the share through the
 * account manager when PaymentState.getLoading() is true, passing a SharePublishCallback that
 * carries the chosen type. Otherwise it opens the login screen with request 2. The static text
 * fields are refilled from PublishState on each onCreate.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.PublishState;
import com.galtaLin.data.RideData;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.ShareHelper;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;

public class ShareActivity extends Activity 
{
	static String smsTitle="";
	static String smsBody="";
	static String emailTitle="";
	static String emailBody="";
	static String socialTitle="";
	/**
	 * Static, so it keeps the last launch's value after the screen closes.
	 */
	private static int state = 0;
	private ImageButton emailButton;
	private ImageButton smsButton;
	private ImageButton facebookButton;
	private ImageButton twitterButton;
	
	private ImageButton closeButton;
	
	private ActivityLauncher dataClient;
	private ShareHelper inviteClient;

	ProgressHelper shareHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_share);

		shareHelper = new ProgressHelper(this);
		
		dataClient=new ActivityLauncher();
		inviteClient=new ShareHelper();
		SpLogger.logDebug(this, "DebugU: oncreate");
		try{
			Bundle b = getIntent().getExtras();
			// With no extras, b is null, getInt throws and the catch sets 0; extras without the
			// key also give 0.
			state = b.getInt("state");
		}catch (Exception e)
		{
			state = 0;
		}
		// the texts of the last share-link reply
		smsBody = PublishState.messageDefault;
		emailTitle = PublishState.messageTitle;
		emailBody = PublishState.messageDefault;
		socialTitle = PublishState.messageDefault;
		closeButton = (ImageButton) findViewById(R.id.inviteCloseButton);
		smsButton = (ImageButton) findViewById(R.id.inviteSMSButton);
		emailButton = (ImageButton) findViewById(R.id.inviteEmailButton);
		facebookButton = (ImageButton) findViewById(R.id.inviteFbButton);
		twitterButton = (ImageButton) findViewById(R.id.inviteTwitterButton);
	
		closeButton.setOnClickListener(new ShareFinishClickListener(this));
		smsButton.setOnClickListener(new ShareOptionZeroClickListener(this));
		emailButton.setOnClickListener(new ShareOptionOneClickListener(this));
		facebookButton.setOnClickListener(new ShareOptionTwoClickListener(this));
		twitterButton.setOnClickListener(new ShareOptionFourClickListener(this));
	
		// for a non-default state, update the title and body texts
		if(state != 0){
			TextView title = (TextView) findViewById(R.id.inviteTextTitle);
			TextView body = (TextView) findViewById(R.id.inviteTextBody);
			
			Context appContext=getApplicationContext();

			runOnUiThread(new ShareTextUpdater(this,title,appContext,body));
		
		}
	}
	
	public final void shareVia(int type) 
	{
		if(PaymentState.getLoading()){
			shareHelper.showProgress2("", "Loading...");
			
			String platform = "";
			// Type codes: 0 sms, 1 email, 2 facebook, 3 google+, 4 twitter; any other type sends
			// an empty platform string.
			if (type == 0) {
				platform = "sms";
			} else if (type == 1) {
				platform = "email";
			} else if (type == 2) {
				platform = "facebook";
			} else if (type == 3) {
				platform = "google+";
			} else if (type == 4) {
				platform = "twitter";
			}
			
			// Only states 1 and 2 link the share to a ride. For example, state 1 sends
			// RideData.selectedPickup and PublishState.publishId, while state 0 sends ride 0 and
			// publish id -1.
			int rideId = (state==1 || state == 2)?RideData.selectedPickup:0;
			String publishId = (state==1 || state == 2)?PublishState.publishId:"-1";
			
			ManagerHolder.getInstance().getAccount().publishShare(rideId,publishId,platform,state, new SharePublishCallback(this,type));
			
		} 
		else
		{
			dataClient.openLogin(this, 2);
			
		}
	
	}

}
