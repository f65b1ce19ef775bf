/*
 * Value object for an ad request with a preload flag and an optional collapsible flag; equality
 * and hashing cover both fields.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class AdRequest2 {

  public final boolean preload;
  /**
   * Nullable and mutable: null means unset and equals only another null.
   */
  public Boolean isCollapsible;

  public AdRequest2() {
    this.preload = false;
    this.isCollapsible = null;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AdRequest2)) {
      return false;
    }
    final AdRequest2 request = (AdRequest2) other;
    if (this.preload != request.preload) {
      return false;
    }
    return Intrinsics.areEqual(this.isCollapsible, request.isCollapsible);
  }

  @Override
  public final int hashCode() {
    // E.g. preload false and isCollapsible TRUE gives 0 * 31 + 1231 = 1231.
    final int result = (this.preload ? 1 : 0) * 31;
    return result + (this.isCollapsible == null ? 0 : this.isCollapsible.hashCode());
  }

  @Override
  public final String toString() {
    return "AdRequest(preload=" + this.preload + ", isCollapsible=" + this.isCollapsible + ")";
  }
}
