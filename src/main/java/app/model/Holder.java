/*
 * Keeps one UpDownListener, set once in the constructor, as its source.
 */
package app.model;

public final class Holder {
    public static final int DEFAULT_COUNT = 0;

    public final UpDownListener source;

    static {
        // instance is discarded
        new n.a(25);
    }

    public Holder(UpDownListener status) {
        this.source = status;
    }
}
