/*
 * One static helper; each call starts its own coroutine, so repeated calls are not merged.
 */
package com.zentelin.launcherios.ui.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class LifecycleScopeUtils {
    /**
     * Runs block through NavExtKt.launchWhenResumed in the owner's lifecycleScope, which is
     * cancelled when the owner is destroyed.
     */
    public static final void launchWhenResumed(LifecycleOwner launchWhenResumed, Function0<Unit> block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launchWhenResumed, "<this>");
        // The empty context keeps the scope's own dispatcher, DEFAULT start schedules at once, and
        // the returned Job is dropped, so only the lifecycle can cancel it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(launchWhenResumed), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> NavExtKt.launchWhenResumed(launchWhenResumed, block, cont));
    }
}
