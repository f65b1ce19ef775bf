/*
 * Contract for reading a delegated property's value from its owner object.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {

    Object getValue(Object obj, KProperty kProperty);
}
