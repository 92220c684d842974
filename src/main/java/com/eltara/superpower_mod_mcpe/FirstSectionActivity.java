/*
 * Shows a screen of six buttons that each open AdLoadingActivity with a different number extra,
 * and puts a full-screen Ad Manager interstitial in front of both that launch and closing the
 * screen. Each onResume without a cached interstitial hides the content behind a loading layout
 * and requests one; whether it loads or fails, the content reappears and a banner request starts.
 * launchPending and pendingIntent carry the tapped button's choice across the ad to
 * proceedAfterAd. The options menu opens a link from a string resource or the consent privacy
 * form.
 */
package com.eltara.superpower_mod_mcpe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class FirstSectionActivity extends AppCompatActivity {
	/**
	 * True once a button has queued pendingIntent; finish() resets it so that a dismissed ad
	 * closes the screen instead of launching.
	 */
	private boolean launchPending;
	/**
	 * Cached interstitial, null until a load succeeds and set back to null once it is shown or
	 * fails to show, which is what makes onResume request a fresh one.
	 */
	private AdManagerInterstitialAd interstitialAd;
	/**
	 * Name of the private SharedPreferences file read in onPrepareOptionsMenu; it is public, so
	 * other classes can reach it.
	 */
	public static final String prefsName = "Fp1hmvtnnjl4";
	private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
	private LinearLayout loadingLayout, contentLayout;
	private AdManagerAdView bannerAdView;
	private Intent pendingIntent;


	/**
	 * Requests an interstitial for the unit id in a string resource. Both load callbacks end the
	 * loading state and start the banner, so the content becomes usable even when no interstitial
	 * arrives.
	 */
	private void loadInterstitialAd() {
		AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();

AdManagerInterstitialAd.load(this, getString(R.string.Yls2wzyqbbeli), adManagerAdRequest,
		new AdManagerInterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(AdManagerInterstitialAd ad) {
				interstitialAd = ad;
				// Both end callbacks null the field before calling proceedAfterAd; otherwise its
				// finish() would find the spent ad and try to show it again instead of closing.
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							interstitialAd = null;
							proceedAfterAd();
						}
						@Override
						public void onAdDismissedFullScreenContent() {
							interstitialAd = null;
							proceedAfterAd();
						}	
						@Override
						public void onAdShowedFullScreenContent() {
						}

					});
				
			contentLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loadBannerAd();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				contentLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				interstitialAd = null;	
				loadBannerAd();
			}
		});
}
	
	private void showInterstitialAd() {
		// The banner is hidden before any full-screen step and only reappears through the listener
		// set in loadBannerAd.
		bannerAdView.setVisibility(View.GONE);
		// Button taps set launchPending just before calling this. A loaded interstitial is shown
		// first and its callbacks start the pending intent; without one it starts at once.
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else if (launchPending) {
			proceedAfterAd();
		}
	}
	
	private void showPrivacyOptions() {
				UserMessagingPlatform.showPrivacyOptionsForm(FirstSectionActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
					@Override
					public void onConsentFormDismissed(FormError formError) {
						
					}
				});
	}


	@Override
	public void onResume() {
		super.onResume();
		// After a launched activity returns, a used ad has left the field null, so the loading
		// layout covers the content again until the next request settles; a still-cached ad skips
		// this.
		if (interstitialAd == null) {
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			loadInterstitialAd();
		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
		return true;
	}
	
	
	/**
	 * With a queued tap, it starts pendingIntent and leaves this activity on the back stack;
	 * otherwise it closes through the overridden finish(), which by then has no ad to show and so
	 * really finishes.
	 */
	private void proceedAfterAd() {
		if (launchPending) {
			startActivity(pendingIntent);
		} else {
			finish();
		}
	}
	
	
	/**
	 * The banner stays hidden until its listener reports a loaded ad; a failed load leaves it
	 * hidden.
	 */
	private void loadBannerAd() {
		
		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);

		bannerAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Code to be executed when an ad finishes loading.
					bannerAdView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
				}
			});
	}
	

	/**
	 * Both the close button and proceedAfterAd call this. Clearing launchPending first means the
	 * ad's dismissal routes back through proceedAfterAd into finish() a second time, when
	 * interstitialAd is null and super.finish() runs.
	 */
	@Override
	public void finish() {
		bannerAdView.setVisibility(View.GONE);

		launchPending = false;
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			super.finish();
		}
	}



	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
 		MenuItem privacyOptionsItem = menu.findItem(R.id.Iuqsterzoau);
		SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// The flag defaults to false, so the privacy item stays visible unless true was stored
		// under this key.
		boolean privacyOptionsHidden = sharedPreferences.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);
		if (privacyOptionsHidden) {
			// Hide the privacy options item from the menu
			privacyOptionsItem.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.iyqjzay);
		loadingLayout = findViewById(R.id.q8wcwqz);
		bannerAdView = findViewById(R.id.bannerAdView);
		contentLayout = findViewById(R.id.cx4ct2sz);
		Button closeButton = findViewById(R.id.Bnxfoy94zt);
closeButton.setOnClickListener(
	new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	});


		Button _superslots, _superlabs, _superwings, _superpets, _superturrets, _superarmor;	

			_superslots = findViewById(R.id.klraxov8cjaqipxi);
			_superlabs = findViewById(R.id.If42nyoh2usiizme);
			_superwings = findViewById(R.id.W1mq0eintau);
			_superpets = findViewById(R.id.Wutppq6mliba5vw0);
			_superturrets = findViewById(R.id.g5z5nkjmgik9emza);
			_superarmor = findViewById(R.id.r0kiux1tyle3km);

			// Each button queues the same target and extras except awqwvpla04, which runs from 1
			// to 6 in button order. Example: with no ad cached, tapping the third button sets
			// awqwvpla04 to "3", then showInterstitialAd finds interstitialAd null and
			// launchPending true, and the activity starts at once.
			_superslots.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "1");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

			_superlabs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "2");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

			_superwings.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "3");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

			_superpets.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "4");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

			_superturrets.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "5");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

			_superarmor.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPending = true;
						pendingIntent = new Intent(FirstSectionActivity.this, AdLoadingActivity.class); 
						pendingIntent.putExtra("Tpfegbvfi8rjshp", "1");
						pendingIntent.putExtra("F88twifh", "for");
						pendingIntent.putExtra("awqwvpla04", "6");
						pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmap));
						showInterstitialAd();
					} 
				});

	}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			int id = item.getItemId();
			// Every branch returns true, so the default also consumes items this switch does not
			// handle.
			switch (id) {
				case R.id.Erwx1pprtswfqkbpm:
					Uri uri = Uri.parse(getString(R.string.eodjormegudvn));
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					// startActivity throws when no installed app can handle the VIEW intent for
					// this uri; the catch swallows that and the tap does nothing.
					try {
						startActivity(i);
					} catch(Exception e) {


					}

					return true;


				case R.id.Iuqsterzoau:
					// Any exception from opening the consent form is caught and ignored, and the
					// dismissal listener takes no action on a FormError.
					try {
						showPrivacyOptions();
					} catch (Exception e) {
						
					}

					return true;

				default:
					return true;
			}


		}



	}
