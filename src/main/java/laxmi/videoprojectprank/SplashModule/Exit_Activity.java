/*
 * Exit screen that asks whether to leave the app while showing two lists of promoted apps, one in
 * a grid and one in a horizontal strip. onCreate fills each list from an in-memory list on Splash,
 * falling back to the copy that Splash.loadSavedAds reads back under the matching key. Tapping an
 * entry opens its ad link in a browser when a network is present. The yes control closes the task
 * and broadcasts ACTION_CLOSE, the no control returns to Splash, and the more control opens the
 * account link of the first grid entry; with back disabled, these are the only ways off this
 * screen.
 */
package laxmi.videoprojectprank.SplashModule;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import laxmi.videoprojectprank.R;

import com.appnext.base.Appnext;
import com.squareup.picasso.Picasso;

import unnamed.AdItem;

public class Exit_Activity extends Activity{

GridAdAdapter gridAdapter;
private GridView gridView;

private HorizontalAdAdapter horizontalAdapter;
private HorizontalListView horizontalListView;
   /**
    * Left empty so the back key does nothing on this screen.
    */
   @Override
   public void onBackPressed() {
	   
	   
   }
   
   
   TextView yesButton;
   TextView noButton;
   TextView moreButton;
   
   
   /**
    * Returns true only when an active network exists and is connected or connecting; no active
    * network, or any exception during the lookup, gives false.
    */
   public boolean isNetworkAvailable() {
		
		try
		{
			ConnectivityManager connectivityManager 
			      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    if(activeNetworkInfo!=null && activeNetworkInfo.isConnectedOrConnecting())
		    	return true;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	    return false;
	}
   
   @TargetApi(Build.VERSION_CODES.M)
   @Override
   public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.exit);
	   
		
		yesButton=(TextView)findViewById(R.id.btnyes);
		noButton=(TextView)findViewById(R.id.btnno);
		moreButton=(TextView)findViewById(R.id.more);
		
		gridView = (GridView)findViewById(R.id.list_exit);
		horizontalListView=(HorizontalListView) findViewById(R.id.hlist);
		
		Appnext.init(this);
		
		
		try
		{
		  // If Splash.gridAds is null, the exception is swallowed and the grid gets no adapter, so
		  // its click and more handlers later throw inside their own catches and do nothing.
		  if(Splash.gridAds.size()>=1)
		  {
			gridAdapter = new GridAdAdapter(Exit_Activity.this, Splash.gridAds);
		    gridView.setAdapter(gridAdapter);
		    // The adapter keeps a reference to this same list, so the shuffle reorders both the
		    // entries shown and the entries that click positions resolve to.
		    Collections.shuffle(Splash.gridAds);
		  }
		  
		  else if (Splash.loadSavedAds(getApplicationContext(),Splash.gridAdsKey)!=null && Splash.loadSavedAds(getApplicationContext(),Splash.gridAdsKey).size()>0)
		  {
			  // With the saved list, the adapter holds a different list from Splash.gridAds; the
			  // click handlers read the tapped app from the adapter's list.
			  gridAdapter = new GridAdAdapter(Exit_Activity.this, Splash.loadSavedAds(getApplicationContext(),Splash.gridAdsKey));
		      gridView.setAdapter(gridAdapter);
		  }
		}
		
