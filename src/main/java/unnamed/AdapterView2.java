package unnamed;

import android.view.View;
import android.widget.Adapter;

/**
 * An adapter view whose item clicks name the view itself as this type.
 */
public interface AdapterView2<T extends Adapter> {

	/**
	 * Mirrors the platform click listener, but its parent is an AdapterView2.
	 */
	interface OnItemClickListener {
		void onItemClick(AdapterView2<?> parent, View view, int position, long id);
	}
}
