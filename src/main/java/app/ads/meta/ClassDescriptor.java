/*
 * Combines the annotated, base and type-parameter contracts; declares no members itself.
 */
package app.ads.meta;

public interface ClassDescriptor extends AnnotatedDescriptor, Descriptor, app.ads.meta.TypeParameterContainer {}
