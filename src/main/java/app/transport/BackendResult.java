/*
 * Immutable pair of a backend response status and the wait before the next request, with equality
 * based on both values.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

public final class BackendResult {
    public final BackendResponse$Status status;
    public final long nextRequestWaitMillis;

    public BackendResult(BackendResponse$Status status, long nextRequestWaitMillis) {
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResult) {
            BackendResult other = (BackendResult) obj;
            // Two results are equal only when both their statuses are equal and their wait times
            // are identical.
            return this.status.equals(other.status) && this.nextRequestWaitMillis == other.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the status hash, XORed with 1000003, by 1000003, then XORs in the wait folded
        // to 32 bits. For example, 0x100000005 ms folds to (int)(1 ^ 0x100000005), which is 4.
        int i = (((this.status.hashCode() ^ 1000003) * 1000003));
        long waitMillis = this.nextRequestWaitMillis;
        return i ^ (int) (waitMillis >>> 32 ^ waitMillis);
    }

    @Override
    public final String toString() {
        return androidx.activity.a.p(new StringBuilder("BackendResponse{status=").append(this.status)
                .append(", nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
