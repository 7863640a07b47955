/*
 * Finds the back camera's JPEG output sizes, picks working resolutions from them and caches
 * everything in shared preferences. It then serves those cached values and compresses captured
 * images. getOutputSizes is the only writer, so the getters return empty lists or null until it
 * has stored data. The getters parse the mWidth and mHeight keys that SizeSerializer writes.
 * SizesComparator orders sizes by area and drives both the sorting and the min and max picks.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.ioc.ServiceLocator
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type
import java.util.Comparator
import java.util.stream.Collectors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collections of functions related to CameraX
 */
object CameraXUtil {
  private val TAG = this::class.java.name
  /**
   * This is evaluated when the object is first used, so ServiceLocator must be able to supply
   * preferences by then.
   */
  private val prefs = ServiceLocator.instance.getSharedPreferences()
  /**
   * Serializing sizes through SizeSerializer fixes the JSON field names that the getters read
   * back.
   */
  private val gson = GsonBuilder().registerTypeAdapter(Size::class.java,
    SizeSerializer()
  ).create()

    /**
     * Compress an image by resizing it to the given size
     */
    fun compressImage(file: File, size: Size): File? {
        var bitmap: Bitmap? = null
        var compressedFile: File? = null
        try {
            // The EXIF orientation is read from the original file so that resizeBitmap can apply
            // its rotation.
            val exif = ExifInterface(file)
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
            bitmap = BitmapProcessing.resizeBitmap(
                bitmap,
                size.width,
                size.height, exif.rotationDegrees)
            val parentFile = file.parentFile
            // With no parent directory or no decoded bitmap, nothing is saved and the method
            // returns null. Otherwise the bitmap goes to saveBitmapToFile with the parent
            // directory, the original name and quality 80.
            val newFilePath = if (parentFile != null && bitmap != null) {
                FileExtensions.saveBitmapToFile(bitmap, parentFile, file.name, 80)
            } else {
                null
            }
            if(newFilePath != null){
              compressedFile = File(newFilePath)
            }
        } catch (e: Exception) {
            // Any failure, including an unreadable EXIF block, only logs and leaves the result
            // null.
            Logger.logInfo(TAG, "Error compressing image file: $file")
        } finally {
            // Recycled in every case, since only the saved file is returned.
            bitmap?.recycle()
        }
        return compressedFile
    }

