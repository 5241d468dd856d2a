package unnamed;

import android.content.Context;

import java.util.ArrayList;

import laxmi.videoprojectprank.SplashModule.Exit_Activity;

/**
 * The Splash grid's adapter: each app's icon and name, as on the exit screen's grid.
 */
public class AdAdapter extends Exit_Activity.GridAdAdapter {

	/**
	 * Adds nothing to the exit screen's adapter; only the type differs.
	 */
	public AdAdapter(Context context, ArrayList<AdItem> items) {
		super(context, items);
	}
}
