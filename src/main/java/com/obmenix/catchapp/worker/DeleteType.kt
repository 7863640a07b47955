/*
 * Defines int codes for DeleteWorker's jobs, with an IntDef annotation that restricts annotated
 * values to these two.
 */
package com.obmenix.catchapp.worker

import androidx.annotation.IntDef

interface DeleteType {

    companion object {
        const val TYPE_VEHICLES = 0
        const val TYPE_IMAGE = 2
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(TYPE_VEHICLES, TYPE_IMAGE)
    annotation class DeleteTypeDef
}
