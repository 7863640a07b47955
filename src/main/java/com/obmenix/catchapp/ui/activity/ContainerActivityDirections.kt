/*
 * Has no navigation actions: the private constructor blocks instances, and the companion is empty.
 */
package com.obmenix.catchapp.ui.activity

class ContainerActivityDirections private constructor() {

    companion object
}
