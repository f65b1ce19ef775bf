/*
 * Builds CompositeFullscreenCallback instances from one callback plus an array of others,
 * optionally configuring the result before handing it back.
 */
package dev.norletor.haki.ads.fullscreen;

public abstract class FullscreenVisitors {
    public static final CompositeFullscreenCallback compose(FullscreenCallback callback, FullscreenCallback[] callbacks, kotlin.jvm.functions.Function1 block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
        // The 2 is only an initial capacity. The spread array comes first and the single callback
        // last, so callbacks [a, b] with callback c give [a, b, c], and c is notified last.
        // callback is not checked, so a null one lands in the array and the composite skips it.
        kotlin.jvm.internal.SpreadBuilder list = new kotlin.jvm.internal.SpreadBuilder(2);
        list.addSpread(callbacks);
        list.add(callback);
        FullscreenCallback[] combined = (FullscreenCallback[]) list.toArray(new FullscreenCallback[list.size()]);
        CompositeFullscreenCallback compositeFullscreenCallback = new CompositeFullscreenCallback(combined);
        // The block sees the composite before it is returned, so the caller can set its function
        // fields.
        block.invoke(compositeFullscreenCallback);
        return compositeFullscreenCallback;
    }

    public static CompositeFullscreenCallback add(FullscreenCallback callback, FullscreenCallback[] callbacks) {
        // The block does nothing, so none of the composite's function fields are set.
        return compose(callback, callbacks, composite -> kotlin.Unit.INSTANCE);
    }
}
