/*
 * Pairs the mediation network a request went through with the network name that answered, compared
 * by value.
 */
package dev.norletor.haki.ads.base;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkInfo {

  public final Network requestMediation;
  public final String responseNetwork;

  /**
   * Argument order is the reverse of the field order: responseNetwork first, then
   * requestMediation.
   */
  public NetworkInfo(final String responseNetwork,
      final Network requestMediation) {
    this.requestMediation = requestMediation;
    this.responseNetwork = responseNetwork;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof NetworkInfo)) {
      return false;
    }
    final NetworkInfo info = (NetworkInfo) other;
    // requestMediation is an enum, so != is a full comparison.
    if (this.requestMediation != info.requestMediation) {
      return false;
    }
    return Intrinsics.areEqual(this.responseNetwork, info.responseNetwork);
  }

  @Override
  public final int hashCode() {
    // Either field may be null and then adds 0; e.g. both null hashes to 0.
    final int result = (this.requestMediation == null ? 0 : this.requestMediation.hashCode()) * 31;
    return result + (this.responseNetwork != null ? this.responseNetwork.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return new StringBuilder("NetworkInfo(requestMediation=")
        .append(this.requestMediation)
        .append(", responseNetwork=").append(this.responseNetwork).append(')').toString();
  }
}
