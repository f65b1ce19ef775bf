/*
 * Runs one debug tool when a dialog button is clicked, chosen by variant and not by the button
 * index, which is ignored. It opens HakiDebugActivity, AdMob's ad inspector or AppLovin's
 * mediation debugger, using the held activity.
 */
package dev.norletor.haki.entry;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.zentelin.launcherios.injection.AnrLogger;

public final class DebugDialogClickListener implements DialogInterface.OnClickListener {
    // 0: open the debug screen, 1: AdMob ad inspector, other: AppLovin mediation debugger
    public final int variant;
    public final Activity activity;

    public DebugDialogClickListener(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int variant = this.variant;
        Activity activity = this.activity;
        switch (variant) {
            case 0:
                // The activity is the Context for this explicit intent, so no new-task flag is
                // needed.
                activity.startActivity(new Intent(activity, HakiDebugActivity.class));
                return;
            case 1:
                // openAdInspector requires a listener for its close or error result, and AnrLogger
                // is passed in that role.
                MobileAds.openAdInspector(activity, new AnrLogger());
                return;
            default:
                AppLovinSdk.getInstance(activity).showMediationDebugger();
                return;
        }
    }
}
