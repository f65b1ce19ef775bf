/*
 * Marker subtype of ElementDescriptor with no members of its own.
 */
package app.ads.meta;

public interface ValueDescriptor extends ElementDescriptor {}
