/*
 * Builds Hilt's view-model component from singletonComponent and activityComponent, which must be
 * set before build. savedStateHandle and viewModelLifecycle only return this for chaining and
 * store nothing, so build hands just those two fields to ViewModelProviderSet. The untyped
 * context, callback, dialog and weather fields serve the other role that kind tells apart.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.zentelin.launcherios.injection.ActivityComponent;
import com.zentelin.launcherios.injection.SingletonComponent;
import com.zentelin.launcherios.injection.ViewModelProviderSet;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * R8-merged holder of two roles, chosen by kind 0 at every caller: Hilt's view-model component
 * builder (singletonComponent and activityComponent, set by ActivityRetainedComponent), and the
 * weather widget's location request (context, callback, dialog, weather).
 */
public final class ViewModelFactoryBuilder implements ViewModelComponentBuilder {
    public final int kind;
    public SingletonComponent singletonComponent;
    public ActivityComponent activityComponent;
    public Object context;
    public Object callback;
    public Object dialog;
    public Object weather;

    public ViewModelFactoryBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call makes a new ViewModelProviderSet, and nulls in either field pass through
        // unchecked.
        return new ViewModelProviderSet(singletonComponent, activityComponent);
    }
}
