/*
 * Converts between byte arrays and two-characters-per-byte text using the table and lookup in h,
 * and adds or strips a leading prefix such as "0x". decode throws DecoderException on odd-length
 * input, and encode output is twice the byte count plus the prefix.
 */
package com.alvalix.common.utils

import org.apache.commons.codec.DecoderException
import org.p2p.solanaj.h

object HexUtils {
    fun decode(data: String): ByteArray {
        val data: CharArray = data.toCharArray()
        val len: Int = data.size

        if (len and 0x01 != 0) {
            throw DecoderException("Odd number of characters.")
        }

        val outLen = len shr 1
        val out = ByteArray(outLen)

        // two characters form the hex value.
        var i = 0
        var j = 0
        while (j < len) {
            // The first character's value fills the high four bits and the second is OR-ed into
            // the low four: values 10 and 3 give 163, stored as byte -93.
            var value = h.a(data[j], j) shl 4

            j++
            value = value or h.a(data[j], j)
            j++
            out[i] = (value and 0xFF).toByte()
            i++
        }
        return out
    }

    fun encode(bytes: ByteArray, prefix: String = ""): String {
        val alphabet = h.a
        val foutLength = bytes.size shl 1
        val out = CharArray(foutLength)

        var i = 0
        for (j in 0 until bytes.size) {
            // toUInt sign-extends negative bytes, so masking before the shift keeps each index in
            // 0..15: byte -93 becomes 0xFFFFFFA3, giving index 10 and then 3.
            out[i++] =
                alphabet[bytes[j].toUInt().and(0xF0u).shr(4).toInt()]
            out[i++] = alphabet[bytes[j].toUInt().and(0x0Fu).toInt()]
        }

        return prefix+String(out)
    }

    fun encodeWithPrefix(bytes: ByteArray): String {
        return encode(bytes, "0x")
    }

    fun removePrefix(input: String, prefix: String = "0x"): String {
        // Only a leading prefix is removed, and only once, because replaceFirst treats the prefix
        // literally and its first match is at index 0: "0x0xab" becomes "0xab".
        return if (input.startsWith(prefix)) {
            input.replaceFirst(prefix, "")
        } else {
            input
        }
    }
}
