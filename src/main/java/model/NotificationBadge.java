/*
 * A plain pair of a package name and its count, with public fields set by the constructor.
 */
package model;

/**
 * Number of notifications of one package, kept by MyServiceNotification and shown on the icon.
 */
public class NotificationBadge {
    public String pkg;
    public int count;

    public NotificationBadge(String pkg, int count) {
        this.pkg = pkg;
        this.count = count;
    }
}
