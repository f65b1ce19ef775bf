/*
 * Descriptor with annotations: lists them, finds one by fqName, offers clear().
 */
package app.ads.meta;

import java.util.Collection;

public interface AnnotatedDescriptor extends Descriptor {
    DescriptorBase findAnnotation(kotlin.reflect.jvm.internal.impl.name.c_2 fqName);

    void clear();

    Collection getAnnotations();
}
