/*
 * Marker interface: a callable descriptor that adds no members of its own.
 */
package app.ads.meta;

public interface BannerLayoutDescriptor extends CallableDescriptor {}
