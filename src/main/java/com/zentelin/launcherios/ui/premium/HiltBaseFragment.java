/*
 * Supplies Hilt wiring for a fragment: it lazily builds a context wrapper and a component manager,
 * runs a one-time injection step on attach, and routes getContext, layout inflation and the
 * default ViewModel factory through Hilt. ensureComponentManager reads the host context, so the
 * fragment must be attached when it runs; both onAttach overloads call it, and getContext calls it
 * on demand. The injection step casts this to PremiumFragment, so any subclass that reaches it
 * must be one.
 */
package com.zentelin.launcherios.ui.premium;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.common.collect.ImmutableSet;
import com.zentelin.launcherios.ui.base.BaseSharedViewModel;
import com.zentelin.launcherios.ui.base.BaseViewModel;
import com.zentelin.launcherios.ui.base.BaseVmFragment;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends BaseSharedViewModel, MVM extends BaseViewModel>
        extends BaseVmFragment<VB, VM, MVM> implements GeneratedComponentManager<Object> {

    /**
     * Created once from the host context and kept for the fragment's life; the re-attach check
     * unwraps it to find the original activity.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Guards the injection step so it runs once, though both onAttach overloads reach it.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            GeneratedComponentEntryPoint entryPoint = (GeneratedComponentEntryPoint) generatedComponent();
            PremiumFragment fragment = (PremiumFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentManager;
        boolean sameContext;
        if (context != null) {
            // Unwrap to the activity the component context was created with
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // With no wrapper yet this is the first attach and passes; otherwise the unwrapped
            // base must be the same activity, so attaching to a second activity throws.
            sameContext = context == activity;
        } else {
            sameContext = true;
        }
        if (!sameContext) {
            throw new IllegalStateException(String.format(
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                    new Object[0]));
        }
        ensureComponentManager();
        if (!injected) {
            injected = true;
            GeneratedComponentEntryPoint entryPoint = (GeneratedComponentEntryPoint) generatedComponent();
            PremiumFragment fragment = (PremiumFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronized read skips the lock once the manager exists; the second check inside
        // stops two threads from each creating one.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when not attached and the fix flag is off; otherwise returns the wrapper,
        // creating it first if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so ViewModels requested through it can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            EntryPointAccessors.fromApplication(super.getContext(), FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getClass();
            ImmutableSet flags = ImmutableSet.of();
            if (flags.size() > 1) {
                throw new IllegalStateException(String.format(
                        "Cannot bind the flag @DisableFragmentGetContextFix more than once.", new Object[0]));
            }
            // With the empty flag set built above, the size check passes and disableGetContextFix
            // becomes true.
            disableGetContextFix = !flags.isEmpty() ? ((Boolean) flags.iterator().next()).booleanValue() : true;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters handed out by this fragment are cloned onto a new fragment context wrapper instead of using
        // the host's context directly.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
