/*
 * Marker interface: a callable descriptor adding no members of its own.
 */
package app.ads.meta;

public interface InlineAdLayout extends CallableDescriptor {}
