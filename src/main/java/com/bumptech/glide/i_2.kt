/*
 * One class whose three constructors fill the fields d, e and f with different kinds of object: a
 * supplier that computes a value from d and e, a pooled object that holds an item, a
 * PoolStateTracker and an InstancePool, and an editor over one FileCache entry. Each method casts
 * the fields to the kinds a particular constructor stored. Calling a method on an instance built
 * by a different constructor therefore fails with ClassCastException.
 */
package com.bumptech.glide

import androidx.tracing.Trace
import cache.FileCache
import cache.FileCacheEntry
import com.bumptech.glide.load.engine.t_2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.h_2
import pool.InstancePool
import pool.PoolStateTracker
import pool.PooledObject
import supplier.ValueSupplier

class i_2 : ValueSupplier, PooledObject {
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?
    @JvmField
    val f: Any?

    constructor(glide: b, modules: ArrayList<*>, module: d_2) {
        this.d = glide
        this.e = modules
        this.f = module
    }

    constructor(item: t_2, pool: InstancePool) {
        this.f = PoolStateTracker(this)
        this.e = item
        this.d = pool
    }

    constructor(cache: FileCache, entry: FileCacheEntry) {
        this.f = cache
        this.d = entry
        // A readable entry needs no flags, so e stays null; otherwise e gets one flag per cache
        // value, all false at first.
        this.e = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    @Throws(IOException::class)
    fun a() {
        FileCache.completeEdit(this.f as FileCache, this, false)
    }

    fun b(): File {
        val cache = (f as FileCache)
        var entry: FileCacheEntry
        synchronized (cache) {
            entry = (d as FileCacheEntry)
            // Only the editor recorded on the entry may get its file; a stale or foreign editor
            // gets IllegalStateException.
            if (entry.currentEditor != this) {
                throw IllegalStateException()
            }
            // For an entry not yet readable, flag index 0 in e to mark that value as handed out
            // for writing.
            if (!entry.readable) {
                (e as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            // Create the cache directory so that the caller can write to the returned dirty file.
            cache.directory.mkdirs()
            return file
        }
    }

    override fun get(): Any? {
        // c is true only while a computation runs, so a nested get from inside h_2.c throws
        // instead of recursing.
        if (c) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, " +
                        "Make sure you're using the provided Registry rather calling glide.getRegistry()!"
            )
        }

        Trace.beginSection("Glide registry")
        this.c = true
        try {
            return h_2.c(d as b, e as List<*>)
        } finally {
            this.c = false
            Trace.endSection()
        }
    }

    @JvmField
    var c: Boolean = false
}
