package app.widget.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.IconAdapter;
import app.picker.adapter.IconViewHolder;
import app.widget2.WidgetCard;

import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.utils.IconUtils2;

import ios.launcher.launcherios.iphone.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 23: the countdown editor sets the widget's text, date and icon. */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class CountdownEditorTest {

    @Test
    public void textDateAndIconReachTheWidget() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ItemWidgetCountdown widget = (ItemWidgetCountdown) new WidgetCard(activity, 1).itemWidget;
        CountdownEditor editor = new CountdownEditor(activity);
        editor.bindItem(widget);

        // Text: the edit button (id 5444) opens the text dialog; Save (id 123) hands the text on.
        editor.findViewById(5444).performClick();
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.input;
        input.setText("Trip to Rome");
        dialog.findViewById(123).performClick();
        // Save fades the dialog out over 300 ms before it reports the text.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("Trip to Rome", widget.getContent());

        // Date: the date picker's answer is midnight of the day picked.
        new CountdownPickerListener(editor).onDateSet(null, 2030, Calendar.MARCH, 9);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(widget.getTime());
        assertEquals(2030, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(9, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, date.get(Calendar.HOUR_OF_DAY));

        // Icon: the icon tab lists the loaded icons; a tap makes it the widget's icon.
        editor.onTabSelected(R.string.icon);
        IconAdapter icons = (IconAdapter) editor.list.getAdapter();
        assertTrue(icons.getItemCount() > 0);
        RecyclerView.ViewHolder holder = icons.onCreateViewHolder(editor.list, 0);
        icons.bindViewHolder(holder, 1);
        assertNotNull(((IconViewHolder) holder).iconView.getDrawable());
        ((IconViewHolder) holder).iconView.performClick();
        assertEquals(icons.icons.get(1), widget.getArrIcon().get(0));
        assertNotNull(IconUtils2.INSTANCE.loadIcon(activity, widget.getArrIcon()));
    }
}
