/*
 * Lets the user pick a video from the device's media store and play it in place of a projector
 * image, under a banner ad. The pick text launches the system picker with request code 1. On a
 * successful result, onActivityResult hides the pick text and projector layout, loads the returned
 * URI into the VideoView and starts playback. After that the play image toggles between pause and
 * start.
 */
package laxmi.videoprojectprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

public class Projector_Activity extends Activity {

	VideoView videoView;
	ImageView playButton;
	TextView pickButton;
	RelativeLayout projectorLayout;
	private BannerView bannerView;
	@Override
	  public void onBackPressed() {
	  finish();
	  }
	

	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_projector);
	    bannerView = (BannerView) findViewById(R.id.banner3);
        bannerView.loadAd(new BannerAdRequest());
 
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });
        
	    pickButton=(TextView)findViewById(R.id.clicktextid);
	    videoView=(VideoView)findViewById(R.id.videoView1);
	    playButton=(ImageView)findViewById(R.id.imgPlay);
	    projectorLayout=(RelativeLayout)findViewById(R.id.am_2_projector);
	    
	    pickButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
		                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		        intent.setType("video/*");
		        // Request code 1 is the only one onActivityResult acts on; using a different code
		        // here would make the chosen video be ignored.
		        startActivityForResult(intent, 1); 
			}
		});
	    
	    playButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A single image serves as both controls: it pauses while the video is playing and
				// starts it otherwise.
				if(videoView.isPlaying())
				{
					videoView.pause();
				}
				
				else
				{
					videoView.start();
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (requestCode == 1) {
	        if(resultCode == RESULT_OK){
	            try
	            {
	            	pickButton.setVisibility(View.INVISIBLE);
	            	videoView.setVisibility(View.VISIBLE);
	            	projectorLayout.setVisibility(View.GONE);
	            	// The picker's content URI is passed as a string path; if data or its URI is
	            	// null, the exception is printed and the visibility changes made above stay in
	            	// place.
	            	videoView.setVideoPath(data.getData().toString());
		            videoView.requestFocus();
		            playButton.setVisibility(View.VISIBLE);
		            videoView.start();
	            }
	            catch(Exception e)
	            {
	                e.printStackTrace();
	            }
	           
	        }
	    }
	}
}
