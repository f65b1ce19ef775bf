package com.zentelin.launcherios.view;

import java.util.function.Function;

import callback.AdLoadCallback;

/**
 * Adapts the fixed mapper to Function; the result is cast to String, so any other type throws
 * ClassCastException.
 */
public final class StringFunction implements Function {
    public final AdLoadCallback mapper;

    public StringFunction() {
        ViewAllApp$addApp$1 viewAllApp$addApp$1 = ViewAllApp$addApp$1.c;
        this.mapper = viewAllApp$addApp$1;
    }

    @Override
    public final Object apply(Object obj) {
        AdLoadCallback adLoadCallback = this.mapper;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adLoadCallback, "$tmp0");
        return (String) adLoadCallback.invoke(obj);
    }
}
