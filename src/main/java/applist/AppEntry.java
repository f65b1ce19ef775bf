/*
 * A plain holder: one public, mutable field and no behaviour.
 */
package applist;

/**
 * One installed app as MyApp keeps it for the app list: its label.
 */
public class AppEntry {
    public String label;
}
