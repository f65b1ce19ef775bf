/*
 * A bitmap processor that is built from one or two ints and fills the j0 and c_2 interface
 * methods. Both constructors end in initSingle: the one-int form passes the value as it is, and
 * the two-int form first narrows it through initPair's switch. The interface methods a, b and
 * release do no work on the bitmaps they receive, so the object keeps no state between calls.
 */
package imagefx;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.protobuf.j0;
import com.zentelin.launcherios.github.mmin18.widget.c_2;

public final class BitmapProcessor implements j0, c_2 {
    /**
     * The body is empty, so the chosen value is not stored and no later call can read it back.
     */
    private void initSingle(int value) {
    }

    // Values outside 8..29 are treated as 7.
    private void initPair(int value, int fallback) {
        // Each case from 8 to 29 hands its own value on, so 15 reaches initSingle(15), while 7, 30
        // or -1 all fall to the default and reach initSingle(7).
        switch (value) {
            case 8: {
                initSingle(value);
                break;
            }
            case 9: {
                initSingle(value);
                break;
            }
            case 10: {
                initSingle(value);
                break;
            }
            case 11: {
                initSingle(value);
                break;
            }
            case 12: {
                initSingle(value);
                break;
            }
            case 13: {
                initSingle(value);
                break;
            }
            case 14: {
                initSingle(value);
                break;
            }
            case 15: {
                initSingle(value);
                break;
            }
            case 16: {
                initSingle(value);
                break;
            }
            case 17: {
                initSingle(value);
                break;
            }
            case 18: {
                initSingle(value);
                break;
            }
            case 19: {
                initSingle(value);
                break;
            }
            case 20: {
                initSingle(value);
                break;
            }
            case 21: {
                initSingle(value);
                break;
            }
            case 22: {
                initSingle(value);
                break;
            }
            case 23: {
                initSingle(value);
                break;
            }
            case 24: {
                initSingle(value);
                break;
            }
            case 25: {
                initSingle(value);
                break;
            }
            case 26: {
                initSingle(value);
                break;
            }
            case 27: {
                initSingle(value);
                break;
            }
            case 28: {
                initSingle(value);
                break;
            }
            case 29: {
                initSingle(value);
                break;
            }
            // This branch catches every value not listed above, including the bounds just outside
            // the range, 7 and 30.
            default: {
                initSingle(7);
                break;
            }
        }
    }

    @Override
    public final void a(Bitmap source, Bitmap target) {
    }

    @Override
    public final boolean b(Context context, Bitmap bitmap, float amount) {
        return false;
    }

    @Override
    public final void release() {
    }

    /**
     * The value reaches initSingle with no range check, unlike the two-int constructor below.
     */
    public BitmapProcessor(int value) {
        initSingle(value);
    }

    /**
     * Routes the value through initPair, so an out-of-range value such as 40 ends up as
     * initSingle(7).
     */
    public BitmapProcessor(int value, int fallback) {
        initPair(value, fallback);
    }
}
