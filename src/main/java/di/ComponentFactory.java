/*
 * Two public Object fields, one for each module, set and read by other code.
 */
package di;

/**
 * The builder of the application's SingletonComponent (material.internal.b kind 10): its two
 * modules.
 */
public final class ComponentFactory {
    public Object contextModule;
    public Object databaseModule;
}
