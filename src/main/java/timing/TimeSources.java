/*
 * Holds two shared TypedProvider instances, created with codes 4 and 5.
 */
package timing;

import common.TypedProvider;

public abstract class TimeSources {
    public static final TypedProvider elapsedSource = new TypedProvider(4);
    public static final TypedProvider wallSource = new TypedProvider(5);
}
