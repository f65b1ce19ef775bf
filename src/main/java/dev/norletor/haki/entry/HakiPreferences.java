/*
 * Declares the library's persisted settings: a singleton store named haki_preferences and one
 * PrefStateFlow per setting. Each flow is bound to that store under a haki_ key with a default
 * value. The static block builds INSTANCE first because every flow takes it as its owner, and all
 * flows exist once the class is loaded. Settings cover durations in milliseconds, the inline
 * border color, parsed ad and update configs, factory toggles, and per-format preload and reload
 * toggles.
 */
package dev.norletor.haki.entry;

import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.dto.AdManagerActivate;
import dev.norletor.haki.controller.dto.AdManagerConfig;
import dev.norletor.haki.controller.dto.AppUpdateConfig;
import dev.norletor.haki.preference.PreferenceBase;
import dev.norletor.haki.preference.PrefStateFlow;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class HakiPreferences extends PreferenceBase {

    public static final HakiPreferences INSTANCE;
    /**
     * Defaults to a new empty list, created once in the static block.
     */
    public static final PrefStateFlow<ArrayList<String>> testDeviceIds;
    /**
     * Each flow is typed by its default: Long for durations in milliseconds, String for the color,
     * Boolean for toggles and a DTO class for parsed configs.
     */
    public static final PrefStateFlow<Long> fullscreenTimebase;
    public static final PrefStateFlow<Long> fullscreenTimebaseDecayMax;
    public static final PrefStateFlow<Long> fullscreenLockTimeout;
    public static final PrefStateFlow<Long> fullscreenTimeout;
    public static final PrefStateFlow<Long> fullscreenFallbackTimeout;
    public static final PrefStateFlow<String> inlineBorderColor;
    public static final PrefStateFlow<Long> inlineTimeout;
    public static final PrefStateFlow<AdManagerActivate> adsActivate;
    public static final PrefStateFlow<AdManagerConfig> adsConfig;
    public static final PrefStateFlow<Boolean> appUpdatePlugin;
    public static final PrefStateFlow<AppUpdateConfig> appUpdateConfig;
    public static final PrefStateFlow<Boolean> factoryUsingFallback;
    public static final PrefStateFlow<Boolean> factoryUsingPolicyDetector;
    public static final PrefStateFlow<Boolean> factoryUsingFullscreenPreloader;
    public static final PrefStateFlow<Boolean> factoryUsingFullscreenLocker;
    public static final PrefStateFlow<Boolean> factoryUsingFullscreenStrategy;
    public static final PrefStateFlow<Boolean> factoryUsingInlinePreloader;
    public static final PrefStateFlow<Boolean> factoryUsingInlineRefresher;
    public static final PrefStateFlow<Boolean> factoryUsingInlineCustomizer;
    public static final PrefStateFlow<Boolean> preloadInterstitial;
    public static final PrefStateFlow<Boolean> preloadAppOpen;
    public static final PrefStateFlow<Boolean> preloadRewarded;
    public static final PrefStateFlow<Boolean> preloadRewardedInterstitial;
    public static final PrefStateFlow<Boolean> preloadBanner;
    public static final PrefStateFlow<Boolean> preloadBannerCollapsible;
    public static final PrefStateFlow<Boolean> preloadBannerRectangle;
    public static final PrefStateFlow<Boolean> preloadNative;
    public static final PrefStateFlow<Boolean> reloadInterstitial;
    public static final PrefStateFlow<Boolean> reloadAppOpen;
    public static final PrefStateFlow<Boolean> reloadRewarded;
    public static final PrefStateFlow<Boolean> reloadRewardedInterstitial;
    public static final PrefStateFlow<Boolean> reloadBanner;
    public static final PrefStateFlow<Boolean> reloadBannerRectangle;
    public static final PrefStateFlow<Boolean> reloadNative;
    public static final PrefStateFlow<Boolean> reloadNativeDefaultOff;
    public static final PrefStateFlow<Boolean> factoryUsingDebugInterceptor;

    static {
        HakiPreferences hakiPreferences = new HakiPreferences("haki_preferences");
        INSTANCE = hakiPreferences;
        // The last argument is a transform; plain values pass a literal null, and the three config
        // flows pass a separately declared variable that is also null.
        testDeviceIds = new PrefStateFlow<>(hakiPreferences, "haki_test_device_ids", new ArrayList<>(), null);
        // TimeUnit converts to milliseconds, so 15 seconds becomes 15000.
        fullscreenTimebase = new PrefStateFlow<>(hakiPreferences, "haki_fullscreen_timebase", TimeUnit.SECONDS.toMillis(15), null);
        // 2 minutes gives 120000 ms, eight times the 15000 ms timebase above.
        fullscreenTimebaseDecayMax = new PrefStateFlow<>(hakiPreferences, "haki_fullscreen_timebase_decay_max", TimeUnit.MINUTES.toMillis(2), null);
        fullscreenLockTimeout = new PrefStateFlow<>(hakiPreferences, "haki_fullscreen_lock_timeout", TimeUnit.MINUTES.toMillis(1), null);
        // 30 seconds gives 30000 ms; the fallback timeout on the next line is 20000 ms, 10 seconds
        // shorter.
        fullscreenTimeout = new PrefStateFlow<>(hakiPreferences, "haki_fullscreen_timeout", TimeUnit.SECONDS.toMillis(30), null);
        fullscreenFallbackTimeout = new PrefStateFlow<>(hakiPreferences, "haki_fullscreen_fallback_timeout", TimeUnit.SECONDS.toMillis(20), null);
        // Eight hex digits in Android's #AARRGGBB form with alpha 00, so the default border is
        // fully transparent when parsed as a color.
        inlineBorderColor = new PrefStateFlow<>(hakiPreferences, "haki_inline_border_color", "#00000000", null);
        // 10 seconds becomes 10000 ms for inline ads.
        inlineTimeout = new PrefStateFlow<>(hakiPreferences, "haki_inline_timeout", TimeUnit.SECONDS.toMillis(10), null);
        // Parsed configs default to a new no-argument instance of their class, built once here and
        // shared by every read of the default.
        AdManagerActivate adsActivateDefault = new AdManagerActivate();
        // No transform for the parsed config is in the repo.
        kotlin.jvm.functions.Function1<Object, Object> transform = null;
        adsActivate = new PrefStateFlow<>(hakiPreferences, "haki_ads_activate", adsActivateDefault, transform);
        AdManagerConfig adsConfigDefault = new AdManagerConfig();
        // No transform for the parsed config is in the repo.
        kotlin.jvm.functions.Function1<Object, Object> transform2 = null;
        adsConfig = new PrefStateFlow<>(hakiPreferences, "haki_ads_config", adsConfigDefault, transform2);
        // The app update plugin defaults to off, unlike the factory toggles below, which all
        // default to TRUE.
        appUpdatePlugin = new PrefStateFlow<>(hakiPreferences, "haki_app_update_plugin", Boolean.FALSE, null);
        AppUpdateConfig appUpdateConfigDefault = new AppUpdateConfig();
        // No transform for the parsed config is in the repo.
        kotlin.jvm.functions.Function1<Object, Object> transform3 = null;
        appUpdateConfig = new PrefStateFlow<>(hakiPreferences, "haki_app_update_config", appUpdateConfigDefault, transform3);
        factoryUsingFallback = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_fallback", Boolean.TRUE, null);
        factoryUsingPolicyDetector = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_policy_detector", Boolean.TRUE, null);
        factoryUsingFullscreenPreloader = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_fullscreen_preloader", Boolean.TRUE, null);
        factoryUsingFullscreenLocker = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_fullscreen_locker", Boolean.TRUE, null);
        factoryUsingFullscreenStrategy = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_fullscreen_strategy", Boolean.TRUE, null);
        factoryUsingInlinePreloader = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_inline_preloader", Boolean.TRUE, null);
        factoryUsingInlineRefresher = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_inline_refresher", Boolean.TRUE, null);
        // The last declared field is assigned here, between other factory toggles; Java only needs
        // each static final field assigned once within the block.
        factoryUsingDebugInterceptor = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_debug_interceptor", Boolean.TRUE, null);
        factoryUsingInlineCustomizer = new PrefStateFlow<>(hakiPreferences, "haki_factory_using_inline_customizer", Boolean.TRUE, null);
        // Preloading defaults to TRUE for every ad format listed.
        preloadInterstitial = new PrefStateFlow<>(hakiPreferences, "haki_preload_interstitial", Boolean.TRUE, null);
        preloadAppOpen = new PrefStateFlow<>(hakiPreferences, "haki_preload_app_open", Boolean.TRUE, null);
        preloadRewarded = new PrefStateFlow<>(hakiPreferences, "haki_preload_rewarded", Boolean.TRUE, null);
        preloadRewardedInterstitial = new PrefStateFlow<>(hakiPreferences, "haki_preload_rewarded_interstitial", Boolean.TRUE, null);
        preloadBanner = new PrefStateFlow<>(hakiPreferences, "haki_preload_banner", Boolean.TRUE, null);
        preloadBannerCollapsible = new PrefStateFlow<>(hakiPreferences, "haki_preload_banner_collapsible", Boolean.TRUE, null);
        preloadBannerRectangle = new PrefStateFlow<>(hakiPreferences, "haki_preload_banner_rectangle", Boolean.TRUE, null);
        preloadNative = new PrefStateFlow<>(hakiPreferences, "haki_preload_native", Boolean.TRUE, null);
        // Reload defaults differ by format. Interstitial, app open and native start TRUE;
        // rewarded, rewarded interstitial, banner and banner rectangle start FALSE.
        reloadInterstitial = new PrefStateFlow<>(hakiPreferences, "haki_reload_interstitial", Boolean.TRUE, null);
        reloadAppOpen = new PrefStateFlow<>(hakiPreferences, "haki_reload_app_open", Boolean.TRUE, null);
        reloadRewarded = new PrefStateFlow<>(hakiPreferences, "haki_reload_rewarded", Boolean.FALSE, null);
        reloadRewardedInterstitial = new PrefStateFlow<>(hakiPreferences, "haki_reload_rewarded_interstitial", Boolean.FALSE, null);
        reloadBanner = new PrefStateFlow<>(hakiPreferences, "haki_reload_banner", Boolean.FALSE, null);
        new PrefStateFlow<>(hakiPreferences, "haki_reload_banner_collapsible", Boolean.FALSE, null);
        reloadBannerRectangle = new PrefStateFlow<>(hakiPreferences, "haki_reload_banner_rectangle", Boolean.FALSE, null);
        reloadNative = new PrefStateFlow<>(hakiPreferences, "haki_reload_native", Boolean.TRUE, null);
        reloadNativeDefaultOff = new PrefStateFlow<>(hakiPreferences, "haki_reload_native", Boolean.FALSE, null);
    }

    /**
     * Hands the store name straight to PreferenceBase; the static block builds INSTANCE with
     * haki_preferences.
     */
    public HakiPreferences(String name) {
        super(name);
    }
}
