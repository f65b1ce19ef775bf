package com.zentelin.launcherios.injection;

import viewmodel.ViewModelProvider2;

public final class ViewModelFactoryProvider implements dagger.internal.c_2 {
    @Override
    public final Object get() {
        return new ViewModelProvider2();
    }
}
