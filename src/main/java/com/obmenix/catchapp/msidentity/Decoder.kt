/*
 * Turns encoded text into raw bytes; OptipixEncryption receives one to unpack its input.
 */
package com.obmenix.catchapp.msidentity

interface Decoder {
    fun decode(encoded: String): ByteArray
}
