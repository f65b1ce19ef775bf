/*
 * Failure outcome of an ad lifecycle: a required error code plus any error object, compared by
 * value.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class ResultFailed extends AdResult {

  public final ErrorCode errorCode;
  /**
   * May hold any object; FallbackViewLifecycleListener treats a View here as the failed ad view to
   * refill.
   */
  public final Object error;

  public ResultFailed(final ErrorCode errorCode, final Object error) {
    super();
    // A null errorCode throws here, so hashCode can rely on it.
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    this.errorCode = errorCode;
    this.error = error;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ResultFailed)) {
      return false;
    }
    final ResultFailed failed = (ResultFailed) other;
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
    return "Failed(errorCode=" + this.errorCode + ", error=" + this.error + ")";
  }
}
