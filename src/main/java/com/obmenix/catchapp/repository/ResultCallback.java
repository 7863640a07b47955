/*
 * Single-method callback that receives a raw Result, not a Result<T>.
 */
package com.obmenix.catchapp.repository;

public interface ResultCallback<T> {
    void onResult(Result result);
}
