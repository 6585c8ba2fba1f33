/*
 * Android entry point that starts the libGDX game and serves as its AdController, giving the game
 * access to interstitial ads, share and rate dialogs, string resources and a network check. The
 * game calls these methods from its own thread, so each one that touches Android UI posts its work
 * with runOnUiThread. Share and rate state is kept in GameManager's gameData and persisted through
 * saveData.
 */
package maciek.smartball;

import ads.AdController;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import helpers.GameManager;

public class AndroidLauncher  extends AndroidApplication implements   AdController {

	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";



	/**
	 * Single interstitial instance, created in initAdd; every later load and show call uses it.
	 */
	private InterstitialAd adView;



	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake while the activity's window is showing.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Passing this gives GameMain the AdController through which the game reaches the methods
		// below.
		initialize(new GameMain(this), cfg);


		// The ad is set up after initialize, so the game is running before the first ad request is
		// queued.
		initAdd();  



	}


	/**
	 * Creates the interstitial, attaches a listener with empty callbacks and queues the first
	 * load.
	 */
	void initAdd()
	{

		adView = new InterstitialAd(this);

		adView.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdClosed() {
			}
		});
		// Begin loading your interstitial.
		loadIntersitialAd();

	}

	/**
	 * Does nothing once gameData records a share. Otherwise it shows a dialog whose positive
	 * button marks the game as shared, saves, and then opens the share chooser; the negative
	 * button only dismisses it.
	 */
	@Override
	public void shareDialog() {
		//If statemnt is required to make sure user is not creating 2 threads when clicking ask later button
		if (!GameManager.getInstance().gameData.isShared())
			try {
				runOnUiThread(
						new Runnable()
						{

							public void run() {
								//Build the Alert dialog
								AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
								//Get title and message from string resources, set for dialog
								dialogBuilder.setTitle(getResources().getString(R.string.share_title));
								dialogBuilder.setMessage(getResources().getString(R.string.share_message));
								dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_share), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										GameManager.getInstance().gameData.setShared(true);
										GameManager.getInstance().saveData();
										shareMessage();
									}
								});

								dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_share), null);
								//Show
								dialogBuilder.show();
							}
						}
				);
			}catch (Exception err){}
	}

	/**
	 * Looks up a string resource by name. If the name is unknown, getIdentifier returns 0, and
	 * getText(0) throws Resources.NotFoundException.
	 */
	@Override
	public CharSequence loadString( String text) {
		int resId = getResources().getIdentifier(text, "string",  getApplicationContext().getPackageName());
		return getResources().getText(resId);
	}

	/**
	 * Sends the store link as plain text through a chooser. If no installed app handles
	 * ACTION_SEND, nothing is started.
	 */
	public void shareMessage()
	{
		// Create the text message with a string

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=maciek.smartball");
		sendIntent.setType("text/plain");
		// Create intent to show the chooser dialog
		Intent shareIntent = Intent.createChooser(sendIntent, "Share");

		// Verify the original intent will resolve to at least one activity
		if (sendIntent.resolveActivity(getPackageManager()) != null) {
			startActivity(shareIntent);
		}


	}

	/**
	 * Does nothing once gameData records a rating. RATE marks it rated and saves, then opens the
	 * app's store page: a market: URI if the package com.android.vending is installed, otherwise
	 * the web page, with getPackageName() appended in both cases.
	 */
	@Override
	public void rateDialog() {

		//If statemnt is required to make sure user is not creating 2 threads when clicking ask later button
		if (!GameManager.getInstance().gameData.isRated())
			try {
				runOnUiThread(
						new Runnable()
						{

							public void run() {
								//Build the Alert dialog
								AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
								//Get title and message from string resources, set for dialog
								dialogBuilder.setTitle(loadString( "rate_title"));
								dialogBuilder.setMessage(loadString( "rate_message"));
								dialogBuilder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										GameManager.getInstance().gameData.setRated(true);
										GameManager.getInstance().saveData();
										String url;
										try {
											getPackageManager().getPackageInfo("com.android.vending", 0);
											url = "market://details?id=";
										} catch (final PackageManager.NameNotFoundException e) {
											e.printStackTrace();
											url = "https://play.google.com/store/apps/details?id=";
										}
										// Start the Intent
										startActivity(new Intent("android.intent.action.VIEW",
												Uri.parse(url  + getPackageName())));
									}
								});

								dialogBuilder.setNegativeButton("CANCEL", null);
								//Show
								dialogBuilder.show();
							}
						}
				);
			}catch (Exception err){}
	}





	/**
	 * Builds a default ad request and loads it into adView on the UI thread.
	 */
	@Override
	public void loadIntersitialAd() {

		try {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{

					AdRequest adRequest = new AdRequest.Builder().build();
					// Load ads into Interstitial Ads
					adView.loadAd(adRequest);



				}
			});

		}catch (Exception err){}

	}



	@Override
	public void showInterstitial() {


		try {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showInterstitalInternal();
				}
			});



		}catch (Exception err){}

	}

	/**
	 * Shows the ad only if a load has finished; otherwise the call does nothing, and no new load
	 * is started here.
	 */
	private void showInterstitalInternal() {

		if (adView.isLoaded())
		{

			adView.show();

		}
	}


	/**
	 * getActiveNetworkInfo returns null when there is no active network, and that case counts as
	 * not connected.
	 */
	@Override
	public boolean isNetworConected() {


		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();

	}


	public void getAndroidFont()
	{

	}

}
