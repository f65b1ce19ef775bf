package dev.norletor.haki.ads.base;

/**
 * Callbacks for a single ad's load, show and dismiss stages. A listener that only hears paid
 * events (the Meta fullscreen listeners) leaves the others as they are.
 */
public interface AdListener2 {

  void onEvent(Object event);

  default void onLoaded(Loaded loaded) {}

  default void onFailed(LoadFailed failed) {}

  default void onShown() {}

  default void onDismissed() {}
}
