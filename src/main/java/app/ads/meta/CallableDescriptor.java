/*
 * Marker interface: an annotated descriptor that adds no members of its own.
 */
package app.ads.meta;

public interface CallableDescriptor extends AnnotatedDescriptor {}
