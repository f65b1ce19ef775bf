/*
 * A plain holder: two public mutable fields, with no behaviour or checks.
 */
package battery;

/**
 * Battery level in percent and whether it charges, read from the sticky battery broadcast.
 */
public class BatteryStatus {
    public int level;
    public boolean charging;
}
