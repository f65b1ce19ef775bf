/*
 * Holds a value that must be set before it is read. Callers assign the public value field
 * directly. getValue returns it, or throws IllegalStateException naming the property while the
 * field is still null.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public final class NotNullProperty implements PropertyDelegate {

    public Object value;

    @Override // app.delegate.PropertyDelegate
    public final Object getValue(Object thisRef, KProperty property) {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotNullProperty(");
        String str = "value not initialized yet";
        if (this.value != null) {
            str = "value=" + this.value;
        }
        return sb.append(str).append(')').toString();
    }
}
