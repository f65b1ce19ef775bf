/*
 * Value object for a successful load holding the loaded result, the listener and the network info;
 * the result is kept both in the inherited field and in result3, and value equality compares
 * result3, listener and network info.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class Loaded extends LoadResult {

  public final Object result3;

  public final AdListener2 listener;

  public final NetworkInfo networkInfo;

  public Loaded(
      final Object result, final AdListener2 listener, final NetworkInfo networkInfo
  ) {
    super(result);
    this.result3 = result;
    this.listener = listener;
    this.networkInfo = networkInfo;
  }

  // Bit 4 of the mask drops the network info.
  public Loaded(
      final Object result,
      final NetworkInfo networkInfo, final int mask
  ) {
    // Only bit 4 is read and the listener is always null: mask 4 drops the network info, mask 0
    // keeps it.
    this(result, (AdListener2) null, (mask & 4) != 0 ? null : networkInfo);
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
    if (!(other instanceof Loaded)) {
      return false;
    }
    final Loaded loaded = (Loaded) other;
    if (!Intrinsics.areEqual(this.result3, loaded.result3)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.listener, loaded.listener)) {
      return false;
    }
    return Intrinsics.areEqual(this.networkInfo, loaded.networkInfo);
  }

  @Override
  public final int hashCode() {
    // With all three fields null the hash is 0, since each null contributes 0 at its step.
    int result = (this.result3 == null ? 0 : this.result3.hashCode()) * 31;
    result = (result + (this.listener == null ? 0 : this.listener.hashCode())) * 31;
    return result + (this.networkInfo != null ? this.networkInfo.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "Loaded(result=" + this.result3 + ", listener=" + this.listener + ", networkInfo="
        + this.networkInfo + ")";
  }
}
