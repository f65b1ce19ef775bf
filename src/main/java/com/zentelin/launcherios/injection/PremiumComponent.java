/*
 * Fragment-level Hilt component built by ActivityRetainedComponent's fragment builder. It adds no
 * bindings of its own and forwards the view-model factory request to its activity component, so
 * fragments and their activity get factories over the same view-model keys and parent components.
 */
package com.zentelin.launcherios.injection;

import com.zentelin.launcherios.ui.premium.GeneratedComponentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class PremiumComponent implements GeneratedComponentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    public final ActivityRetainedComponent component;

    public PremiumComponent(ActivityRetainedComponent component) {
        this.component = component;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached, so each call yields a fresh factory from the activity component.
        return component.getHiltInternalFactoryFactory();
    }
}
