/*
 * Immutable value that holds an event payload, its Priority and an optional ProductData. Equality
 * and hashing cover all three fields, with productData compared null-safely, and toString prints
 * them alongside fixed null entries for code and eventContext.
 */
package transport;

import com.google.android.datatransport.Priority;

public final class TransportEvent {

    public final Object payload;

    public final Priority priority;

    public final ProductData productData;

    public TransportEvent(Object payload, Priority priority, ProductData productData) {
        // Only payload is checked for null here; productData may be null, and equals and hashCode
        // handle that case explicitly.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportEvent) {
            TransportEvent that = (TransportEvent) o;
            return this.payload.equals(that.payload)
                    && this.priority.equals(that.priority)
                    && (this.productData == null ? that.productData == null : this.productData.equals(that.productData));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // The hash mixes a constant 0 first, then payload, priority and productData (0 when null),
        // multiplying by 1000003 before each step and once more at the end; equal events therefore
        // get equal hashes.
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        h$ *= 1000003;
        h$ ^= (productData == null) ? 0 : productData.hashCode();
        h$ *= 1000003;
        return h$;
    }

    @Override
    public String toString() {
        // The code and eventContext entries are always printed as null, since this class has no
        // such fields.
        return "Event{"
                + "code=" + null + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority + ", "
                + "productData=" + productData + ", "
                + "eventContext=" + null
                + "}";
    }

}
