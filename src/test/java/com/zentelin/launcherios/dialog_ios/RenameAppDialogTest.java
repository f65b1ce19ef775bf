/*
 * Opens a RenameAppDialog for an ItemApplication labelled Maps before each test, with a listener
 * that records every name it is handed. One test replaces the prefilled text and saves, expecting
 * the dialog closed and only the new text delivered. The other test types the same text but
 * cancels, so nothing reaches the listener even though the field changed.
 */
package com.zentelin.launcherios.dialog_ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.binding.RenameAppBinding;
import com.zentelin.launcherios.data.model.ItemApplication;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rename dialog starts on the app's shown name and hands the text typed to its listener. */
@RunWith(RobolectricTestRunner.class)
public class RenameAppDialogTest {

    private final List<String> saved = new ArrayList<>();
    private RenameAppDialog dialog;
    private RenameAppBinding binding;

    @Before
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new RenameAppDialog(activity, new ItemApplication("Maps"), name -> {
            saved.add(name);
            return Unit.INSTANCE;
        });
        dialog.show();
        binding = (RenameAppBinding) dialog.binding;
    }

    @Test
    public void saveHandsOnTheTypedName() {
        assertEquals("Maps", binding.editText.getText().toString());
        // setText replaces the whole field, so the saved value is exactly Trips and not text added
        // to Maps.
        binding.editText.setText("Trips");
        binding.btnSave.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Trips"), saved);
    }

    @Test
    public void cancelSavesNothing() {
        // The text is edited first, so an empty list shows that cancel ignores an edited field
        // too, not only an untouched one.
        binding.editText.setText("Trips");
        binding.btnCancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, saved.size());
    }
}
