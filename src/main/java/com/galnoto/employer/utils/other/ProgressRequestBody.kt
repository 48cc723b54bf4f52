/*
 * Wraps a file as an OkHttp request body that reports upload progress as a whole percentage while
 * it streams the file to the sink.
 */
package com.galnoto.employer.utils.other

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val progressListener: (progress: Int) -> Unit
) : RequestBody() {
    override fun contentLength(): Long = file.length()
    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()
    /**
     * Each call opens a fresh stream, so if OkHttp writes the body again, progress starts over
     * from zero.
     */
    override fun writeTo(sink: BufferedSink) {
        val totalLength = file.length()
        var uploaded = 0L
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var read: Int
        val inputStream = FileInputStream(file)
        try {
            while (inputStream.read(buffer).also { read = it } != -1) {
                uploaded += read
                sink.write(buffer, 0, read)
                // Integer math, e.g. for a 5000-byte file and 2048-byte chunks the listener gets
                // 40, 81, then 100.
                val progress = (uploaded * 100 / totalLength).toInt()
                progressListener(progress)
            }
        } finally {
            inputStream.close()
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
