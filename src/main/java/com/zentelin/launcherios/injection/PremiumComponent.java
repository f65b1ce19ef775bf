package com.zentelin.launcherios.injection;

import com.zentelin.launcherios.ui.premium.GeneratedComponentEntryPoint;

import generated.GeneratedComponent;
import viewmodel.ViewModelComponentBuilder;

/**
 * Adds no bindings of its own; everything is reached through the retained component passed in.
 */
public final class PremiumComponent implements GeneratedComponentEntryPoint, ViewModelComponentBuilder, GeneratedComponent {

    public final ActivityRetainedComponent component;

    public PremiumComponent(ActivityRetainedComponent component) {
        this.component = component;
    }
}
