/*
 * Native unit pairing a primary inline handle with a fallback and reporting NATIVE as its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.NativeAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAdHandle;
import kotlin.jvm.internal.Intrinsics;

public final class NativeFallbackUnit extends HakiInline implements InlineAdHandle {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public NativeFallbackUnit(InlineAdHandle nativeAd, int mask) {
    // Mask 3, as MediationGroup passes, replaces both arguments with separate new adapters, so the
    // given handle is unused.
    this((mask & 1) != 0 ? new NativeAdAdapter(1) : nativeAd,
        (mask & 2) != 0 ? new NativeAdAdapter(1) : null);
  }

  public NativeFallbackUnit(InlineAdHandle nativeAd, InlineAdHandle fallback) {
    super(nativeAd, fallback);
    Intrinsics.checkNotNullParameter(nativeAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.NATIVE;
  }
}
