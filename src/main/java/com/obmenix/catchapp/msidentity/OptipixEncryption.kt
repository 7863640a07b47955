/*
 * Decrypts AES-CBC data whose decoded bytes hold a 16-byte IV followed by the ciphertext. decrypt
 * decodes through the injected Decoder, splits the IV from the ciphertext, fits the key to 32
 * bytes, and returns UTF-8 plaintext, or null when the cipher step fails.
 */
package com.obmenix.catchapp.msidentity

import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class OptipixEncryption(private val decoder: Decoder) {

    private val initVectorSizeInBytes = 16
    private val keySizeInBytes = 32 // 32 bytes = 256 bits

    /**
     * Keeps at most the first 32 key bytes and zero-fills the rest; for example, a 20-byte key
     * becomes those 20 bytes plus 12 zeros.
     */
    private fun normalizeKey(key: ByteArray): ByteArray {
        val array = ByteArray(keySizeInBytes)
        for (i in 0 until keySizeInBytes) {
            array[i] = if (i < key.size) {
                key[i]
            } else {
                0 // padding
            }
        }
        return array
    }

    fun decrypt(
        data: String?,
        key: String?
    ): String? {
        // A null argument throws IllegalStateException before any decoding.
        checkNotNull(data)
        checkNotNull(key)
        val decodedData: ByteArray = decoder.decode(data)
        require(decodedData.size >= initVectorSizeInBytes) {
            "Size of data is smaller then $initVectorSizeInBytes which indicates missing or corrupted initialization vector"
        }
        val keyBytes = key.toByteArray()
        val iv = decodedData.take(initVectorSizeInBytes).toByteArray()
        // For 48 decoded bytes, bytes 0–15 form the IV and bytes 16–47 the ciphertext.
        val ctData = decodedData.drop(initVectorSizeInBytes).take(decodedData.size - initVectorSizeInBytes).toByteArray()
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val normalizedKey = normalizeKey(keyBytes)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(normalizedKey, "AES"), IvParameterSpec(iv))
            String(cipher.doFinal(ctData), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            print(e.message)
            null
        }
    }
}
