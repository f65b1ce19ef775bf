/*
 * Returns milliseconds from the clock chosen at construction: clockType 0 gives time since boot,
 * including deep sleep, and any other value gives wall-clock time.
 */
package timing;

import android.os.SystemClock;

public final class SystemTimeSource implements TimeSource {

    public final int clockType;

    public SystemTimeSource(int clockType) {
        this.clockType = clockType;
    }

    @Override
    public final long timeMillis() {
        switch (clockType) {
            case 0:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
