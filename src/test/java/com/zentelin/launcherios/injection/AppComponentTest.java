/*
 * Builds the app's dependency graph by hand, without Hilt's test runner. A SingletonComponent is
 * made from a DatabaseModule and the Robolectric application, and the retained and activity
 * components are built from it in turn. A ViewModelFactoryBuilder holding the singleton and
 * retained components is given to HiltViewModelFactory along with a key map naming three view
 * models. A ViewModelProvider on a plain ComponentActivity then asks for each of them. The
 * repository provider must return the same instance on every call.
 */
package com.zentelin.launcherios.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentelin.launcherios.data.repository.AppRepository;
import com.zentelin.launcherios.launcher.LauncherViewModel;
import com.zentelin.launcherios.ui.HomeViewModel;
import com.zentelin.launcherios.ui.premium.PremiumViewModel;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import di.DatabaseModule;
import viewmodel.ViewModelFactoryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hand-written Hilt graph: the application's component keeps one Room store and repository,
 * and Hilt's view-model factory builds the settings and launcher view models through the
 * retained and view-model components.
 */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void hiltBuildsTheViewModelsOnTheOneRepository() {
        SingletonComponent app = new SingletonComponent(new DatabaseModule(),
                new ApplicationContextModule(RuntimeEnvironment.getApplication()));
        AppRepository repository = (AppRepository) app.repositoryProvider.get();
        // assertSame shows the provider is scoped: a second get returns the first repository
        // rather than building another store on top of it.
        assertSame(repository, app.repositoryProvider.get());

        // The retained component is built first, and the activity-level component comes from its
        // builder. Only the retained one is handed to the view-model builder below.
        ActivityComponent retained = (ActivityComponent) app.retainedComponentBuilder().build();
        assertNotNull(retained.getActivityRetainedLifecycle());
        ActivityRetainedComponent activityComponent =
                (ActivityRetainedComponent) retained.activityComponentBuilder().build();
        assertNotNull(activityComponent.getHiltInternalFactoryFactory());

        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder(0);
        // Both components are assigned to the builder's fields before the factory is created, so
        // the factory never sees the builder half set up.
        builder.singletonComponent = app;
        builder.activityComponent = retained;
        Map<Class<?>, Boolean> keys = new HashMap<>();
        // The map holds exactly the three view models requested below. NewInstanceFactory is
        // passed alongside it as the second factory.
        keys.put(HomeViewModel.class, true);
        keys.put(LauncherViewModel.class, true);
        keys.put(PremiumViewModel.class, true);
        // setup drives the activity to resumed, giving the provider a live ViewModelStoreOwner to
        // keep the view models in.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ViewModelProvider provider = new ViewModelProvider(activity,
                new HiltViewModelFactory(keys, new ViewModelProvider.NewInstanceFactory(), builder));

        assertNotNull(provider.get(HomeViewModel.class));
        assertNotNull(provider.get(LauncherViewModel.class));
        assertNotNull(provider.get(PremiumViewModel.class));
    }
}
