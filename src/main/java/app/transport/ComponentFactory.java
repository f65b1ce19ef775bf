/*
 * Builds one of two components from three sources, chosen by id. Id 0 gives a BackendConfig from a
 * context and two clocks; any other id gives an EventStore from a context, a string and an int
 * limit.
 */
package app.transport;

import android.content.Context;

import factory.SourceFactory;

import inject.Source;

import persistence.EventStore;

import runtime.ValueSource;

import timing.TimeSource;

public final class ComponentFactory implements SourceFactory {
    public final int id;
    public final Source contextSupplier;
    public final Source firstSupplier;
    public final Source secondSupplier;

    public ComponentFactory(Source contextSupplier, ValueSource firstSupplier, ValueSource secondSupplier, int id) {
        this.id = id;
        this.contextSupplier = contextSupplier;
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }

    @Override
    public final Object get() {
        Source context = this.contextSupplier;
        Source first = this.firstSupplier;
        Source second = this.secondSupplier;

        // The sources are read on every get(), so each call returns a new object. In the store
        // case, the second source's Integer is unboxed, so a null there throws
        // NullPointerException.
        switch (this.id) {
            case 0: {
                Context ctx = (Context) context.get();
                TimeSource utcClock = (TimeSource) first.get();
                TimeSource uptimeClock = (TimeSource) second.get();
                return new BackendConfig(ctx, utcClock, uptimeClock);
            }
            default: {
                Context ctx = (Context) context.get();
                String packageName = (String) first.get();
                int storageMax = (Integer) second.get();
                return new EventStore(ctx, packageName, storageMax);
            }
        }
    }
}
