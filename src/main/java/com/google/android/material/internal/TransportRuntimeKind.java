/*
 * Turns the context object stored in target into a RuntimeComponent by building a small provider
 * graph and saving each node on the component. Every node except the instance provider is cached
 * through CachingProviders.cache. target must be set before createRuntimeComponent runs. Each call
 * builds a new component with its own graph, so providers are not shared between calls.
 */
package com.google.android.material.internal;

import di.ComponentFactory;
import factory.DerivedProvider;
import factory.InstanceProvider;
import provider.CachingProviders;
import provider.ValueProvider;
import runtime.RuntimeComponent;

/**
 * b's kind 3, moved out of it: a copy of Datatransport's runtime component (DaggerTransportRuntimeComponent),
 * which no app code creates. It stays out of the build (README).
 */
final class TransportRuntimeKind {
    /**
     * Read and cast once per call; a non-null object of another type throws ClassCastException
     * before any provider is built.
     */
    Object target;

    /**
     * target must be a com.airbnb.lottie.c_2; a null target throws IllegalStateException naming
     * that class.
     */
    public final RuntimeComponent createRuntimeComponent() {
        com.airbnb.lottie.c_2 context = (com.airbnb.lottie.c_2) this.target;
        if (context == null) {
            throw new IllegalStateException(String.valueOf(com.airbnb.lottie.c_2.class.getCanonicalName())
                    .concat(" must be set"));
        }
        RuntimeComponent component = new RuntimeComponent();

        // The component refers to itself through self.
        component.self = component;
        // Order matters: combinedProvider needs derivedProvider, mainProvider needs
        // combinedProvider and baseProvider, and outputProvider needs mainProvider, so each must
        // be built before its users.
        InstanceProvider instanceProvider = new InstanceProvider(context);
        component.instanceProvider = instanceProvider;
        ValueProvider derivedProvider = (ValueProvider) (component.derivedProvider =
                CachingProviders.cache(new DerivedProvider(instanceProvider, 2)));
        // Reads instanceProvider back from the component, which is the same InstanceProvider
        // stored just above; the later reads of it do the same.
        ValueProvider rootProvider = (ValueProvider) component.instanceProvider;
        component.combinedProvider = CachingProviders.cache(new ComponentFactory(rootProvider, derivedProvider, 0));
        ValueProvider rootProvider2 = (ValueProvider) component.instanceProvider;
        ValueProvider baseProvider = (ValueProvider) (component.baseProvider =
                CachingProviders.cache(new DerivedProvider(rootProvider2, 0)));
        ValueProvider combinedProvider = (ValueProvider) component.combinedProvider;
        ValueProvider rootProvider3 = (ValueProvider) component.instanceProvider;
        ValueProvider mainProvider = CachingProviders.cache(
                new com.google.common.reflect.n_2(7, combinedProvider, baseProvider, rootProvider3));
        component.mainProvider = mainProvider;
        // Built last, since it is the only node that depends on mainProvider.
        component.outputProvider = CachingProviders.cache(new DerivedProvider(mainProvider, 1));

        return component;
    }


}
