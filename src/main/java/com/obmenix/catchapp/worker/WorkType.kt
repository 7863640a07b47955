/*
 * Holds WorkTypeDef, a runtime-retained annotation, and an empty companion object.
 */
package com.obmenix.catchapp.worker

interface WorkType {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class WorkTypeDef

    companion object
}
