/*
 * Stores each assigned value in a new WeakReference and reads it back from there, so a read yields
 * null once the value has been collected or after null was assigned.
 */
package dev.norletor.haki.extension

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly, so an activity kept in it can still be collected. */
class WeakReferenceDelegate<T : Any> : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference<T>(null)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
