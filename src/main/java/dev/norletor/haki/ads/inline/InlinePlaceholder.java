/*
 * An empty final class; it declares no fields or methods.
 */
package dev.norletor.haki.ads.inline;

public final class InlinePlaceholder {}
