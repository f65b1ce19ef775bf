/*
 * Two helpers read extension values from an extendable message and return null instead of reading
 * when a value is not there. getExtensionOrNull returns null when the message's m check is false.
 * getRepeatedOrNull returns null when the index is past the stored list.
 */
package metadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.b0_2;
import kotlin.reflect.jvm.internal.impl.protobuf.k_2;
import kotlin.reflect.jvm.internal.impl.protobuf.o_2;
import kotlin.reflect.jvm.internal.impl.protobuf.p_2;

public abstract class ProtoExtensions {
    public static final Object getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<?> extendableMessage, p_2 extension) {
        a6.b.j(extendableMessage, "<this>");
        a6.b.j(extension, "extension");
        return extendableMessage.m(extension) ? extendableMessage.k(extension) : null;
    }

    /**
     * For extensions whose descriptor flag f is false, this throws IllegalArgumentException before
     * any index check. A null stored value counts as size 0, so any index at or above the size,
     * such as index 2 on a two-element list, yields null. Negative indexes pass this check and
     * reach List.get.
     */
    public static final Object getRepeatedOrNull(GeneratedMessageLite.ExtendableMessage<?> extendableMessage, p_2 extension, int index) {
        a6.b.j(extendableMessage, "<this>");
        extendableMessage.q(extension);
        k_2 extensions = extendableMessage.c;
        extensions.getClass();
        o_2 descriptor = extension.d;
        if (!descriptor.f) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        b0_2 fields = extensions.a;
        Object values = fields.f(descriptor);
        Object result = null;
        if (index >= (values == null ? 0 : ((List) values).size())) {
            return null;
        }
        extendableMessage.q(extension);
        if (!descriptor.f) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        Object repeatedValues = fields.f(descriptor);
        if (repeatedValues == null) {
            throw new IndexOutOfBoundsException();
        }
        // The element at index is passed through extension.a, and that result is returned.
        result = extension.a(((List) repeatedValues).get(index));
        return result;
    }
}
