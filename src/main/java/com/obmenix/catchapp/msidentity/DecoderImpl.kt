/*
 * Decodes standard Base64 through Android's Base64 with default flags; malformed input throws
 * IllegalArgumentException.
 */
package com.obmenix.catchapp.msidentity

import android.util.Base64

class DecoderImpl : Decoder {

    override fun decode(encoded: String): ByteArray {
        return Base64.decode(encoded, Base64.DEFAULT)
    }
}
