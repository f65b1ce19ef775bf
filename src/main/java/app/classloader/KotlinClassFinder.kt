/*
 * Looks up a class through the supplied class loader. It builds a name from the identifier's
 * parts, loads it with ClassLoaderUtils.tryLoadClass and wraps the result, or returns null when
 * nothing loads.
 */
package app.classloader

import kotlin.reflect.jvm.internal.impl.load.kotlin.v_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.name.b
import kotlin.text.n_2
import metadata.MetadataVersion
import reflection.ClassLoaderUtils

class KotlinClassFinder(val classLoader: ClassLoader) : w_2 {
    val moduleData = kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.c_2()

    override fun a(classId: b, jvmMetadataVersion: MetadataVersion): v_2? {
        var name = classId.i().b()
        name = n_2.t1(name,'.','$')
        // The second part is put in front with a dot only when its check returns false; otherwise
        // the name stands alone.
        name = if (!classId.h().d()) {
            "${classId.h().toString()}.$name"
        } else {
            name
        }
        val clazz = ClassLoaderUtils.tryLoadClass(classLoader,name)
        val klass = clazz?.let { kotlin.jvm.internal.n_2.d(it) }?:return null
        return v_2(klass)
    }
}
