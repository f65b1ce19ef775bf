/*
 * Holds, for one network, one fallback unit per ad format, eight in all, each starting with
 * default adapters in both slots. The unit fields are mutable so they can be replaced after
 * construction, while equals, hashCode and toString rest on the network alone.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.Network;
import kotlin.jvm.internal.Intrinsics;

public final class MediationGroup {

  public final Network network;
  public InterstitialFallbackUnit interstitial;
  public RewardedFallbackUnit rewarded;
  public RewardedInterstitialFallbackUnit rewardedInterstitial;
  public AppOpenFallbackUnit appOpen;
  public BannerFallbackUnit banner;
  public BannerRectangleFallbackUnit bannerRectangle;
  public BannerCollapsibleFallbackUnit bannerCollapsible;
  public NativeFallbackUnit nativeAd;

  public MediationGroup(final Network network) {
    super();
    Intrinsics.checkNotNullParameter(network, "network");
    this.network = network;
    // Mask 3 sets bits 1 and 2, so the null first argument is never used and each unit gets a
    // default primary and fallback.
    this.interstitial = new InterstitialFallbackUnit(null, 3);
    this.rewarded = new RewardedFallbackUnit(null, 3);
    this.rewardedInterstitial = new RewardedInterstitialFallbackUnit(null, 3);
    this.appOpen = new AppOpenFallbackUnit(null, 3);
    this.banner = new BannerFallbackUnit(null, 3);
    this.bannerRectangle = new BannerRectangleFallbackUnit(null, 3);
    this.bannerCollapsible = new BannerCollapsibleFallbackUnit(null, 3);
    this.nativeAd = new NativeFallbackUnit(null, 3);
  }

  @Override
  public final boolean equals(final Object other) {
    if (this != other) {
      if (!(other instanceof MediationGroup)) {
        return false;
      } else {
        final MediationGroup group = (MediationGroup) other;
        // Unit fields are ignored: two groups for the same network are equal even with different
        // units.
        return this.network == group.network;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    return this.network.hashCode();
  }

  @Override
  public final String toString() {
    return "MediationGroup(network=" + this.network + ")";
  }

}
