/*
 * Receives the day counter editor's date, time, style and icon picks and writes each into its
 * dayCounterItem. Style, time and icon picks redraw the preview at once. A date pick stores the
 * day at midnight and, after 200 ms, runs a ViewRemovalTask of kind 3 for the editor.
 */
package app.widget.editor;

import android.os.Handler;
import android.widget.Toast;

import app.picker.adapter.IconPickCallback;
import app.picker.adapter.WidgetCallback;

import com.zentelin.launcherios.widget.editwidget.ViewRemovalTask;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class ReminderPickerListener implements DatePickerDialog.OnDateSetListener, IconPickCallback, WidgetCallback, TimePickerDialog.OnTimeSetListener {
    public final DayCounterEditView editor;

    public ReminderPickerListener(DayCounterEditView editor) {
        this.editor = editor;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        DayCounterEditView self = this.editor;
        Calendar calendar = Calendar.getInstance();
        // Setting hour, minute and second to 0 stores the start of the picked day. monthOfYear is
        // zero-based, as Calendar.set expects.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        self.dayCounterItem.setTime(calendar.getTimeInMillis());
        // The Handler binds to the calling thread's looper, so this callback must arrive on a
        // looper thread such as the UI thread.
        new Handler().postDelayed(new ViewRemovalTask(self, 3), 200L);
    }

    @Override
    public final void onItemSelected(int layoutId) {
        DayCounterEditView self = this.editor;
        // layoutId becomes the day counter's style before the preview is redrawn.
        self.dayCounterItem.setStyle(layoutId);
        self.refreshPreview();
    }

    @Override
    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        DayCounterEditView self = this.editor;
        Calendar calendar = Calendar.getInstance();
        // Example: a stored day at 00:00:00 and a pick of 09:15:30 give 09:15:30 on that same day.
        calendar.setTimeInMillis(self.dayCounterItem.getTime());
        // Only the time of day changes, so the stored date is kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        self.dayCounterItem.setTime(calendar.getTimeInMillis());
        Toast.makeText(self.getContext(), self.getContext().getString(R.string.done), Toast.LENGTH_SHORT).show();
        self.refreshPreview();
    }

    @Override
    public final void onIconPicked(String icon) {
        DayCounterEditView self = this.editor;
        // The widget's icon list holds the one picked icon.
        ArrayList<Object> arrIcon = new ArrayList<>();
        arrIcon.add(icon);
        self.dayCounterItem.setArrIcon(arrIcon);
        self.refreshPreview();
    }
}
