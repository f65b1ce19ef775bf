/*
 * Joins the annotated and base descriptor contracts without adding members.
 */
package app.ads.meta;

public interface PropertyDescriptor extends AnnotatedDescriptor, Descriptor {}
