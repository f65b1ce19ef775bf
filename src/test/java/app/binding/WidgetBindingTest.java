/*
 * Checks the widget view bindings by building a RelativeLayout whose children carry the ids the
 * bindings look up, binding it, and comparing the bound fields with those same views by identity.
 * A tree that lacks a required view must fail with a NullPointerException whose message names the
 * missing id. The colour sheet binding is inflated from its layout rather than bound to a
 * hand-built tree.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget bindings find their views by id and name the first one that is missing. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every tree gets a background image and a custom text view; withClocks adds the date and time
     * TextClocks, so false yields a tree with neither tvDate nor tvTime.
     */
    private RelativeLayout widget(boolean withClocks) {
        RelativeLayout root = new RelativeLayout(context);
        AppCompatImageView bg = new AppCompatImageView(context);
        bg.setId(R.id.ivBg);
        root.addView(bg);
        TextView custom = new TextView(context);
        custom.setId(R.id.tv_custom);
        root.addView(custom);
        if (withClocks) {
            TextClock date = new TextClock(context);
            date.setId(R.id.tvDate);
            root.addView(date);
            TextClock time = new TextClock(context);
            time.setId(R.id.tvTime);
            root.addView(time);
        }
        return root;
    }

    @Test
    public void clockBindingBindsItsViewsOrNamesTheFirstMissing() {
        RelativeLayout root = widget(true);
        // bind takes the root as given, so getRoot must return that same object and timeView must
        // be the tvTime child found in it.
        ClockWidgetBinding binding = ClockWidgetBinding.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.tvTime), binding.timeView);

        // Both clock views are missing here, yet the message must end with tvDate, so the check
        // also pins tvDate as the first id the clock binding looks up.
        try {
            ClockWidgetBinding.bind(widget(false));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/tvDate"));
        }
    }

    @Test
    public void customBindingUsesTheRootAsContainer() {
        // The clockless tree is enough because the custom binding takes the root itself as its
        // container instead of looking up a child.
        RelativeLayout root = widget(false);
        CustomWidgetBinding binding = CustomWidgetBinding.bind(root);
        assertSame(root, binding.container);
        assertSame(root, binding.getRoot());
    }

    @Test
    public void colourSheetInflatesWithItsAlphaBar() {
        // A null parent inflates the sheet without attaching it anywhere, and its root must be a
        // ConstraintLayout.
        BottomDialogColorBinding binding = BottomDialogColorBinding.inflate(LayoutInflater.from(context), null);
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        assertEquals(R.id.seek_alpha, binding.alphaSeekBar.getId());
    }
}
