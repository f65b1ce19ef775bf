/*
 * Supplies a new BackendRegistry on each get(), reading the context and the backend config from
 * their sources at that moment, so each registry keeps its own cache.
 */
package app.transport;

import android.content.Context;

import factory.FixedSource;
import factory.SourceFactory;

import inject.Source;

public final class BackendRegistryFactory implements SourceFactory {
    public final Source contextSupplier;
    public final Source configSupplier;

    public BackendRegistryFactory(FixedSource context, ComponentFactory config) {
        this.contextSupplier = context;
        this.configSupplier = config;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSupplier.get();
        // The config source must yield a BackendConfig, as a ComponentFactory built with id 0
        // does; any other id yields an EventStore and this cast fails.
        BackendConfig config = (BackendConfig) this.configSupplier.get();
        return new BackendRegistry(context, config);
    }
}
