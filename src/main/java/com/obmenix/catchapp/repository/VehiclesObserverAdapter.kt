package com.obmenix.catchapp.repository

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class VehiclesObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: T?) {
        function(t)
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same lambda count as one
     * observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the same delegate as equals, so equal adapters share a hash.
        return functionDelegate.hashCode()
    }
}
