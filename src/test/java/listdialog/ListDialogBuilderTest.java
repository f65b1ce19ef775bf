/*
 * Builds the folder picker by hand: a ListDialogBuilder with a SingleChoiceAdapter over three
 * folder names, starting with index 1 checked, whose item click goes through
 * DialogItemClickHandler. After showing the dialog it checks the rows' text and checked state. It
 * then taps the third row and expects that index reported once and the dialog closed.
 */
package listdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckedTextView;
import androidx.appcompat.app.AppCompatActivity;
import dialogclick.DialogItemClickHandler;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The App Library's folder picker: the app's folder is checked, a tap closes it and reports the folder. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogBuilderTest {

    @Test
    public void tappingAFolderClosesThePickerAndReportsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListDialogBuilder picker = new ListDialogBuilder(activity);
        picker.getTitle().setText("Select folder");
        SingleChoiceAdapter folders = new SingleChoiceAdapter(activity, List.of("Suggestions", "Games", "Audio"), 1);
        List<Integer> picked = new ArrayList<>();
        folders.setOnItemClick(new DialogItemClickHandler(picker, index -> {
            picked.add(index);
            return Unit.INSTANCE;
        }));
        picker.getList().setAdapter(folders);
        picker.getDialog().show();
        // Idling the main looper lets the shown dialog lay out its rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        CheckedTextView games = (CheckedTextView) picker.getList().getChildAt(1);
        assertEquals("Games", games.getText().toString());
        assertTrue(games.isChecked());
        assertFalse(((CheckedTextView) picker.getList().getChildAt(2)).isChecked());

        picker.getList().getChildAt(2).performClick();
        // Idling again runs anything the click posted before the reported index and the dismissal
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), picked);
        assertFalse(picker.getDialog().isShowing());
    }
}
