/*
 * Pairs a name with a raw list of entries, both fixed at construction. The list is stored by
 * reference, so later changes made through it show up in this object.
 */
package app.model;

import java.util.Collections;
import java.util.List;

public final class Group {
    /**
     * Declared but not read by the code in this class.
     */
    public static final int DEFAULT_FLAG = 0;
    public final List entries;
    public final String name;

    static {
        // result is discarded
        Collections.unmodifiableList((List) new com.airbnb.lottie.parser.moshi.a(27).e);
    }

    public Group(String name, List entries) {
        this.name = name;
        this.entries = entries;
    }

}
