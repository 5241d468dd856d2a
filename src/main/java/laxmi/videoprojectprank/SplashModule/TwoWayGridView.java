/*
 * Adapts the platform grid's item clicks to the AdapterView2 listener type, so code written
 * against AdapterView2 can use a plain GridView.
 */
package laxmi.videoprojectprank.SplashModule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import unnamed.AdapterView2;

/**
 * The Splash grid: a platform GridView whose item clicks reach an AdapterView2 listener.
 */
public class TwoWayGridView extends GridView implements AdapterView2<ListAdapter> {

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This is an overload, not an override: it installs one platform listener that forwards each
	 * click.
	 */
	public void setOnItemClickListener(final AdapterView2.OnItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the grid itself as parent, because the platform's parent argument is not
				// an AdapterView2.
				listener.onItemClick(TwoWayGridView.this, view, position, id);
			}
		});
	}
}
