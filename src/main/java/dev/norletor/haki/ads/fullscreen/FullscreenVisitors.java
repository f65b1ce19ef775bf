package dev.norletor.haki.ads.fullscreen;

public abstract class FullscreenVisitors {
    /**
     * block runs on the new composite before it is returned, so it can set the optional callback
     * fields first.
     */
    public static final CompositeFullscreenCallback compose(FullscreenCallback callback, FullscreenCallback[] callbacks, w7.l_2 block) {
        a6.b.j(block, "block");
        v5.b list = new v5.b(2);
        list.d(callbacks);
        list.c(callback);
        FullscreenCallback[] combined = (FullscreenCallback[]) list.n(new FullscreenCallback[list.l()]);
        CompositeFullscreenCallback compositeFullscreenCallback = new CompositeFullscreenCallback(combined);
        block.invoke(compositeFullscreenCallback);
        return compositeFullscreenCallback;
    }

    public static CompositeFullscreenCallback add(FullscreenCallback callback, FullscreenCallback[] callbacks) {
        return compose(callback, callbacks, FullscreenVisitorKt$add$1.INSTANCE);
    }
}
