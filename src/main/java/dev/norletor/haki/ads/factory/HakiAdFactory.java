/*
 * Holds the list of mediation groups and compares factories by that list.
 */
package dev.norletor.haki.ads.factory;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HakiAdFactory {

  public final List<MediationGroup> mediationGroups;

  public HakiAdFactory(final List<MediationGroup> mediationGroups) {
    this.mediationGroups = mediationGroups;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HakiAdFactory)) {
      return false;
    }
    final HakiAdFactory factory = (HakiAdFactory) other;
    // List equality delegates to MediationGroup.equals, which looks only at the network, so
    // factories with the same networks in the same order are equal whatever units they hold.
    return Intrinsics.areEqual(this.mediationGroups, factory.mediationGroups);
  }

  @Override
  public final int hashCode() {
    return this.mediationGroups.hashCode();
  }

  @Override
  public final String toString() {
    return "HakiAdFactory(mediationGroups=" + this.mediationGroups + ')';
  }
}
