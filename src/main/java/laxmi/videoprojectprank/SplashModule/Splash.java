/*
 * Runs the app's home screen: a grid of promoted app links loaded from a remote JSON list, an
 * Appnext native ad and interstitial, and buttons that open two other screens or this app's store
 * page. onCreate binds the views, asks for storage permission, loads the native ad and then calls
 * startAdsFlow, which fills the grid from the static mainAds list, from a fresh LoadAdsTask fetch
 * when online, or from the copy saved in SharedPreferences. LoadAdsTask clears the static lists,
 * fetches on a worker thread, parses on the main thread and saves each list as Gson JSON.
 * ConnectivityReceiver reacts to network changes by calling delayedLoadAds, which checks the
 * shared adsFetched flag four seconds later and fetches or rebinds the grid.
 */
package laxmi.videoprojectprank.SplashModule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import laxmi.videoprojectprank.Animation_Activity;
import laxmi.videoprojectprank.Projector_Activity;
import laxmi.videoprojectprank.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdAdapter;
import unnamed.AdItem;
import unnamed.AdapterView2;
import unnamed.AppConfig;
import unnamed.JsonFetcher;

public class Splash extends Activity {

	/**
	 * Assigned in startAdsFlow and unregistered in onDestroy.
	 */
	BroadcastReceiver networkReceiver;

	/**
	 * Static, so the lists outlive this activity and a later Splash instance can reuse mainAds
	 * without fetching again; LoadAdsTask.onPreExecute clears all three before each fetch.
	 */
	public static ArrayList<AdItem> mainAds = new ArrayList<AdItem>();
	public static ArrayList<AdItem> gridAds = new ArrayList<AdItem>();
	public static ArrayList<AdItem> gridAds2 = new ArrayList<AdItem>();

	/**
	 * Field names of the fetched JSON: dataKey names the top-level array, the other four are read
	 * from each element by parseAds, and getString throws if any of them is missing.
	 */
	static String dataKey = "data";

	static String nameKey = "name";
	static String adLinkKey = "ad_link";
	static String adIconKey = "ad_icon";
	static String accLinkKey = "acc_link";

	/**
	 * SharedPreferences keys under which saveAds stores each list and loadSavedAds reads it back.
	 */
	public static String mainAdsKey = "applistmain";
	public static String gridAdsKey = "appgridback";
	public static String gridAds2Key = "appgridback1";

