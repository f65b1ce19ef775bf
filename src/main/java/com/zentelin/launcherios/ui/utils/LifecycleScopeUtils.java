package com.zentelin.launcherios.ui.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import util.CloseableUtils;
import callbacks.Action;

public abstract class LifecycleScopeUtils {
    /**
     * Runs block through NavExtKt$launchWhenResumed$1 in the owner's lifecycleScope, which is
     * cancelled when the owner is destroyed.
     */
    public static final void launchWhenResumed(LifecycleOwner launchWhenResumed, Action block) {
        a6.b.j(launchWhenResumed, "<this>");
        CloseableUtils.launch(LifecycleOwnerKt.getLifecycleScope(launchWhenResumed), null, null, new NavExtKt$launchWhenResumed$1(launchWhenResumed, block, null), 3);
    }
}
