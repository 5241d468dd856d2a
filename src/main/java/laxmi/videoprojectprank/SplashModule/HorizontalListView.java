package laxmi.videoprojectprank.SplashModule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row: a platform GridView with a column for each item.
 */
public class HorizontalListView extends GridView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// One column per item keeps every item in a single row; an empty adapter still gets one
		// column.
		setNumColumns(Math.max(1, adapter.getCount()));
		super.setAdapter(adapter);
	}
}