	/**
	 * This reads the list saved by saveAds under the given key. It returns whatever Gson
	 * gives for the stored string, or for null when the key was never written.
	 */
	public static ArrayList<AdItem> loadSavedAds(Context context, String key) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String json = sharedPrefs.getString(key, null);
		return new Gson().fromJson(json, new TypeToken<ArrayList<AdItem>>() {
		}.getType());

	}

	private ImageView startImage;
	TwoWayGridView gridView;
	private ImageView creationImage;
	private ImageView rateImage;

	/**
	 * adsFetched turns true only in parseAds when the fetch returned JSON; delayedLoadAds skips
	 * its work while it is true.
	 */
	boolean isStarted = false;
	boolean adsFetched = false;

	private Interstitial interstitialAd;
	private OnAdClicked clickedCallback;
	private OnAdClosed closedCallback;
	private OnAdError errorCallback;
	private OnAdLoaded loadedCallback;

	private AdAdapter adapter;

	// Native Ad
	private NativeAdView nativeAdView;
	private TextView descriptionText;
	private TextView ratingText;
	private Button installButton;
	private ImageView adIcon;
	private TextView adTitle;
	private NativeAd nativeAd;
	private MediaView adMediaView;
	private ArrayList<View> clickableViews;

	private void openMarket() {
		if (AppConfig.isOnline(this)) {

			try {
				Uri uri = Uri.parse("market://details?id="
						+ this.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Unable to find market app", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception ec) {

			}

		} else {
			Toast.makeText(getApplicationContext(),
					"No Internet Connection Available", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Chooses the grid's source: reuse mainAds if it already holds items, otherwise fetch when
	 * online, otherwise show the saved list. Offline, adsFetched is cleared so a later
	 * connectivity event can still trigger a fetch, and nothing is bound if no list was ever
	 * saved.
	 */
	private void startAdsFlow() {
		isStarted = true;
		setGridClickListener();

		if (mainAds.size() == 0) {
			if (AppConfig.isOnline(this)) {
				new LoadAdsTask(AppConfig.adListUrl, this).execute();
			} else {
				adsFetched = false;
				if (loadSavedAds(this, mainAdsKey) != null) {
					System.out.println("DD-" + loadSavedAds(this, mainAdsKey));
					showSavedAds(this);
				}

			}
		} else {
			showAds(this);
		}

		// The receiver is registered on every call, so the grid can reload once connectivity
		// returns; onDestroy unregisters it.
		networkReceiver = new ConnectivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);

	}

	private void setGridClickListener() {

		// The listener reads the adapter's list when the item is tapped, so it stays valid after
		// the grid is rebound.
		gridView.setOnItemClickListener(new AdapterView2.OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView2<?> parent,
					View view, int position, long id) {

				if (AppConfig.isOnline(Splash.this)) {

					try {
						// The position is looked up in the list the grid shows, mainAds or the saved
						// one. Any exception, such as a bad index or an unparsable link, is
						// swallowed, and nothing opens.
						Uri uri = Uri.parse(adapter.items.get(position).getAdLink()
								.toString());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} catch (Exception ec) {

					}

				} else {
					Toast.makeText(Splash.this, "Start Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Request code 1 is the only one onRequestPermissionsResult handles.
	 */
	private void requestStoragePermission() {
		ActivityCompat
				.requestPermissions(
						this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
	}

	/**
	 * Only the install button and media view go into clickableViews, so only they are registered
	 * as clicks on the native ad in onAdLoaded.
	 */
	private void bindAdViews() {
		nativeAdView = (NativeAdView) findViewById(R.id.na_view);
		adIcon = (ImageView) findViewById(R.id.na_icon);
		adTitle = (TextView) findViewById(R.id.na_title);
		adMediaView = (MediaView) findViewById(R.id.na_media);
		installButton = (Button) findViewById(R.id.install);
		ratingText = (TextView) findViewById(R.id.rating);
		descriptionText = (TextView) findViewById(R.id.description);

		clickableViews = new ArrayList<>();
		clickableViews.add(installButton);
		clickableViews.add(adMediaView);
	}

	/**
	 * Depends on setContentView having run, since bindAdViews looks the views up. The listener
	 * fills those views when the ad arrives; the request asks for static caching, all creative
	 * types and short, low-quality video.
	 */
	public void loadNativeAd() {
		Appnext.init(this);

		bindAdViews();

		nativeAd = new NativeAd(Splash.this,
				"YOUR_PLACEMENT_ID");
		nativeAd.setPrivacyPolicyColor(0);

		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void adImpression(NativeAd nativeAd) {
				super.adImpression(nativeAd);
			}

			@Override
			public void onAdClicked(NativeAd nativeAd) {
				super.onAdClicked(nativeAd);
			}

			// Copies icon, title, rating and description into the bound views, then registers the
			// clickable views and the container with the ad.
			@Override
			public void onAdLoaded(NativeAd ad) {
				super.onAdLoaded(ad);
				ad.downloadAndDisplayImage(adIcon, ad.getIconURL());
				adTitle.setText(ad.getAdTitle());
				ad.setMediaView(adMediaView);
				ratingText.setText(ad.getStoreRating());
				descriptionText.setText(ad.getAdDescription());
				ad.registerClickableViews(clickableViews);
				ad.setNativeAdView(nativeAdView);
			}

			@Override
			public void onError(NativeAd nativeAd, AppnextError error) {
				super.onError(nativeAd, error);
				Toast.makeText(getApplicationContext(),
						"Error loading ads", Toast.LENGTH_SHORT).show();
			}
		});

		nativeAd.loadAd(new NativeAdRequest()
				.setCachingPolicy(
						NativeAdRequest.CachingPolicy.STATIC_ONLY)
				.setCreativeType(NativeAdRequest.CreativeType.ALL)
				.setVideoLength(NativeAdRequest.VideoLength.SHORT)
				.setVideoQuality(NativeAdRequest.VideoQuality.LOW));

	}

	/**
	 * Builds a new adapter on each call; the grid's click listener reads adapter.items when
	 * tapped, so it follows whichever adapter is current.
	 */
	void showAds(Context context) {
		adapter = new AdAdapter(context, mainAds);
		gridView.setAdapter(adapter);
	}

	/**
	 * Writes the whole list as one Gson string; commit writes synchronously on the calling thread,
	 * which is the main thread when parseAds calls it.
	 */
	void saveAds(Context context, ArrayList<AdItem> list, String key) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPrefs.edit();
		edit.putString(key, new Gson().toJson(list));
		edit.commit();
	}

	public boolean hasStoragePermission() {
		return ContextCompat
				.checkSelfPermission(getApplicationContext(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * True only when an active network exists and is connected or connecting; a missing active
	 * network gives false.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * isFirstEvent belongs to each receiver instance, and startAdsFlow creates a new one on every
	 * call.
	 */
	public class ConnectivityReceiver extends BroadcastReceiver {
		boolean isFirstEvent = true;

		@Override
		public void onReceive(final Context context, Intent intent) {
			Log.d("Network Available ", "Flag No 11");
			if (isFirstEvent) {
				isFirstEvent = false;
				isStarted = true;
				Log.d("Network Available ", "Flag No 22");
			}

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileNetwork = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// Either network type may be missing on the device
			if ((wifiNetwork != null && wifiNetwork.isAvailable())
					|| (mobileNetwork != null && mobileNetwork.isAvailable())) {
				Log.d("Network Available ", "Flag No 1");
				// A reload is scheduled only when a network type is available and the active
				// network is also connected or connecting.
				if (isNetworkAvailable(context)) {
					Log.d("Network Available ", "Flag No 2");
					delayedLoadAds(context);
					isStarted = false;
					// These resets run right after the delayed task is posted, so four seconds
					// later its check sees adsFetched false unless a LoadAdsTask finished parsing
					// in between.
					adsFetched = false;
				}
			}

		}
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
	 * context is used for saving and for the adapter.
	 */
	class LoadAdsTask extends AsyncTask<Object, Object, JSONObject> {
		String url;
		Context context;
		JSONArray items = new JSONArray();

		LoadAdsTask(String url, Context context) {
			this.url = url;
			this.context = context;
		}

		@Override
		protected JSONObject doInBackground(Object... arg0) {
			return fetchJson();
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			parseAds(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This empties the static lists on the main thread before the fetch starts, so
			// parseAds can append to them without duplicates.
			mainAds.clear();
			gridAds.clear();
			gridAds2.clear();
		}

		protected JSONObject fetchJson(Object... arg0) {
			return new JsonFetcher().getJson(url);
		}

		/**
		 * A null result leaves the lists empty, yet showAds still runs and binds an empty grid. A
		 * JSONException stops the loop, but items added before it stay in the lists and are
		 * already saved, and adsFetched stays true.
		 */
		protected void parseAds(JSONObject json) {
			if (json != null) {
				adsFetched = true;
				try {
					items = json.getJSONArray(dataKey);

					for (int i = 0; i < items.length(); i++) {
						AdItem item = new AdItem();
						JSONObject object = items.getJSONObject(i);

						String adLink = object.getString(adLinkKey);
						String accLink = object.getString(accLinkKey);
						String adIcon = object.getString(adIconKey);
						String ad_name = object.getString(nameKey);

						item.setAdLink(adLink);
						item.setAccLink(accLink);
						item.setAdIcon(adIcon);
						item.setName(ad_name);

						mainAds.add(item);
						// Saving inside the loop rewrites the growing list after each item, so
						// with 20 items mainAds is written 20 times.
						saveAds(context, mainAds, mainAdsKey);

						// Indices 9 to 14 go to gridAds (six items) and 15 to 18 to gridAds2 (four
						// items); every item also goes to mainAds. With only 12 items gridAds gets
						// 9, 10 and 11, gridAds2 gets nothing and its saved copy is not rewritten.
						if (i > 8 && i < 15) {
							gridAds.add(item);
							saveAds(context, gridAds, gridAdsKey);
						} else if (i > 14 && i < 19) {
							gridAds2.add(item);
							saveAds(context, gridAds2, gridAds2Key);
						} 

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			showAds(context);
		}
	}

	/**
	 * Called by startAdsFlow only after loadSavedAds returned a non-null list.
	 */
	void showSavedAds(Context context) {
		adapter = new AdAdapter(context, loadSavedAds(this, mainAdsKey));
		gridView.setAdapter(adapter);

	}

	/**
	 * The Handler posts to the looper of the thread that calls this, the main thread when the
	 * receiver calls it. After 4000 ms it does nothing if ads were fetched or the network is gone;
	 * otherwise it fetches when mainAds is empty or rebinds the grid, and swallows any exception.
	 */
	public void delayedLoadAds(final Context context) {

		System.out.println("SA-okok");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!adsFetched) {
					if (isNetworkAvailable(context)) {
						try{
						if (mainAds.size() == 0) {
							new LoadAdsTask(AppConfig.adListUrl, context)
									.execute();
						} else {
							showAds(context);
						}
						}catch(Exception e){
							
						}
					}
				}
			}
		}, 4000);
	}

	/**
	 * super is not called, so back opens Exit_Activity with CLEAR_TOP instead of closing this
	 * screen.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Splash.this, Exit_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		if (!hasStoragePermission()) {
			requestStoragePermission();
		}

		// nativeAd ad
		loadNativeAd();

		// The four callback fields handed to the interstitial are not assigned anywhere in this
		// class.
		interstitialAd = new Interstitial(this, AppConfig.interstitialPlacementId);
		interstitialAd.setOnAdClickedCallback(clickedCallback);
		// Setting a callback, informing when the user closed the ad
		interstitialAd.setOnAdClosedCallback(closedCallback);
		// Setting a callback, informing when an ad gets an error
		interstitialAd.setOnAdErrorCallback(errorCallback);
		// Setting a callback, informing when an ad was loaded and
		// ready to be shown
		interstitialAd.setOnAdLoadedCallback(loadedCallback);

		// Getting the widgets
		startImage = (ImageView) findViewById(R.id.img_start);
		creationImage = (ImageView) findViewById(R.id.img_creation);
		rateImage = (ImageView) findViewById(R.id.img_rate);

		// gridView must be set before startAdsFlow, which attaches the click listener and adapter
		// to it.
		gridView = (TwoWayGridView) findViewById(R.id.gridview1);

		startAdsFlow();

		startImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each of the two navigation buttons starts its screen and then calls showAd on
				// the interstitial.
				Intent intent = new Intent(Splash.this, Animation_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				interstitialAd.showAd();
			}
		});

		creationImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Splash.this, Projector_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				interstitialAd.showAd();
			}
		});

		rateImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openMarket();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the native ad and removes the receiver registered in startAdsFlow.
		nativeAd.destroy();
		unregisterReceiver(networkReceiver);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// A denial or an empty result shows nothing; only a grant shows a toast.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		}
	}

}
