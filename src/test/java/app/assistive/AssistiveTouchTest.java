package app.assistive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.SharedPreferences;

import app.picker.view.ShortcutItemView;
import app.ui.grid.FavoritesGrid;

import com.zentelin.launcherios.service.ServiceControl;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 55: ServiceControl's code 19 shows the button, whose gestures run the mapped actions. */
@RunWith(RobolectricTestRunner.class)
public class AssistiveTouchTest {
    private ServiceControl service;
    private AssistiveTouch touch;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        prefs = service.getSharedPreferences("sharedpreferences", 0);
        // the service's overlay: its global actions run through the control center's handleAction
        touch = service.assistiveTouch;
    }

    @Test
    public void code19ShowsTheButtonAndGesturesRunTheirActions() {
        prefs.edit().putBoolean("assistive_touch", true).putInt("single_tap", 1).putInt("double_tap", 3)
                .putInt("long_press", 10).commit();
        touch.handle(19);
        assertNotNull(touch.iconView);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(touch.windowManager)).getViews().contains(touch.iconView));

        touch.iconView.onSingleTap();
        touch.iconView.onDoubleTap();
        touch.iconView.onLongPress();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());

        prefs.edit().putBoolean("assistive_touch", false).commit();
        touch.handle(19);
        assertNull(touch.iconView);
    }

    @Test
    public void theDefaultSingleTapOpensTheStoredMenu() {
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_home_assistive", "[1,20,23]").commit();
        touch.handle(19);
        touch.iconView.onSingleTap();
        assertNotNull(touch.menuView);
        assertEquals(1, AssistiveIconView.state);
        FavoritesGrid grid = (FavoritesGrid) ((android.view.ViewGroup) touch.menuView.getChildAt(0)).getChildAt(0);
        assertEquals(3, grid.getSize());

        // A tap on the Home cell closes the menu and goes home.
        touch.onShortcutChosen((ShortcutItemView) grid.items.get(0));
        assertNull(touch.menuView);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());
    }
}
