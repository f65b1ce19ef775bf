/*
 * Marker subtype of Descriptor with no members of its own.
 */
package app.ads.meta;

public interface DescriptorBase extends Descriptor {}
