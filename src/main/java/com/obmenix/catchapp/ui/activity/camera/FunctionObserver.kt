/*
 * Adapts a one-argument lambda to the LiveData Observer interface, passing each value to the
 * lambda.
 */
package com.obmenix.catchapp.ui.activity.camera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that bridges a Kotlin lambda to the LiveData [Observer] contract.
 */
private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) return false
    // Equality and hashCode both use the wrapped function, so two wrappers of one lambda count as
    // the same observer.
    return this.getFunctionDelegate() == other.functionDelegate
  }
  override fun getFunctionDelegate(): Function<*> = function
  override fun hashCode(): Int = functionDelegate.hashCode()
  override fun onChanged(t: T) = function.invoke(t)
}
