package app.adsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;

import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.entry.HakiDebugActivity;
import dev.norletor.haki.entry.HakiPreferences;

import ios.launcher.launcherios.iphone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 71: the debug screen, opened by its intent, lists the remote ad config's placements and mediation. */
@RunWith(RobolectricTestRunner.class)
public class HakiDebugActivityTest {

    @After
    public void tearDown() {
        HakiPreferences.INSTANCE.getPrefs().edit().remove("haki_ads_config").commit();
    }

    private static Chip findChip(View view) {
        if (view instanceof Chip) {
            return (Chip) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Chip chip = findChip(((ViewGroup) view).getChildAt(i));
                if (chip != null) {
                    return chip;
                }
            }
        }
        return null;
    }

    @Test
    public void thePlacementsPageShowsTheRemoteConfig() {
        Application app = HakiTestApp.start();
        HakiPreferences.INSTANCE.getPrefs().edit().putString("haki_ads_config", "{\"mediation\": \"APPLOVIN\", \"placements\": ["
                + "{\"id\": \"Main_INLINE_Bottom\", \"adType\": \"BANNER\"}, {\"id\": \"Main_General_Click\", \"adType\": \"INTERSTITIAL\"}]}").commit();
        shadowOf(Looper.getMainLooper()).idle();

        HakiDebugActivity activity = Robolectric.buildActivity(HakiDebugActivity.class,
                new Intent(app, HakiDebugActivity.class)).setup().visible().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // A swipe to the second page.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.placementRecyclerView);
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getItemCount());
        View page = (View) list.getParent();
        while (page.findViewById(R.id.settingContainer) == null) {
            page = (View) page.getParent();
        }
        assertEquals("APPLOVIN", findChip(page.findViewById(R.id.settingContainer)).getText().toString());
    }
}
