/*
 * Value object for a failed load, carrying an error code, the raw result, the listener to notify
 * and the network info. The result is stored twice, in the inherited result field and in result2,
 * and equals, hashCode and toString use result2 together with the other three fields.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFailed extends LoadResult {

  public final ErrorCode errorCode;

  public final Object result2;

  public final AdListener2 listener;

  public final NetworkInfo networkInfo;

  public LoadFailed(
      final ErrorCode errorCode, final Object result,
      final AdListener2 listener,
      final NetworkInfo networkInfo
  ) {
    super(result);
    this.errorCode = errorCode;
    this.result2 = result;
    this.listener = listener;
    this.networkInfo = networkInfo;
  }

  // Bit 2 of the mask drops the result, bit 8 drops the network info.
  public LoadFailed(
      final ErrorCode errorCode, final Object result,
      final NetworkInfo networkInfo, final int mask
  ) {
    // The listener is always null on this path; e.g. mask 10 (bits 2 and 8) keeps only the error
    // code.
    this(errorCode, (mask & 2) != 0 ? null : result, (AdListener2) null,
        (mask & 8) != 0 ? null : networkInfo);
  }

  @Override
  public final AdListener2 getListener() {
    return this.listener;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LoadFailed)) {
      return false;
    }
    final LoadFailed failed = (LoadFailed) other;
    if (this.errorCode != failed.errorCode) {
      return false;
    }
    if (!Intrinsics.areEqual(this.result2, failed.result2)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.listener, failed.listener)) {
      return false;
    }
    return Intrinsics.areEqual(this.networkInfo, failed.networkInfo);
  }

  @Override
  public final int hashCode() {
    // Fields fold left to right as h * 31 + next, nulls counting 0; errorCode is dereferenced
    // directly, so it must be non-null here.
    int result = this.errorCode.hashCode() * 31;
    result = (result + (this.result2 == null ? 0 : this.result2.hashCode())) * 31;
    result = (result + (this.listener == null ? 0 : this.listener.hashCode())) * 31;
    return result + (this.networkInfo != null ? this.networkInfo.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "Failed(errorCode=" + this.errorCode + ", result=" + this.result2 + ", listener="
        + this.listener + ", networkInfo=" + this.networkInfo + ")";
  }
}
