/*
 * Creates transport backends on first request and caches one per name. Each backend comes from a
 * factory returned by the loader and gets a context built from the shared config's context, its
 * two clocks and that name.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {

    public final HashMap backends;
    public final com.airbnb.lottie.parser.moshi.a factoryLoader;
    public final BackendConfig config;

    public BackendRegistry(Context context, BackendConfig backendConfig) {
        com.airbnb.lottie.parser.moshi.a loader = new com.airbnb.lottie.parser.moshi.a(context);
        this.backends = new HashMap();
        this.factoryLoader = loader;
        this.config = backendConfig;
    }

    /**
     * Synchronized so that concurrent callers asking for the same name share one cached backend.
     * When the loader returns no factory, the result is null and nothing is cached, so the lookup
     * repeats on every call. containsKey means even a null created by a factory is cached.
     */
    public final synchronized Backend getBackend(String name) {
        Backend backend;
        if (this.backends.containsKey(name)) {
            backend = (Backend) this.backends.get(name);
        } else {
            CctBackendFactory backendFactory = this.factoryLoader.m(name);
            if (backendFactory == null) {
                backend = null;
            } else {
                BackendConfig backendConfig = this.config;
                BackendContext backendContext = new BackendContext(backendConfig.context, backendConfig.utcClock, backendConfig.uptimeClock, name);
                backend = backendFactory.create(backendContext);
                this.backends.put(name, backend);
            }
        }
        return backend;
    }
}
