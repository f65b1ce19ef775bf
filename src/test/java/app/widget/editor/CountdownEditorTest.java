package app.widget.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.IconAdapter;
import app.picker.adapter.IconViewHolder;
import app.widget.setup.WidgetPreviewCard;
import app.widget2.WidgetCard;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.WidgetPicker;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.utils.IconUtils2;
import com.zentelin.launcherios.view.HomeScreenView;

import ios.launcher.launcherios.iphone.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 23: the countdown's card in the widget picker opens its editor from the settings button;
 * the editor sets the widget's text, date and icon, and "Change widget" shows them on the card.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class CountdownEditorTest {

    @Test
    public void textDateAndIconReachTheWidget() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);
        WidgetPicker.row(picker, activity.getString(R.string.countdown)).performClick();
        HomeHost.idle(1000);
        WidgetPreviewCard card = home.widgetDetail;
        ItemWidgetCountdown widget = (ItemWidgetCountdown) card.itemWidget;
        card.settingsButton.performClick();
        HomeHost.idle(1000);
        CountdownEditor editor = (CountdownEditor) home.widgetSettingsPanel;
        assertTrue(editor.isAttachedToWindow());

        // Text: the edit button (id 5444) opens the text dialog; Save (id 123) hands the text on.
        editor.findViewById(5444).performClick();
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.input;
        input.setText("Trip to Rome");
        dialog.findViewById(123).performClick();
        // Save fades the dialog out over 300 ms before it reports the text.
        HomeHost.idle(400);
        assertEquals("Trip to Rome", widget.getContent());

        // Date: the timer button (id 5445) opens the date picker; OK stores midnight of the day picked.
        editor.findViewById(5445).performClick();
        HomeHost.idle(500);
        FragmentManager fragments = activity.getSupportFragmentManager();
        DatePickerDialog datePicker = (DatePickerDialog) fragments.findFragmentByTag("Datepickerdialog");
        datePicker.onDayOfMonthSelected(2030, Calendar.MARCH, 9);
        datePicker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        HomeHost.idle(500);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(widget.getTime());
        assertEquals(2030, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(9, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, date.get(Calendar.HOUR_OF_DAY));
        // Then the time picker asks for the hour.
        assertNotNull(fragments.findFragmentByTag("Timepickerdialog"));

        // Icon: the icon tab lists the loaded icons; a tap makes it the widget's icon.
        assertEquals(activity.getString(R.string.icon), editor.tabBar.tabViews[2].getText().toString());
        editor.tabBar.tabViews[2].performClick();
        HomeHost.idle(500);
        // The list lies between the tab bar and the Change button.
        assertTrue(editor.list.getHeight() > 0);
        IconAdapter icons = (IconAdapter) editor.list.getAdapter();
        assertTrue(icons.getItemCount() > 1);
        RecyclerView.ViewHolder holder = editor.list.findViewHolderForAdapterPosition(1);
        assertNotNull(((IconViewHolder) holder).iconView.getDrawable());
        ((IconViewHolder) holder).iconView.performClick();
        assertEquals(icons.icons.get(1), widget.getArrIcon().get(0));
        assertNotNull(IconUtils2.INSTANCE.loadIcon(activity, widget.getArrIcon()));

        // "Change widget" closes the editor, and the card draws its previews anew.
        Drawable before = ((ImageView) ((WidgetCard) card).firstPreview).getDrawable();
        editor.changeButton.performClick();
        HomeHost.idle(1000);
        assertFalse(editor.isAttachedToWindow());
        assertNotSame(before, ((ImageView) ((WidgetCard) card).firstPreview).getDrawable());
    }
}
