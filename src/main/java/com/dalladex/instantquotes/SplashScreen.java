package com.dalladex.instantquotes;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

/**
 * Launch screen. It initialises Mobile Ads, records the launch flag, then opens MainActivity after
 * 4000 ms, or on resume when a pause held the launch back.
 */
public class SplashScreen extends AppCompatActivity {
	TextView titleView;
	Handler handler;
	InterstitialAd interstitialAd=null;
	boolean isActive = true;
	boolean pendingLaunch = false;
	boolean adShown = false;
	boolean resumed = false;
	String firstTimeKey="IsFirstTime1";

	SharedPreferences prefs;
	static boolean helpShown;


	//Getting shared preference value
	public String getFirstTimeFlag() {
		// Returns null before the first save, so the first run never matches the key.
		SharedPreferences preferences = getSharedPreferences("FirstTime1", Context.MODE_PRIVATE);
		String name= preferences.getString("isFirstTime1", null);
		return name;
	}
	//store shared preference value
	public void saveFirstTimeFlag(String key) {
		SharedPreferences shrd_login = getSharedPreferences("FirstTime1", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shrd_login.edit();
		editor.putString("isFirstTime1", key);
		editor.apply();
		editor.commit();
	}

	/**
	 * The runnable checks isActive when it fires, not when it is posted. A pause in the 4000 ms
	 * window therefore cancels the launch: onResume runs it when the screen was only paused, and
	 * onRestart schedules a new one after a stop.
	 */
	public void scheduleMainLaunch() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isActive) {
					try {
						launchMainActivity();

					} catch (Exception ex) {

					}
				}
			}
		}, 4000);
	}

	public boolean isAnotherAppInForeground(Context context) {
		boolean foreground = false;
		ActivityManager am = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
		try {
			List < ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
			if (!taskInfo.isEmpty()) {
				if (!taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
					foreground = true;
					return foreground;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return foreground;
	}

	/**
	 * Starts MainActivity only when this app owns the top task; otherwise the splash stays.
	 * Clearing isActive afterwards turns any other pending run into a no-op.
	 */
	public void launchMainActivity(){
		boolean anotherAppInForeground = isAnotherAppInForeground(this);


		if (!anotherAppInForeground){
			Intent intent = new Intent(SplashScreen.this, MainActivity.class);
			startActivity(intent);
			isActive = false;
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// When the launcher starts the app again while it is already running, this extra instance
		// finishes at once. The existing task comes forward instead of restarting the splash.
		if (!isTaskRoot()
				&& getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& getIntent().getAction() != null
				&& getIntent().getAction().equals(Intent.ACTION_MAIN)
		) {

			finish();
		} else {

			setContentView(R.layout.activity_splash_screen);
			titleView =  findViewById(R.id.title);
			Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
			titleView.setTypeface(typeface);
			handler = new Handler();

			// Initialize the Mobile Ads SDK
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			InstantQuotesApp.ratingShown=false;
			// Determines first launch
				if (firstTimeKey.equals((getFirstTimeFlag()))) {

					// firstLaunch is true when the flag is already stored, which happens on every
					// launch after the first. The first run stores the flag and sets false.
					InstantQuotesApp.firstLaunch=true;
				} else {
					InstantQuotesApp.firstLaunch=false;
					saveFirstTimeFlag(firstTimeKey);


				}
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			scheduleMainLaunch();

		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing isActive makes any launch already posted do nothing when it fires.
		isActive = false;
		if (handler!=null) {
			// The removed launch waits for onResume, or for onRestart after a stop.
			pendingLaunch = true;
			handler.removeMessages(0);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		pendingLaunch = false;
		if (adShown && interstitialAd!=null){
			try {
				boolean anotherAppInForeground = isAnotherAppInForeground(this);

				if (!anotherAppInForeground) {
					interstitialAd.show(this);
				}
			}catch (Exception ex){}
		}
		scheduleMainLaunch();
	}
	@Override
	protected void onResume() {
		// isActive is set before the pending check so a launch scheduled earlier can proceed after
		// resume.
		isActive = true;
		if (pendingLaunch){
			pendingLaunch = false;
			try {
				launchMainActivity();
			}catch (Exception ex){
			}
		}

		super.onResume();
	}
}
