/*
 * Converts between text and byte arrays: decode turns the string's UTF-8 bytes into a sized output
 * array through the c and d helpers, and encode does the reverse and returns US-ASCII text.
 * isBase64 defers to Apache Commons Codec's Base64 check. Empty input skips the helpers, so decode
 * returns an empty array and encode returns an empty string.
 */
package com.alvalix.common.utils

import java.nio.charset.StandardCharsets

import org.apache.commons.codec.CodecPolicy
import org.apache.commons.codec.binary.Base64
import org.p2p.solanaj.c
import org.p2p.solanaj.d

object Base64Utils {
    fun decode(data: String): ByteArray {
        val base64 = c(0)
        var bytes =
            data.toByteArray(StandardCharsets.UTF_8)

        if (bytes.isNotEmpty()) {
            val context = d.a()
            base64.b(bytes, 0, bytes.size, context)
            base64.b(bytes, 0, -1, context)
            val decoded = ByteArray(context.c)
            base64.a(decoded, 0, decoded.size, context)
            bytes = decoded
        }

        return bytes
    }

    fun encode(bytes: ByteArray): String {
        @Suppress("NAME_SHADOWING")
        var bytes = bytes
        val max = Int.MAX_VALUE

        if (bytes.isNotEmpty()) {
            val base64 = c(0, d.g, false, CodecPolicy.LENIENT)
            // Four output characters are counted per started group of three input bytes, as a
            // Long: 5 bytes gives (5+2)/3 = 2 groups, so 8.
            val encodedLength = ((bytes.size + 3 - 1) / 3).toLong() * 4
            // Add room for one separator per started line
            val totalLength = if (base64.d_2 > 0) {
                // With base64.d_2 = 4 and base64.e_2 = 2, encodedLength 8 gives (8+3)/4 = 2
                // started lines, so 2*2 + 8 = 12.
                val lineLength = base64.d_2
                (encodedLength + lineLength - 1) / lineLength.toLong() * base64.e_2 + encodedLength
            } else {
                encodedLength
            }

            // The Long total is checked against Int.MAX_VALUE so that an oversized input throws
            // here instead of overflowing an array size.
            if (totalLength > max) {
                throw IllegalArgumentException("Input array too big, the output array would be bigger ($totalLength) than the specified maximum size of $max")
            }

            if (bytes.isNotEmpty()) {
                val context = d.a()

                base64.c(bytes, 0, bytes.size, context)
                base64.c(bytes, 0, -1, context)

                val buf = ByteArray(context.c - context.d)
                base64.a(buf, 0, buf.size, context)
                bytes = buf
            }
        }

        return String(bytes, StandardCharsets.US_ASCII)
    }

    fun isBase64(bytes: ByteArray): Boolean = Base64.isBase64(bytes)

    fun isBase64(data: String): Boolean {
        return Base64.isBase64(data.toByteArray(StandardCharsets.UTF_8))
    }
}
