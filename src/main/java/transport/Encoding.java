/*
 * Value type that wraps a non-null encoding name. Two instances are equal exactly when their names
 * are equal, and the hash comes from the name alone, so it agrees with equals.
 */
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode use name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Encoding) {
            Encoding that = (Encoding) o;
            return this.name.equals(that.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // The result is 1000003 ^ name.hashCode(), so equal names always give equal hashes.
        h$ *= 1000003;
        h$ ^= this.name.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Encoding{" + "name=\"" + name + "\"" + "}";
    }
}
