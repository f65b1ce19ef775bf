/*
 * Builds the dynamic island settings screen in code: a full-size RelativeLayout holds a
 * ScrollView, which holds a DynamicIslandPage. The page is stored in the inherited loader field
 * and is given this activity through setDialogPerResult.
 */
package com.zentelin.launcherios.ui.dynamic_setting;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.dynamic.settings.DynamicIslandPage;

import com.zentelin.launcherios.ui.LauncherBaseActivity;

import kotlinx.coroutines.a0_2;

public class ActivityDynamic extends LauncherBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RelativeLayout mainLayout = new RelativeLayout(this);
        ScrollView scrollView = new ScrollView(this);
        // Stretches the page to at least the viewport height when its content is shorter.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        a0_2.W(scrollView);
        mainLayout.addView(scrollView, -1, -1);
        DynamicIslandPage contentDynamicPage = new DynamicIslandPage(this);
        this.loader = contentDynamicPage;
        contentDynamicPage.setDialogPerResult(this);
        scrollView.addView(this.loader, -1, -1);
        setContentView(mainLayout);
    }
}
