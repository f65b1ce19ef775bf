/*
 * One object whose type and target fields decide its role: a bitmap encoder, a response snapshot,
 * a synchronized counter with a callback, or a task listener that resumes a coroutine or passes a
 * failure on. The constructor sets up either the JPEG encoder or a zero counter. Each method casts
 * target to what its role needs without checking, so a mismatched role throws ClassCastException.
 */
package app.dynamic.settings;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.h0_2;
import com.bumptech.glide.load.resource.bitmap.a0_2;

import loading.LoadOptions;
import app.task.BillingResult;
import transcoding.ResourceConverter;

import java.io.ByteArrayOutputStream;

/**
 * Library code that R8 merged into CallbackAdapter: Glide's BitmapBytesTranscoder (JPEG quality
 * 100), Play Billing's BillingResult snapshot, a reference count, and kotlinx-coroutines-play-services'
 * Task await (onFailure / onSuccess kinds 0 and 1). The published libraries hold their own; only
 * library copies (WidgetDrawingUtils' Glide registry and billing parser) create these kinds, so this
 * stays out of the build.
 */
final class CallbackAdapterLibraryCopies implements ResourceConverter {

    public int type;
    public Object target;

    private void initFields(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * For any value but 5 this is compression mode: `target` is JPEG and `type` is quality 100.
     * For 5 it is a zero counter with a null target.
     */
    private void initCompression(int type) {
        if (type != 5) {
            initFields(Bitmap.CompressFormat.JPEG, 100);
        } else {
            this.type = 0;
        }
    }

    public CallbackAdapterLibraryCopies(int type) {
        initCompression(type);
    }


    public BillingResult toSnapshot() {
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = this.type;
        // `target` must be a String or null here.
        billingResult.debugMessage = (String) this.target;
        return billingResult;
    }

    /**
     * Synchronized together with release, so concurrent retains and releases never lose a count.
     */
    public synchronized void retain() {
        this.type++;
    }

    @Override
    public h0_2 compressBitmap(h0_2 bitmap, LoadOptions option) {
        // Compresses in memory, with the format taken from target and the quality from type (100
        // after construction).
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) bitmap.get()).compress((Bitmap.CompressFormat) this.target, this.type, stream);
        // The input resource is recycled once its bytes are taken, so the caller must not use it
        // afterwards.
        bitmap.recycle();
        return new a0_2(stream.toByteArray());
    }

    /**
     * The runnable runs on every release that leaves the count at zero or below, so extra releases
     * run it again.
     */
    public synchronized void release() {
        // Example: two retains from 0 reach 2. The first release leaves 1 and runs nothing; the
        // second reaches 0 and runs the runnable.
        if (--this.type <= 0) {
            Runnable runnable = (Runnable) this.target;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public void onFailure(Exception e) {
        // Type 0 hands the exception to the target's p, and type 1 resumes the target with
        // kotlin.e_2.a(e). Other types drop the exception.
        switch (this.type) {
            case 0:
                ((kotlinx.coroutines.channels.g) (kotlinx.coroutines.channels.p_2) this.target).p(e);
                break;
            case 1:
                ((kotlinx.coroutines.g) this.target).resumeWith(kotlin.e_2.a(e));
                break;
        }
    }

    public void onSuccess(Object o) {
        // Only type 0 resumes with the value; every other type ignores success.
        switch (this.type) {
            case 0:
                ((kotlinx.coroutines.g) this.target).resumeWith(o);
                return;
        }
    }
}
