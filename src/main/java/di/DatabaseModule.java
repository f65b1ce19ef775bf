package di;

/**
 * The Room store's module: SingletonComponent holds it and DatabaseSwitchingProvider builds the
 * database, its DAOs and the repository in its name.
 */
public final class DatabaseModule {
}
