/*
 * Wraps a one-argument function as a LiveData Observer that hands each changed value straight to
 * it. Equality and hash code both go through the wrapped function, so two wrappers around the same
 * function compare equal and hash alike.
 */
package com.zentelin.launcherios.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val kind: Int, private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(o: Any?): Boolean {
        return when (kind) {
            // Matches any Observer that is also a FunctionAdapter by comparing delegates, so it
            // can equal an observer of another class that wraps the same function.
            0 -> if ((o is Observer<*>) && (o is FunctionAdapter)) function == (o as FunctionAdapter).getFunctionDelegate() else false
            1 -> if ((o is Observer<*>) && (o is FunctionAdapter)) function == (o as FunctionAdapter).getFunctionDelegate() else false
            else -> if ((o is Observer<*>) && (o is FunctionAdapter)) function == (o as FunctionAdapter).getFunctionDelegate() else false
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
