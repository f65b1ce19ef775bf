/*
 * Binds every PremiumFeature entry into a RecyclerView through FeatureAdapter. It checks that the
 * item count matches the enum and that each row's customText shows the feature's title string.
 */
package pelnozo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zentelin.launcherios.ui.premium.PremiumFeature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The premium screen lists every premium feature, each row with its title. */
@RunWith(RobolectricTestRunner.class)
public class FeatureAdapterTest {

    @Test
    public void listsEachPremiumFeatureByTitle() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new FeatureAdapter(PremiumFeature.getEntries()));
        list.measure(0, 0);
        // A layout 3000 px tall leaves room for every row, so findViewHolderForAdapterPosition
        // finds a holder for each feature instead of null for rows off screen.
        list.layout(0, 0, 1080, 3000);

        assertEquals(PremiumFeature.values().length, list.getAdapter().getItemCount());
        for (PremiumFeature feature : PremiumFeature.values()) {
            // The enum's ordinal serves as the adapter position, which holds because getEntries
            // lists the values in declaration order.
            FeatureViewHolder row = (FeatureViewHolder) list.findViewHolderForAdapterPosition(feature.ordinal());
            assertEquals(list.getContext().getString(feature.title),
                    ((TextView) row.binding.customText).getText().toString());
        }
    }
}
