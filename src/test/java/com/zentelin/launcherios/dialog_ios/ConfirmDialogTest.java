/*
 * Shows a ConfirmDialog on a bare Robolectric activity before each test, with a callback that
 * appends every boolean it receives to confirmed. The tests then reach the dialog's views through
 * its ConfirmBinding. Save must close the dialog and deliver true exactly once. Cancel must close
 * it and deliver nothing at all, not even false, so an empty list is the expected result.
 */
package com.zentelin.launcherios.dialog_ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.binding.ConfirmBinding;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The iOS-style confirm dialog: its texts come from the caller; only save confirms. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private final List<Boolean> confirmed = new ArrayList<>();
    private ConfirmDialog dialog;
    private ConfirmBinding binding;

    @Before
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The title and the button text are both "Reset", so the button check cannot tell which
        // argument filled it. Only the content string is distinct.
        dialog = new ConfirmDialog(activity, "Reset", "Reset all icons?", "Reset", ok -> {
            confirmed.add(ok);
            return Unit.INSTANCE;
        });
        dialog.show();
        binding = (ConfirmBinding) dialog.binding;
    }

    @Test
    public void saveClosesAndConfirms() {
        assertEquals("Reset all icons?", binding.tvContent.getText().toString());
        assertEquals("Reset", binding.btnSave.getText().toString());
        binding.btnSave.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), confirmed);
    }

    @Test
    public void cancelOnlyCloses() {
        binding.btnCancel.performClick();
        assertFalse(dialog.isShowing());
        // A size of zero rules out a cancel that reports false, which a check for true alone would
        // miss.
        assertEquals(0, confirmed.size());
    }
}
