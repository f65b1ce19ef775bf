/*
 * Wraps a RenderScript Gaussian blur intrinsic in an object whose calls must come in order. The
 * context and script are created once and kept. Allocations shaped like the prepared bitmap are
 * made on each prepare. release destroys and nulls everything, so a later prepare starts from
 * scratch.
 */
package com.zentelin.launcherios.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * The blur view's stock blur (the home wallpaper editor uses it alone): RenderScript's Gaussian
 * blur. prepare sizes it for one bitmap; blur reads input and writes output; release frees it.
 */
public class b {
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Allocation blurInput;
    private Allocation blurOutput;

    /** False when RenderScript is not available; radius is at most 25. */
    public boolean prepare(Context context, Bitmap buffer, float radius) {
        // Creation happens only on the first prepare or after release. Later calls reuse the
        // script and change only the radius and the allocations.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Releasing on failure leaves every field null, so the next prepare tries creation
                // again.
                release();
                return false;
            }
        }
        blurScript.setRadius(radius);
        // The allocations take buffer's type, so the bitmaps later passed to blur must match
        // buffer's size and config.
        blurInput = Allocation.createFromBitmap(renderScript, buffer,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
        return true;
    }

    public void release() {
        if (blurInput != null) {
            blurInput.destroy();
            blurInput = null;
        }
        if (blurOutput != null) {
            blurOutput.destroy();
            blurOutput = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    /**
     * Needs a prior prepare that returned true; otherwise the allocations and script are null and
     * this throws.
     */
    public void blur(Bitmap input, Bitmap output) {
        blurInput.copyFrom(input);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(output);
    }
}
