/*
 * Gson exclusion strategy that never skips a whole class, but drops every field whose name
 * contains "ClassLoader" or "mFlags", ignoring case, from serialization and deserialization.
 */
package dev.norletor.haki;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GsonExclusions implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    // Leaves class loader and flag fields out of the serialized output
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        Intrinsics.checkNotNullParameter(f, "f");
        String name = f.getName();
        Intrinsics.checkNotNullExpressionValue(name, "f.name");
        // The third argument true makes the match ignore case, so fields named parentClassloader
        // or MFLAGS are skipped as well.
        if (!StringsKt.contains(name, "ClassLoader", true)) {
            String name2 = f.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "f.name");
            if (!StringsKt.contains(name2, "mFlags", true)) {
                return false;
            }
        }
        return true;
    }
}
