package app.widget.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dragview.LauncherItemView;
import app.picker.adapter.ColorViewHolder;
import app.picker.adapter.IconAdapter;
import app.picker.adapter.IconViewHolder;
import app.picker.adapter.WidgetViewHolder;
import app.widget.setup.WidgetPreviewCard;
import app.widget2.WidgetCard;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.WidgetPicker;

import com.karumi.dexter.DexterActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;
import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.utils.IconUtils2;
import com.zentelin.launcherios.view.HomeScreenView;

import ios.launcher.launcherios.iphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 23: the countdown's card in the widget picker opens its editor from the settings button;
 * the editor sets the widget's text, date and icon, and "Change widget" shows them on the card.
 * Each of the style tab's layouts is drawn and can be picked. A placed widget's editor closed
 * without applying leaves the widget's background image as it was.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class CountdownEditorTest {

    /** The countdown's card in the widget picker, then its editor from the settings button. */
    private static CountdownEditor openEditor(LauncherActivity activity) {
        HomeScreenView home = activity.launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);
        WidgetPicker.row(picker, activity.getString(R.string.countdown)).performClick();
        HomeHost.idle(1000);
        home.widgetDetail.settingsButton.performClick();
        HomeHost.idle(1000);
        return (CountdownEditor) home.widgetSettingsPanel;
    }

    @Test
    public void textDateAndIconReachTheWidget() {
        LauncherActivity activity = HomeHost.startHome().get();
        CountdownEditor editor = openEditor(activity);
        WidgetPreviewCard card = activity.launcherView.widgetDetail;
        ItemWidgetCountdown widget = (ItemWidgetCountdown) card.itemWidget;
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

    @Test
    public void theEighthStyleIsDrawnAndPicked() {
        LauncherActivity activity = HomeHost.startHome().get();
        CountdownEditor editor = openEditor(activity);

        // The style tab lists the twelve layouts; the eighth (style 7) is drawn and then picked.
        editor.tabBar.tabViews[1].performClick();
        editor.list.scrollToPosition(7);
        HomeHost.idle(500);
        WidgetViewHolder holder = (WidgetViewHolder) editor.list.findViewHolderForAdapterPosition(7);
        assertNotNull(holder.imageView.getDrawable());
        holder.imageView.performClick();
        assertEquals(7, ((ItemWidgetCountdown) activity.launcherView.widgetDetail.itemWidget).getStyle());
    }

    @Test
    public void aColourPickedAndClosedKeepsThePlacedWidgetsBackgroundImage() throws Exception {
        // The colour clock asks for the location, then takes the stored forecast while it is fresh.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.getSharedPreferences("sharedpreferences", 0).edit()
                .putString("data_weather", "{\"current\":{\"dt\":" + System.currentTimeMillis() / 1000 + ",\"temp\":20.0}}").commit();
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        AddWidgetPanel picker = WidgetPicker.open(home);
        WidgetPicker.row(picker, activity.getString(R.string.color_clock)).performClick();
        // Dexter's own screen answers the permission request, then closes.
        ActivityController<DexterActivity> dexter =
                Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        HomeHost.idle(1000);
        dexter.destroy();
        ItemWidgetColorClock widget = (ItemWidgetColorClock) home.widgetDetail.itemWidget;
        home.widgetDetail.addButton.performClick();
        HomeHost.idle(1000);
        LauncherItemView placed = WidgetPicker.placed(home, widget);

        // In edit mode a tap opens the editor; the first swatch picks a photo, which is cropped.
        HomeHost.tap(home, placed);
        ColorClockEditor editor = (ColorClockEditor) home.widgetSettingsPanel;
        ((ColorViewHolder) editor.list.findViewHolderForAdapterPosition(0)).iconView.performClick();
        // The gallery and uCrop are other apps: their answers, and the file that uCrop writes.
        ShadowActivity host = shadowOf(activity);
        Intent chooser = host.getNextStartedActivityForResult().intent;
        host.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = host.getNextStartedActivityForResult().intent;
        File image = new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.receiveResult(crop, Activity.RESULT_OK, new Intent());
        editor.changeButton.performClick();
        HomeHost.idle(1000);
        assertEquals(image.getPath(), widget.getImBg());

        // Edited again: a colour is picked, then the editor is closed (its close button) without applying.
        HomeHost.tap(home, placed);
        editor = (ColorClockEditor) home.widgetSettingsPanel;
        ((ColorViewHolder) editor.list.findViewHolderForAdapterPosition(2)).iconView.performClick();
        editor.root.getChildAt(2).performClick();
        HomeHost.idle(1000);
        // A delete would run on a thread of its own.
        Thread.sleep(300);
        assertEquals(image.getPath(), widget.getImBg());
        assertTrue("the widget's background image was deleted", image.exists());
    }
}
