/*
 * Bundles a header, a raw list of items, an owning Holder and a title into fixed references; the
 * items list is kept as passed.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
    public final List items;
    public static final int EMPTY_INDEX = 0;
    public final Holder owner;

    public final String title;

    public final InstallReferrerStateListener2 header;

    static {
        // result is discarded
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The parameter order (header, items, holder, title) differs from the field declaration order,
     * so callers must follow the parameters, not the fields.
     */
    public Section(InstallReferrerStateListener2 header, List items, Holder holder, String title) {
        this.header = header;
        this.items = items;
        this.owner = holder;
        this.title = title;
    }

}
