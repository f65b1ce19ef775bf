package com.zentelin.launcherios.customView;

import android.content.Context;
import android.widget.ScrollView;

public abstract class BaseScrollView extends ScrollView {
    /**
     * Passes a null context to ScrollView.
     */
    protected BaseScrollView() {
        super((Context) null);
    }
}
