/*
 * Plays one of three frame animations, chosen earlier through the shared static
 * AppConfig.selectedType, under a banner ad. onCreate loads the banner, picks the image's
 * background by that value and keeps it as an AnimationDrawable. A tap on the play layout hides
 * the prompt image and starts the animation.
 */
package laxmi.videoprojectprank;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

import unnamed.AppConfig;

public class Anim_Activity extends Activity {
	
	LinearLayout playLayout;
	ImageView animImage;
	ImageView clickText;
	AnimationDrawable animationDrawable;
	 private BannerView bannerView;
	@Override
	  public void onBackPressed() {
	  finish();
	  }
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_anim);
	    bannerView = (BannerView) findViewById(R.id.banner1);
        bannerView.loadAd(new BannerAdRequest());
 
        
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });
        
	    playLayout=(LinearLayout)findViewById(R.id.relplay1_id);
	    animImage=(ImageView)findViewById(R.id.imageView11f);
	    clickText=(ImageView)findViewById(R.id.clicktextid_1);
	    
	    // Values 1, 2 and 3 select flowers, fish and nature; Animation_Activity sets this field
	    // just before starting this screen, and any other value sets no background here.
	    if(AppConfig.selectedType==1)
	    animImage.setBackgroundResource(R.drawable.flowers_image);
	    
	    else if(AppConfig.selectedType==2)
	 	    animImage.setBackgroundResource(R.drawable.fish_image);
	    
	    else if(AppConfig.selectedType==3)
	 	    animImage.setBackgroundResource(R.drawable.nature_image);
	    
	    // The cast requires the chosen drawable to be a frame animation, and it must come after
	    // the background is set so the stored animation is the selected one.
	    animationDrawable=(AnimationDrawable)animImage.getBackground();
	    playLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickText.setVisibility(View.INVISIBLE);
				animationDrawable.start();
			}
		});

	    
	    
	}
		
}
