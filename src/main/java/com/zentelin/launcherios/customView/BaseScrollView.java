package com.zentelin.launcherios.customView;

import android.content.Context;
import android.widget.ScrollView;

public abstract class BaseScrollView extends ScrollView {
    protected BaseScrollView(Context context) {
        super(context);
    }
}