		catch (Exception e)
		{
			
		}
		
		
		try
		{
		 // Same fallback as the grid: the in-memory list first, the saved list under gridAds2Key
		 // second, and no adapter if both are empty or missing.
		 if(Splash.gridAds2.size()>=1)
		  {
			 horizontalAdapter = new HorizontalAdAdapter(Exit_Activity.this, Splash.gridAds2);
		     horizontalListView.setAdapter(horizontalAdapter);
		     Collections.shuffle(Splash.gridAds2);
		  }
		  
		  else if (Splash.loadSavedAds(getApplicationContext(),Splash.gridAds2Key)!=null && Splash.loadSavedAds(getApplicationContext(),Splash.gridAds2Key).size()>0)
		  {
			  horizontalAdapter = new HorizontalAdAdapter(Exit_Activity.this, Splash.loadSavedAds(getApplicationContext(),Splash.gridAds2Key));
		      horizontalListView.setAdapter(horizontalAdapter);
		  }
		}
		catch (Exception e)
		{
			
		}
		
		
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		 {

			
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				// The network check comes first; without a network only a short toast appears and
				// no link is opened.
				if(isNetworkAvailable())
				{
				 try 
				 {
					 // The position indexes the adapter's own list rather than Splash.gridAds2, so
					 // it matches whichever list was loaded; a missing adapter or link throws and
					 // the catch drops the tap.
					 String goToWeb = horizontalAdapter.items.get(position).getAdLink().toString();
					 Uri uriUrl = Uri.parse(goToWeb);
				     Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				     startActivity(launchBrowser);

				 } 
				 catch (Exception e)
				 {
				 
				 }
				}
				else
				{
					Toast.makeText(Exit_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			     
			}
			});
		
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		 {

			
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				 if(isNetworkAvailable())
				 {
				  try 
				  {
					 String goToWeb = gridAdapter.items.get(position).getAdLink().toString();
					 Uri uriUrl = Uri.parse(goToWeb);
					 Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					 startActivity(launchBrowser);

				  } 
				  catch (Exception e)
				  {
				 
				  }
				 }
				 else
				 {
					Toast.makeText(Exit_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();	 }
			     
			}
	   });

		
		
		
		yesButton.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try
				{
					// finishAffinity ends this screen and the ones below it in the task that share
					// its affinity; the broadcast then reaches any receiver registered for
					// ACTION_CLOSE, and finish is called last.
					finishAffinity();
			    	    Intent i=new Intent("ACTION_CLOSE");
			    	    sendBroadcast(i);
			    	    finish(); 
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
				}
				
			
			   
			}
		});
		
		
		noButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
				{
					Intent i=new Intent(Exit_Activity.this,Splash.class);
					// With CLEAR_TOP, if Splash is already in the stack the screens above it are
					// cleared; finish also ends this screen directly.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
				}
			   
				
			}
		});
		
		
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable())
				{
				try 
	        	 {
					 // The more-apps link is taken from the first app shown in the grid; with no list
					 // this throws, the catch ignores it, and the button does nothing.
					 String goToWeb = gridAdapter.items.get(0).getAccLink().toString();
					 Uri uriUrl = Uri.parse(goToWeb);
				     Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				     startActivity(launchBrowser);

	        	 } 
	        	 catch (Exception e)
	        	 {
	        	 
	        	 }
				}
				else
				{
				    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();	
				}
			}
		});
		
		
   }
   
   /**
    * Static, unlike HorizontalAdAdapter, so it keeps no reference to the activity beyond the
    * context passed in; it shows each AdItem's name and icon using the splash_adview_listitem row.
    */
   public static class GridAdAdapter extends BaseAdapter{
	    Context context;
	    LayoutInflater inflater;
	    protected ArrayList<AdItem> items;
	    
	    public GridAdAdapter(Context context, ArrayList<AdItem> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
	    }

	    @Override
	    public int getCount() {
            return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
            // Returns the position itself, not the AdItem; the click handlers read items directly
            // and never call this.
            return position;
	    }

	    @Override
	    public long getItemId(int position) {
            return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row carries its ViewHolder as its tag, but both views are still looked up
            // on every call; the name and icon are set on every call, so a reused row never keeps
            // the previous entry's data.
            if (convertView == null){
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.splash_adview_listitem, null);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }

            vh.appIcon = (ImageView)convertView.findViewById(R.id.appicon);
            vh.appName = (TextView)convertView.findViewById(R.id.appname);

            vh.appName.setText(items.get(position).getName());

            // Picasso loads the icon from the AdItem's icon value in the background and places it
            // into this row's image view.
            Picasso.with(context).load(items.get(position).getAdIcon()).into(vh.appIcon);

             return convertView;
           }
           class ViewHolder{
                  ImageView appIcon; 
                  TextView appName;

                  private ViewHolder() {}
           }

  }
   
   /**
    * Behaves like GridAdAdapter but inflates splash_adview_listitem2 for the horizontal strip; as
    * a non-static inner class it also keeps a reference to the enclosing Exit_Activity.
    */
   public class HorizontalAdAdapter extends BaseAdapter{
	    Context context;
	    LayoutInflater inflater;
	    ArrayList<AdItem> items;
	    
	    public HorizontalAdAdapter(Context context, ArrayList<AdItem> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
	    }

	    @Override
	    public int getCount() {
            return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
            return position;
	    }

	    @Override
	    public long getItemId(int position) {
            return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null){
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.splash_adview_listitem2, null);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }

            vh.appIcon = (ImageView)convertView.findViewById(R.id.appicon);
            vh.appName = (TextView)convertView.findViewById(R.id.appname);

            vh.appName.setText(items.get(position).getName());

            Picasso.with(context).load(items.get(position).getAdIcon()).into(vh.appIcon);

            return convertView;
           }
           class ViewHolder{
                  ImageView appIcon; 
                  TextView appName;

                  private ViewHolder() {}
           }
   }

}
