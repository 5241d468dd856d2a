/*
 * Menu screen offering three animations and a back control, with a banner ad and a full-screen
 * video ad. onCreate wires the banner, builds the video ad for AppConfig.placementId, then
 * attaches the click handlers. Each animation handler stores its number in the static
 * AppConfig.selectedType before startActivity, because Anim_Activity reads that field in its own
 * onCreate. The second and third choices also call showAd on the video ad right after starting the
 * animation screen.
 */
package laxmi.videoprojectprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

import unnamed.AppConfig;

public class Animation_Activity extends Activity {
	
	ImageView anim1Button;
	ImageView anim2Button;
	ImageView anim3Button;
	ImageView backButton;
	private FullScreenVideo fullScreenVideo;
	private OnAdClicked adClickedCallback;
	private OnAdClosed adClosedCallback;
	private OnAdError adErrorCallback;
	private OnAdLoaded adLoadedCallback;
	private OnVideoEnded videoEndedCallback;
	private BannerView bannerView;
	@Override
	  public void onBackPressed() {
	  finish();
	  }
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_animation);
	    anim1Button=(ImageView)findViewById(R.id.txtAnim1);
	    anim2Button=(ImageView)findViewById(R.id.txtAnim2);
	    anim3Button=(ImageView)findViewById(R.id.txtAnim3);
	    backButton=(ImageView)findViewById(R.id.back);
	    bannerView = (BannerView) findViewById(R.id.banner2);
        bannerView.loadAd(new BannerAdRequest());
 
        
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });
        
        
	    // One ad object is built per onCreate and reused by both the second and third handlers;
	    // the device back button and the close control can both dismiss it.
	    fullScreenVideo = new FullScreenVideo(Animation_Activity.this, AppConfig.placementId);
	    fullScreenVideo.setOnAdClickedCallback(adClickedCallback);
	    fullScreenVideo.setOnAdClosedCallback(adClosedCallback);
	    fullScreenVideo.setOnAdErrorCallback(adErrorCallback);
	    fullScreenVideo.setOnAdLoadedCallback(adLoadedCallback);
	    fullScreenVideo.setOnVideoEndedCallback(videoEndedCallback);
	    fullScreenVideo.setBackButtonCanClose(true);
	    fullScreenVideo.setShowClose(true);
	    	    
	    backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					// Sends the ACTION_CLOSE action to any receiver registered for that name, then
					// ends this screen; an exception is printed and the tap otherwise has no
					// effect.
					Intent i=new Intent("ACTION_CLOSE");
					sendBroadcast(i);
					Animation_Activity.this.finish(); 
					
					
				}
				catch(Exception e )
				{
					e.printStackTrace();
				}
	  	    	
			}
		});
      
	    anim1Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppConfig.selectedType = 1;
				Intent intent = new Intent(Animation_Activity.this,Anim_Activity.class);
	       	    // If an Anim_Activity is already in the task's stack, CLEAR_TOP clears it and the
	       	    // screens above it and a new one is started, so its onCreate reads the newly set
	       	    // type.
	       	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       	    startActivity(intent);
			}
		}); 
	    
	     anim2Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppConfig.selectedType = 2;
					Intent intent = new Intent(Animation_Activity.this,Anim_Activity.class);
		       	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       	    startActivity(intent);
		       	    // Unlike the first choice, this one also shows the full-screen video ad.
		       	    fullScreenVideo.showAd();
				}
			});
	     
	     anim3Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppConfig.selectedType = 3;
					Intent intent = new Intent(Animation_Activity.this,Anim_Activity.class);
		       	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       	    startActivity(intent);
		       	    fullScreenVideo.showAd();
				}
			});
	  }
}
