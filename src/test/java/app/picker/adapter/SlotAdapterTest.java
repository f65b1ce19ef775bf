/*
 * Builds one SlotAdapter cell outside any RecyclerView and clicks its delete button and then its
 * photo, checking which listener methods run and in what order.
 */
package app.picker.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In the photo editor a slot's delete button removes that photo and a tap on the photo selects it. */
@RunWith(RobolectricTestRunner.class)
public class SlotAdapterTest {

    @Test
    public void deleteButtonRemovesAndPhotoTapSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> calls = new ArrayList<>();
        // The paths are copied into an ArrayList because a list from Arrays.asList alone has a
        // fixed size and rejects removal.
        SlotAdapter adapter = new SlotAdapter(new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")), new ItemActionListener() {
            @Override
            public void onItemRemoved(int position) {
                calls.add("removed " + position);
            }

            @Override
            public void onItemSelected(int position) {
                calls.add("selected " + position);
            }
        });
        // The holder is created with view type 0 but is never bound or attached to a RecyclerView,
        // so it has no adapter position.
        SlotViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        RelativeLayout cell = (RelativeLayout) holder.itemView;
        // The delete button is the cell's last child; the photo sits in the card.
        View deleteButton = cell.getChildAt(cell.getChildCount() - 1);
        ImageView photo = holder.slotIcon;

        deleteButton.performClick();
        photo.performClick();

        // Both calls therefore carry -1, RecyclerView's NO_POSITION, and removal is reported
        // before selection.
        assertEquals(Arrays.asList("removed -1", "selected -1"), calls);
    }
}
