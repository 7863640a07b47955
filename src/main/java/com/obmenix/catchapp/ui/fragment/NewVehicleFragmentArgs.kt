/*
 * Reads the two optional string arguments, vin and bitmapPath, from a Bundle into a value object.
 * equals and hashCode compare both fields, with null hashing as 0.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

class NewVehicleFragmentArgs(
  val vin: String?,
  val bitmapPath: String?
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewVehicleFragmentArgs) return false
    if (this.vin != other.vin) return false
    if (this.bitmapPath != other.bitmapPath) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (this.vin?.hashCode() ?: 0)
    result = 31 * result + (this.bitmapPath?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      ("NewVehicleFragmentArgs(vin=${this.vin}, bitmapPath=${this.bitmapPath})")

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewVehicleFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.classLoader = NewVehicleFragmentArgs::class.java.classLoader
      // A missing key and a key stored as null both give null, so neither argument is required.
      val resultvin = if (bundle.containsKey("vin")) bundle.getString("vin") else null
      val resultbitmapPath = if (bundle.containsKey("bitmapPath")) bundle.getString("bitmapPath") else null
      return NewVehicleFragmentArgs(resultvin, resultbitmapPath)
    }
  }
}
