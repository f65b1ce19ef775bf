/*
 * Wraps an inline ad spec so that a failed inline ad is swapped for the fallback unit's view. When
 * the lifecycle ends with a ResultFailed whose error is an InlineAdView, it logs a warning and has
 * that view replace its content with one built by the fallback from the same activity, listener
 * and original spec; any other result goes to the wrapped spec.
 */
package dev.norletor.haki.ads.factory;

import android.app.Activity;
import android.view.View;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.ResultFailed;
import dev.norletor.haki.ads.inline.DelegatingInlineSpec;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.InlineAdProvider;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.InlineAdView;

public final class FallbackViewLifecycleListener extends DelegatingInlineSpec {

  public final InlineAdSpec lifecycleListener;
  public final HakiInline fallbackUnit;
  public final Activity activity;
  public final InlineAdListener viewListener;

  public FallbackViewLifecycleListener(final InlineAdSpec lifecycleListener,
      final HakiInline fallbackUnit, final Activity activity, final InlineAdListener viewListener
  ) {
    super(lifecycleListener);
    this.lifecycleListener = lifecycleListener;
    this.fallbackUnit = fallbackUnit;
    this.activity = activity;
    this.viewListener = viewListener;
  }

  // A failed inline ad view is refilled with the fallback unit's view.
  @Override
  public final void onLifecycleCompleted(AdResult result) {
    if (result instanceof ResultFailed) {
      ResultFailed failed = (ResultFailed) result;
      View view = failed.error instanceof View ? (View) failed.error : null;
      if (view != null) {
        if (view instanceof InlineAdView) {
          // The fallback is cast to InlineAdProvider, so it must implement it; the original spec,
          // not this wrapper, is handed to its getView.
          HakiInline inlineUnit = fallbackUnit;
          inlineUnit.getLog().w(
              "getView fallback: unit={" +
              inlineUnit.unit + "}, fallback={" + inlineUnit.fallback +
              "}, context=" + activity + ", listener=" + viewListener + ", adapter=" +
              lifecycleListener);
          ((InlineAdView) view).replaceView(
              ((InlineAdProvider) inlineUnit.fallback).getView(
                  activity, viewListener, lifecycleListener
              )
          );
          // Returning here keeps the failure from reaching the wrapped spec, since the view has
          // been refilled.
          return;
        }
      }
    }
    if (lifecycleListener != null) {
      lifecycleListener.onLifecycleCompleted(result);
    }
  }
}
