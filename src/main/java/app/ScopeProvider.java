/*
 * Exposes an ExcludedActivities object through a single getter.
 */
package app;

public interface ScopeProvider {
	public ExcludedActivities getScope();
}
