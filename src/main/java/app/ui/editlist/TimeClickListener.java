/*
 * Handles a tap on a time zone row by passing the tapped entry to the search view's callback
 * through applyTimeShow, then dismissing the search view.
 */
package app.ui.editlist;

import android.view.View;

import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;
import com.zentelin.launcherios.widget.editwidget.RemoveSelfListener;
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView;

public final class TimeClickListener implements View.OnClickListener {
    public final TimeViewHolder holder;

    public TimeClickListener(TimeViewHolder timeViewHolder) {
        this.holder = timeViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeViewHolder timeViewHolder = this.holder;
        TimeAdapter timeAdapter = timeViewHolder.adapter;
        RemoveSelfListener removeSelfListener = timeAdapter.owner;
        // The layout position indexes times, so the list must still match the rows on screen when
        // the tap happens.
        ItemTimeShow itemTimeShow = timeAdapter.times.get(timeViewHolder.getLayoutPosition());
        TimeZoneSearchView timeZoneSearchView = removeSelfListener.owner;
        timeZoneSearchView.callback.applyTimeShow(itemTimeShow);
        timeZoneSearchView.dismiss();
    }
}
