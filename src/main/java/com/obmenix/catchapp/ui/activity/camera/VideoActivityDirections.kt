/*
 * Holds no navigation actions, and the private constructor prevents instances.
 */
package com.obmenix.catchapp.ui.activity.camera

class VideoActivityDirections private constructor() {
    companion object
}
