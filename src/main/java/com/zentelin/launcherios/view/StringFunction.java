/*
 * java.util.function.Function adapter that maps an ItemApplication to its package string through a
 * stored Kotlin function. The mapper casts its input to ItemApplication, and apply casts the
 * result to String, so other inputs throw ClassCastException.
 */
package com.zentelin.launcherios.view;

import java.util.function.Function;

import com.zentelin.launcherios.data.model.ItemApplication;

import kotlin.jvm.functions.Function1;

public final class StringFunction implements Function {
    public final Function1<Object, Object> mapper;

    public StringFunction() {
        // HomeScreenView.addApp's mapper: an app to its package.
        Function1<Object, Object> viewAllApp$addApp$1 = app -> ((ItemApplication) app).getPkg();
        this.mapper = viewAllApp$addApp$1;
    }

    @Override
    public final Object apply(Object obj) {
        Function1<Object, Object> adLoadCallback = this.mapper;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adLoadCallback, "$tmp0");
        return (String) adLoadCallback.invoke(obj);
    }
}
