package com.zentelin.launcherios.ui.premium;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.common.collect.ImmutableSet;
import com.zentelin.launcherios.injection.FragmentComponentImpl;
import com.zentelin.launcherios.injection.SingletonComponentImpl;
import com.zentelin.launcherios.ui.base.BaseSharedViewModel;
import com.zentelin.launcherios.ui.base.BaseViewModel;
import com.zentelin.launcherios.ui.base.BaseVmFragment;

import e7.h_2;
import e7.l_2;

import java.util.Map;

/**
 * Base for Hilt fragments. onAttach casts this to PremiumFragment, so any other subclass fails
 * with ClassCastException.
 */
public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends BaseSharedViewModel, MVM extends BaseViewModel>
        extends BaseVmFragment<VB, VM, MVM> implements g7.b {

    public l_2 componentManager;
    public boolean disableGetContextFix;
    public volatile h_2 generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Guards injection in both onAttach overloads, so it runs once per fragment instance even if
     * both overloads are called.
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
            GeneratedComponentEntryPoint entryPoint = (GeneratedComponentEntryPoint) a();
            PremiumFragment fragment = (PremiumFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentManager;
        boolean sameContext;
        // A null componentManager means no context has been recorded yet, so any activity is
        // accepted.
        if (context != null) {
            // Unwrap to the activity the component context was created with
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            sameContext = true;
        }
        // A later attach to a different activity means the fragment outlived its first host. This
        // is rejected because componentManager was built with the first context.
        if (!sameContext) {
            throw new IllegalStateException(String.format(
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                    new Object[0]));
        }
        ensureComponentManager();
        if (!injected) {
            injected = true;
            GeneratedComponentEntryPoint entryPoint = (GeneratedComponentEntryPoint) a();
            PremiumFragment fragment = (PremiumFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object a() {
        // Double-checked locking. The field is volatile so the unlocked read sees a fully built
        // component, and the lock ensures only one is created.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new h_2(this);
                }
            }
        }
        return generatedComponent.a();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless disableGetContextFix is set. Otherwise it returns the
        // componentManager wrapper, never the raw context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        d7.c_2 factories = ((FragmentComponentImpl) (d7.b) b6.a.R(d7.b.class, this)).activityComponent.internalFactoryFactory();
        defaultFactory.getClass();
        c7.a componentBuilder = factories.b;
        Map keys = factories.a;
        return new d7.h_2(keys, defaultFactory, componentBuilder);
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new l_2(context, this);
            ((SingletonComponentImpl) (b7.a) a6.b.z(super.getContext(), b7.a.class)).getClass();
            ImmutableSet flags = ImmutableSet.of();
            // At most one value may be bound for the flag. Here the set is always empty, so this
            // never throws and disableGetContextFix is always true.
            if (flags.size() > 1) {
                throw new IllegalStateException(String.format(
                        "Cannot bind the flag @DisableFragmentGetContextFix more than once.", new Object[0]));
            }
            disableGetContextFix = !flags.isEmpty() ? ((Boolean) flags.iterator().next()).booleanValue() : true;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters handed out by this fragment are cloned onto a new l_2 context instead of using
        // the host's context directly.
        return inflater.cloneInContext(new l_2(inflater, this));
    }
}
