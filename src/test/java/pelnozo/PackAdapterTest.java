/*
 * Lays out PackAdapter rows for in-app products that differ only in price text. It checks each
 * row's struck price and discount label, and that a tap on a row passes that row's position to the
 * click callback. A second case checks that a price with no number in it is shown unchanged.
 */
package pelnozo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import dev.norletor.haki.billing.InAppProduct;
import dev.norletor.haki.billing.Price;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The premium packs: each row strikes the price its discount undoes, and a tap names its row. */
@RunWith(RobolectricTestRunner.class)
public class PackAdapterTest {

    /**
     * Only the price text varies between packs; the other product and price fields stay fixed.
     */
    private static InAppProduct pack(String price) {
        return new InAppProduct("pack", new Price(0, "USD", price, ""), "Pack", null);
    }

    private static PackViewHolder row(RecyclerView list, int position) {
        return (PackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Measures and lays out the list at 1080 × 3000 so that every row is bound and
     * findViewHolderForAdapterPosition can return it.
     */
    private static RecyclerView show(PackAdapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    @Test
    public void struckPriceUndoesTheRowsDiscount() {
        List<Object> taps = new ArrayList<>();
        RecyclerView list = show(new PackAdapter(new ArrayList<>(Arrays.asList(pack("$3.00"), pack("$2.99"), pack("$29.99"))), i -> {
            taps.add(i);
            return Unit.INSTANCE;
        }));
        assertEquals("", ((TextView) row(list, 0).binding.tvOptionPrice).getText().toString());
        assertEquals(View.GONE, row(list, 0).binding.tvDiscount.getVisibility());
        // With the 70% discount that this row shows, 2.99 / 0.30 ≈ 9.967, which is displayed
        // rounded to $9.97.
        assertEquals("$9.97", ((TextView) row(list, 1).binding.tvOptionPrice).getText().toString());
        assertEquals("-70%", ((TextView) row(list, 1).binding.tvDiscount).getText().toString());
        assertEquals("$300", ((TextView) row(list, 2).binding.tvOptionPrice).getText().toString());
        row(list, 2).itemView.performClick();
        assertEquals(Arrays.asList(2), taps);
    }

    @Test
    public void priceWithoutANumberStaysAsItIs() {
        RecyclerView list = show(new PackAdapter(new ArrayList<>(Arrays.asList(pack("$1"), pack("Free"))), i -> Unit.INSTANCE));
        // Free holds no number, so no struck price is worked out and the text is kept as given.
        assertEquals("Free", ((TextView) row(list, 1).binding.tvOptionPrice).getText().toString());
    }
}
