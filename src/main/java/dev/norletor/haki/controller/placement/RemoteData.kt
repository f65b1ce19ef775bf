/*
 * Holds one placement setting and picks which of three sources supplies it. currentValue is what
 * get and value return, with defaultValue used while it is null, and source records where that
 * value came from. setLocal and setRemote are the two writers: once a remote value has arrived,
 * local writes only record localValue and leave the current value alone. fromRemote and
 * updateRemote both end in setRemote.
 */
package dev.norletor.haki.controller.placement

import androidx.annotation.Keep

/**
 * A placement setting: its default, a value the app sets in code (local) and one the remote config
 * sets. A remote value wins over a local one, and a local one over the default.
 */
@Keep
class RemoteData<T>(val defaultValue: T, var currentValue: T?) {
    @Keep
    enum class DataSource { DEFAULT, LOCAL, REMOTE }

    var localValue: T? = null
    var remoteValue: T? = null
    var source: DataSource = if (currentValue == null) DataSource.DEFAULT else DataSource.LOCAL

    fun get(): T = currentValue ?: defaultValue

    val value: T get() = get()

    /** A null clears the local value; a remote value set earlier stays in force. */
    fun setLocal(value: T?) {
        localValue = value
        if (source == DataSource.REMOTE) return
        currentValue = value
        source = if (value == null) DataSource.DEFAULT else DataSource.LOCAL
    }

    /** A null (no remote entry) leaves the value as it is. */
    fun setRemote(value: T?) {
        if (value == null) return
        remoteValue = value
        currentValue = value
        source = DataSource.REMOTE
    }

    /** Takes the first candidate that the remote config holds, most specific first. */
    fun fromRemote(vararg candidates: T?) = setRemote(candidates.firstOrNull { it != null })

    /** Runs onChanged before a remote value that differs from the current one replaces it. */
    fun updateRemote(onChanged: () -> Unit, value: T?) {
        // Example: with current 5, a remote 5 does not run onChanged; a remote 7 runs it while get
        // still returns 5, then setRemote switches to 7.
        if (value != null && value != get()) onChanged()
        setRemote(value)
    }

    override fun toString(): String = "${get()} ($source)"
}
