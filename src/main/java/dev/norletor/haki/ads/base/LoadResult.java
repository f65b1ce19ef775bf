/*
 * Base for load outcomes: keeps the raw result, subclasses supply the listener.
 */
package dev.norletor.haki.ads.base;

public abstract class LoadResult {

  public final Object result;

  public LoadResult(final Object result) {
    this.result = result;
  }

  public abstract AdListener2 getListener();
}