    fun getResolutions16to9(): List<Size> {
        // The key spelling must match the one written in getOutputSizes. A missing preference
        // yields an empty list, and entries lacking either dimension are skipped.
        val json = prefs.getString("cameraRation16to9Resolutions", null)
        val result = ArrayList<Size>()
        if (json != null) {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                if (obj.has("mWidth") && obj.has("mHeight")) {
                    result.add(Size(
                        obj.getInt("mWidth"),
                        obj.getInt("mHeight")
                    ))
                }
            }
        }
        return result
    }

    fun getResolutions4to3(): List<Size> {
        // Same parsing as the 16:9 list, read from the 4:3 key.
        val json = prefs.getString("cameraRatio4to3Resolutions", null)
        val result = ArrayList<Size>()
        if (json != null) {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                if (obj.has("mWidth") && obj.has("mHeight")) {
                    result.add(Size(
                        obj.getInt("mWidth"),
                        obj.getInt("mHeight")
                    ))
                }
            }
        }
        return result
    }

    fun getDefaultSize(): Size? {
        val x: Int = prefs.getInt("cameraDefaultX", -1)
        val y: Int= prefs.getInt("cameraDefaultY", -1)
        // -1 is the default when the keys were never stored. Any stored value of 0 or more
        // produces a size.
        return if(x > -1 && y > -1) {
            Size(x, y)
        }else{
            null
        }
    }

    /**
     * Gets available resolutions for the back camera
     * @return List of the available resolutions (4:3, 16:9...) sorted ASC, empty list, or null when there is no camera
     */
    fun getOutputSizes(context: Context): List<Size>? {
      val timeStart = System.currentTimeMillis()
      val sizeComparator = SizesComparator()
      val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
      val ids = cameraManager.cameraIdList
      // Returns null only when the device lists no cameras at all. Cameras that exist but offer no
      // back-facing JPEG sizes give an empty list.
      if (ids.isEmpty()) {
        return null
      } else {
          var allSizes: List<Size> = ArrayList()
          var mostLargeResolution = Size(0, 0)
          var camValidId: String? = null
          for (id in ids) {
            //Metadata about camera
            val characteristics = cameraManager.getCameraCharacteristics(id)
            //keep only back cameras
            val lensFacing =
              characteristics.get(CameraCharacteristics.LENS_FACING)
            if (lensFacing == null) {
              continue
            } else if (lensFacing != CameraCharacteristics.LENS_FACING_BACK) {
              continue
            }

            //camera back
            val streamConfigs =
              characteristics
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            val imageSizes = streamConfigs!!.getOutputSizes(ImageFormat.JPEG)
            if(imageSizes == null || imageSizes.isEmpty()) {
                continue
            }
            val sortedSizes = imageSizes.sortedWith(sizeComparator)
            Logger.logDebug(TAG, "SIZES ALL (camera id: $id) - $sortedSizes")
            // The last entry has the largest area because the list is sorted ascending by area.
            val mostLargeCameraResolution = sortedSizes[sortedSizes.size - 1]
            // A camera replaces the current pick only if it has more JPEG sizes and a larger
            // maximum area. The first qualifying camera always beats the empty starting state. For
            // example, camera A with 10 sizes up to 4000x3000 stays chosen over camera B with 12
            // sizes up to 3000x2000.
            val mostLargeFromDefined = (sortedSizes.size > (allSizes).size
                && sizeComparator.compare(
              mostLargeResolution,
              mostLargeCameraResolution
            ) < 0)
            if (mostLargeFromDefined) {
              mostLargeResolution = mostLargeCameraResolution
              allSizes = sortedSizes
              camValidId = id
            }
          }

          if (allSizes.isNotEmpty()) {
            //allSizes is sorted ASC
            val sizesRatio4to3 =
                allSizes.stream()
                    .filter { size -> size.height.toFloat() / size.width == 0.75f }
                    .collect(Collectors.toList())
            val sizesRatio16to9 =
                allSizes.stream()
                    .filter { size -> size.height.toFloat() / size.width == 0.5625f }
                    .collect(Collectors.toList())
            // The 4:3 default is the smallest by area with both sides above 1900x1400, so
            // 2048x1536 is picked over 4000x3000. The vinScannerSize is the largest 16:9 size
            // under 2000x1200, such as 1920x1080. Either is null when no size qualifies.
            Logger.logDebug(TAG, "SIZES 4:3 (camera id: $camValidId) - $sizesRatio4to3")
            Logger.logDebug(TAG, "SIZES 16:9 (camera id: $camValidId) - $sizesRatio16to9")
            //smallest 4:3 size bigger than 1900x1400
            val requiredSize =
                sizesRatio4to3.stream()
                    .filter { size ->
                        size.width > 1900 &&
                                size.height > 1400
                    }
                    .min(sizeComparator).orElse(null)
            //biggest 16:9 size smaller than 2000x1200
            val vinScannerSize =
                sizesRatio16to9.stream()
                    .filter { size ->
                        size.width < 2000 &&
                                size.height < 1200
                    }
                    .max(sizeComparator).orElse(null)
            Logger.logDebug(TAG, "SIZES (camera id: $camValidId) - $sizesRatio4to3")
            Logger.logDebug(TAG, "REQUIRED SIZE: $requiredSize")
            Logger.logDebug(TAG, "VIN SCANNER SIZE: $vinScannerSize")
            var edit = prefs.edit()
            edit.putString("cameraDefaultId", camValidId)
            // The default-size and vinScannerSize keys are written only when a size was found, so
            // otherwise earlier stored values stay in place. apply then writes the whole batch
            // asynchronously.
            if (requiredSize != null) {
                edit.putInt("cameraDefaultX", requiredSize.width)
                edit.putInt("cameraDefaultY", requiredSize.height)
            }
            edit.putString("cameraAllResolutions", gson.toJson(allSizes))
            edit.putString("cameraRatio4to3Resolutions", gson.toJson(sizesRatio4to3))
            edit.putString("cameraRation16to9Resolutions", gson.toJson(sizesRatio16to9))
            if (vinScannerSize != null) {
                edit.putString("cameraVinScannerResolution", gson.toJson(vinScannerSize))
            }
            edit.apply()
          }
          Logger.logDebug(
              TAG,
              "TIME EXECUTION: " + (System.currentTimeMillis() - timeStart) + " milliseconds"
          )
        // Holds the chosen camera's sizes in ascending area, or an empty list when no back camera
        // offered JPEG sizes.
        return allSizes
      }
    }

    fun getVinScannerSize(): Size? {
        //we have data in preferences
        val json = prefs.getString("cameraVinScannerResolution", null)
        // Null when no vinScannerSize has been stored. A stored object lacking either key makes
        // getInt throw JSONException.
        var result: Size? = null
        if (json != null) {
            val obj = JSONObject(json)
            result = Size(
                obj.getInt("mWidth"),
                obj.getInt("mHeight")
            )
        }
        return result
    }

    /**
     * Orders by area only, so 4000x3000 and 3000x4000 compare as equal.
     */
    class SizesComparator : Comparator<Size> {
        //taking into account the resolution size - the largest based on area must be positioned at the end
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast first to (long) to explicitly cover the multiplication's overflow.
            return java.lang.Long.signum(
                (lhs.width.toLong() * lhs.height) - (rhs.width.toLong() * rhs.height)
            )
        }
    }

    class SizeSerializer : JsonSerializer<Size> {
        /**
         * Writes only the two dimensions, under the mWidth and mHeight names that the getters in
         * this object parse.
         */
        override fun serialize(src: Size, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jo = JsonObject()
            jo.addProperty("mHeight", src.height)
            jo.addProperty("mWidth", src.width)
            return jo
        }
    }


    /**
     * A null size gives an empty string, and 1920x1080 gives "(w x h) : [1920 x 1080]".
     */
    fun formatSize(size: Size?): String {
        return if(size == null){
            ""
        }else {
            "(w x h) : [${size.width} x ${size.height}]"
        }
    }
}
