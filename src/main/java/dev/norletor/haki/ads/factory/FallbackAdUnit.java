/*
 * Base for units holding a primary ad unit and a non-null fallback; subclasses supply the type.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdUnit;
import dev.norletor.haki.ads.base.Network;
import kotlin.jvm.internal.Intrinsics;

public abstract class FallbackAdUnit implements AdUnit {

  public final AdUnit unit;
  public final AdUnit fallback;

  public FallbackAdUnit(final AdUnit unit, final AdUnit fallback) {
    super();
    Intrinsics.checkNotNullParameter(unit, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
    this.unit = unit;
    this.fallback = fallback;
  }

  /**
   * Network and unit id always come from the primary unit, never from the fallback.
   */
  @Override
  public final Network network() {
    return this.unit.network();
  }

  @Override
  public final String unitId() {
    return this.unit.unitId();
  }
}
