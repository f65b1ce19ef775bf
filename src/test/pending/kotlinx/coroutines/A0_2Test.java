// Pending: passes only with native graphics, which Robolectric 4.18.1 ships for Linux x86_64, not Arm.
package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The installing app's icon: a mutable rounded grey square (transparent in the corners) that the
 * icon view draws the turning overlay onto; the overlay keeps its corners clear.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class A0_2Test {

    @Test
    public void installingIconIsARoundedSquareTheViewCanDrawOn() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap icon = a0_2.g(context, 162, 162 * 42f / 180f);
        Bitmap overlay = a0_2.k(162);

        assertTrue(icon.isMutable());
        assertEquals(162, icon.getWidth());
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(255, Color.alpha(icon.getPixel(81, 81)));
        assertEquals(0, Color.alpha(overlay.getPixel(0, 0)));
    }
}
