package dev.norletor.haki.ads.inline;

public abstract class InlineVisitors {
    /**
     * Builds one fan-out listener over head and left.
     */
    public static MultiInlineListener combine(InlineAdListener left, InlineAdListener[] head) {
        // the given listeners followed by left
        kotlin.jvm.internal.SpreadBuilder total = new kotlin.jvm.internal.SpreadBuilder(2);
        total.addSpread(head);
        total.add(left);
        MultiInlineListener result = new MultiInlineListener((InlineAdListener[]) total.toArray(new InlineAdListener[total.size()]));
        return result;
    }
}
