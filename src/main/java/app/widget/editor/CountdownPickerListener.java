/*
 * Receives the countdown editor's date, time, style and icon picks and writes each into the
 * editor's working widget. Style, time and icon picks redraw the preview at once. A date pick
 * stores the day at midnight and, 200 ms later, runs a ViewRemovalTask of kind 2 for the editor.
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

public final class CountdownPickerListener implements DatePickerDialog.OnDateSetListener, IconPickCallback, WidgetCallback, TimePickerDialog.OnTimeSetListener {
    public final CountdownEditor editor;

    public CountdownPickerListener(CountdownEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        CountdownEditor ce = this.editor;
        Calendar calendar = Calendar.getInstance();
        // Hour, minute and second are set to 0, so the stored time is the start of the picked day.
        // monthOfYear is zero-based, as Calendar.set expects.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        ce.widget.setTime(calendar.getTimeInMillis());
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new ViewRemovalTask(ce, 2), 200L);
    }

    @Override
    public final void onItemSelected(int layoutId) {
        CountdownEditor ce = this.editor;
        // layoutId becomes the style; refreshPreview then also shows or hides the avatar button
        // for styles 2 and 5.
        ce.widget.setStyle(layoutId);
        ce.refreshPreview();
    }

    @Override
    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        CountdownEditor ce = this.editor;
        Calendar calendar = Calendar.getInstance();
        // Example: a stored day at 00:00:00 and a pick of 14:30:00 give 14:30:00 on that same day.
        calendar.setTimeInMillis(ce.widget.getTime());
        // Only the time of day changes, so the stored date is kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        ce.widget.setTime(calendar.getTimeInMillis());
        Toast.makeText(ce.getContext(), ce.getContext().getString(R.string.done), Toast.LENGTH_SHORT).show();
        ce.refreshPreview();
    }

    @Override
    public final void onIconPicked(String icon) {
        CountdownEditor ce = this.editor;
        // The widget's icon list holds the one picked icon.
        ArrayList<Object> arrIcon = new ArrayList<>();
        arrIcon.add(icon);
        ce.widget.setArrIcon(arrIcon);
        ce.refreshPreview();
    }
}
