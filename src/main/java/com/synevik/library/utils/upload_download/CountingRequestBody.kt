package com.synevik.library.utils.upload_download

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * A request body that reports how much of it was written, as a fraction from 0 to 1.
 */
internal class CountingRequestBody(
    private val bytes: ByteArray,
    private val delegate: RequestBody,
    private val onProgress: (Float) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        val counting = CountingSink(sink).buffer()
        delegate.writeTo(counting)
        counting.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var written = 0L

        override fun write(source: okio.Buffer, byteCount: Long) {
            super.write(source, byteCount)
            written += byteCount
            if (bytes.isNotEmpty()) onProgress(written.toFloat() / bytes.size)
        }
    }
}
