package com.zentelin.launcherios.customView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // Uses SlowSmoothScroller instead of the default scroller. The state argument is not used.
        SlowSmoothScroller slowSmoothScroller = new SlowSmoothScroller(recyclerView.getContext());
        slowSmoothScroller.setTargetPosition(i);
        startSmoothScroll(slowSmoothScroller);
    }

    /**
     * The superclass gets a null context.
     */
    protected SpeedyLinearLayoutManager() {
        super(null);
    }
}
