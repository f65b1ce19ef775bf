/*
 * Reports which item a picker list settled on once scrolling stops. When the RecyclerView goes
 * idle and the picker has a snap listener, it takes the first or last fully visible position
 * according to the picker's gravity. It then hands that index to the PositionListener read from
 * the snap listener's picker view.
 */
package app.picker;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PositionListener;

public final class DatePickerScrollListener extends RecyclerView.OnScrollListener {
	
	public final PickerLayout picker;

	public DatePickerScrollListener(final PickerLayout picker) {
		super();
		this.picker = picker;
	}
	
	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

		// Only the idle state counts, so dragging and settling never report a position.
		if(newState == RecyclerView.SCROLL_STATE_IDLE && picker.snapListener != null ){
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			int index = -1;
			if (layoutManager instanceof LinearLayoutManager) {
				switch (picker.gravity) {
					case Gravity.START:
					case Gravity.TOP:
						index = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
						break;
					case Gravity.END:
					case Gravity.BOTTOM:
						index = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
						break;
				}
			}
			// -1 remains when the layout manager isn't linear, when the gravity isn't start, top,
			// end or bottom, or when no item is fully visible.
			if (index != -1) {
				PositionListener callback = ((com.wdullaer.materialdatetimepicker.date.c_2) picker.snapListener.pickerView).g;
				if (callback != null)
					((com.wdullaer.materialdatetimepicker.date.b) callback).a(index );
			}
		}
	}

}
