package dev.norletor.haki.ads.inline;

public abstract class InlineVisitors {
    /**
     * Builds one fan-out listener over head and left; the invoke hook sees it before the caller
     * does.
     */
    public static MultiInlineListener combine(InlineAdListener left, InlineAdListener[] head) {
        InlineVisitorKt$add$1 invoke = InlineVisitorKt$add$1.e;
        // the given listeners followed by left
        v5.b total = new v5.b(2);
        total.d(head);
        total.c(left);
        MultiInlineListener result = new MultiInlineListener((InlineAdListener[]) total.n(new InlineAdListener[total.l()]));
        invoke.invoke(result);
        return result;
    }
}
