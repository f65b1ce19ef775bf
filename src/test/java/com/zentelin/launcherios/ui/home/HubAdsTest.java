package com.zentelin.launcherios.ui.home;
// Pending: MainActivity's navigation needs androidx.collection.SparseArrayKt (collection-ktx), which pom.xml does not list.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.BaseAdView;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.startup.AppPreferences;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.MainActivity;

import dev.norletor.haki.Haki;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Jobs 64 and 67 as the settings hub runs them under the app's own start (MyApp, HakiOS): the
 * hub's bottom banner is HakiOS's AdMob banner unit in the hub's banner frame, its native ad in the
 * top frame; the premium check on resume finds no store here, so the app stays unpaid, ads on.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = MyApp.class)
public class HubAdsTest {

    private static void collect(View view, List<BaseAdView> found) {
        if (view instanceof BaseAdView) {
            found.add((BaseAdView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void theHubShowsItsBannerAndNativePlacementsAndStaysUnpaid() throws Exception {
        AppSettings.INSTANCE.setHideOnboardingLocal(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ViewGroup banner = activity.findViewById(R.id.frBanner);
        ViewGroup nativeFrame = activity.findViewById(R.id.flAdsNative);
        assertEquals(1, banner.getChildCount());
        assertEquals(1, nativeFrame.getChildCount());
        List<BaseAdView> adViews = new ArrayList<>();
        collect(banner, adViews);
        assertFalse(adViews.isEmpty());
        assertEquals(activity.getString(R.string.li1_banner_default), adViews.get(0).getAdUnitId());

        assertFalse((Boolean) AppPreferences.Companion.getInstance().isPremium());
        assertTrue(Haki.getAdManager().enableFlow.getValue());
    }
}
