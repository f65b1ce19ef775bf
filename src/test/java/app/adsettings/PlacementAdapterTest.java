/*
 * Builds one row holder from an adapter with an empty list and clicks the row twice. Each click
 * must flip the details' visibility and swap the dropdown icon's drawable resource.
 */
package app.adsettings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A placement row of the ad debug screen opens its details on a click and closes them on the next. */
@RunWith(RobolectricTestRunner.class)
public class PlacementAdapterTest {

    @Test
    public void rowClickTogglesItsDetails() {
        // A Material theme wrapper is needed so the row's Material views can inflate outside an
        // activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light);
        // onCreateViewHolder is called without a RecyclerView. The FrameLayout only serves as the
        // parent for inflation.
        PlacementViewHolder holder = new PlacementAdapter(Collections.emptyList())
                .onCreateViewHolder(new FrameLayout(context), 0);
        View row = holder.itemView.getBinding().getRoot();
        View details = row.findViewById(R.id.detailContent);
        assertEquals(View.GONE, details.getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon came from: the down arrow
        // when the details are open, the right arrow when they are closed.
        assertEquals(R.drawable.ic_dropdown_down,
                Shadows.shadowOf(holder.itemView.getBinding().dropdownIcon.getDrawable()).getCreatedFromResId());

        row.performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(R.drawable.ic_dropdown_right,
                Shadows.shadowOf(holder.itemView.getBinding().dropdownIcon.getDrawable()).getCreatedFromResId());
    }
}
