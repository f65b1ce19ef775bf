/*
 * One Provider class serves all six database bindings of SingletonComponent and chooses the
 * binding by providerIndex on each get. SingletonComponent wraps each instance in DoubleCheck, so
 * each binding is built once. The repository and DAO cases call back into those memoized sibling
 * providers, so they share one Room database. Dependencies resolve lazily: the repository pulls
 * the four DAOs, each DAO pulls the database, and the database pulls the application context.
 */
package com.zentelin.launcherios.injection;

import android.content.Context;

import androidx.room.Room;

import com.zentelin.launcherios.data.AppDatabase;
import com.zentelin.launcherios.data.repository.AppRepository;

import app.dao.items.ApplicationDao;
import app.dao.items.FolderDao;
import app.dao.items.LibraryDao;
import app.dao.items.WidgetDao;
import di.DatabaseModule;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class DatabaseSwitchingProvider implements dagger.internal.Provider {

    public final SingletonComponent singletonComponent;
    /**
     * Fixed at construction: 0 is the repository, 1 the application DAO, 2 the database, 3 the
     * widget DAO, 4 the library DAO and 5 the folder DAO. Any other value makes get throw
     * AssertionError.
     */
    public final int providerIndex;

    public DatabaseSwitchingProvider(SingletonComponent singletonComponent, int index) {
        this.singletonComponent = singletonComponent;
        this.providerIndex = index;
    }

    @Override
    public final Object get() {
        SingletonComponent singletonComponent = this.singletonComponent;
        // Each index builds one of the singleton database bindings.
        switch (providerIndex) {
            // Trace of the first repository get: applicationDaoProvider runs case 1, and its
            // databaseProvider.get runs case 2 and builds the database. The widget, library and
            // folder DAO gets then run cases 3 to 5 and receive that cached database.
            case 0:
                DatabaseModule appModule = singletonComponent.appModule;
                ApplicationDao applicationDao = (ApplicationDao) singletonComponent.applicationDaoProvider.get();
                WidgetDao widgetDao = (WidgetDao) singletonComponent.widgetDaoProvider.get();
                LibraryDao libraryDao = (LibraryDao) singletonComponent.libraryDaoProvider.get();
                FolderDao folderDao = (FolderDao) singletonComponent.folderDaoProvider.get();

                // getClass throws NullPointerException if the module is null, before any binding
                // work relies on it.
                appModule.getClass();
                // Each DAO is checked non-null before the repository takes it, so a failed binding
                // surfaces here rather than inside AppRepository.
                Intrinsics.checkNotNullParameter(applicationDao, "applicationDao");
                Intrinsics.checkNotNullParameter(widgetDao, "widgetDao");
                Intrinsics.checkNotNullParameter(libraryDao, "libraryDao");
                Intrinsics.checkNotNullParameter(folderDao, "folderDao");
                return new AppRepository(applicationDao, widgetDao, libraryDao, folderDao);
            case 1:
                DatabaseModule appModule1 = singletonComponent.appModule;
                AppDatabase database = (AppDatabase) singletonComponent.databaseProvider.get();

                appModule1.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                ApplicationDao dao = database.applicationDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            case 2:
                DatabaseModule appModule2 = singletonComponent.appModule;
                // Hilt's application-context module supplies the context, which is checked
                // non-null before Room uses it.
                Context context= ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                Preconditions.checkNotNullFromProvides(context);

                appModule2.getClass();
                // The database file is named launcher_database. With destructive migration, a
                // schema version change that has no migration drops and recreates the tables,
                // losing stored data, instead of failing to open.
                AppDatabase appDatabase = Room.databaseBuilder(context, AppDatabase.class, "launcher_database")
                        .fallbackToDestructiveMigration().build();
                Preconditions.checkNotNullFromProvides(appDatabase);
                return appDatabase;
            case 3:
                DatabaseModule appModule3 = singletonComponent.appModule;
                AppDatabase database3 = (AppDatabase) singletonComponent.databaseProvider.get();

                appModule3.getClass();
                Intrinsics.checkNotNullParameter(database3, "database");
                WidgetDao widgetDao3 = database3.widgetDao();
                Preconditions.checkNotNullFromProvides(widgetDao3);
                return widgetDao3;
            case 4:
                DatabaseModule appModule4 = singletonComponent.appModule;
                AppDatabase database4 = (AppDatabase) singletonComponent.databaseProvider.get();

                appModule4.getClass();
                Intrinsics.checkNotNullParameter(database4, "database");
                LibraryDao libraryDao4 = database4.libraryDao();
                Preconditions.checkNotNullFromProvides(libraryDao4);
                return libraryDao4;
            case 5:
                DatabaseModule appModule5 = singletonComponent.appModule;
                AppDatabase database5 = (AppDatabase) singletonComponent.databaseProvider.get();

                appModule5.getClass();
                Intrinsics.checkNotNullParameter(database5, "database");
                FolderDao folderDao5 = database5.folderDao();
                Preconditions.checkNotNullFromProvides(folderDao5);
                return folderDao5;
            default:
                // Rejects a provider built with an index outside 0 to 5 and carries that index in
                // the error.
                throw new AssertionError(providerIndex);
        }
    }
}
