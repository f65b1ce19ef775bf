package dev.norletor.haki.ads.base;

/**
 * Callbacks for a single ad's load, show and dismiss stages.
 */
public interface AdListener2 {

  void onEvent(Object event);

  void onLoaded(Loaded loaded);

  void onFailed(LoadFailed failed);

  void onShown();

  void onDismissed();
}
