/*
 * Mutable value object describing why showing an ad failed, with an error code and an optional
 * error.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFailed {

  /**
   * Fields are not final so callers can fill them after construction, as the int constructor
   * leaves them unset.
   */
  public ErrorCode errorCode;
  public Object error;

  public ShowFailed(final ErrorCode errorCode, final Object error) {
    this.errorCode = errorCode;
    this.error = error;
  }

  public ShowFailed() {
    this.errorCode = ErrorCode.OTHER_AD_SHOWING;
    this.error = null;
  }

  // Leaves both fields unset.
  public ShowFailed(final int i) {
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShowFailed)) {
      return false;
    }
    final ShowFailed failed = (ShowFailed) other;
    if (this.errorCode != failed.errorCode) {
      return false;
    }
    return Intrinsics.areEqual(this.error, failed.error);
  }

  @Override
  public final int hashCode() {
    final int result = this.errorCode.hashCode() * 31;
    return result + (this.error == null ? 0 : this.error.hashCode());
  }

  @Override
  public final String toString() {
    // Same text form as ResultFailed, so a logged string alone does not tell the two apart.
    return "Failed(errorCode=" + this.errorCode + ", error=" + this.error + ")";
  }
}
