/*
 * Checks Base64Utils against a known encoding, the empty input in both directions, and a character
 * outside the alphabet.
 */
package com.alvalix.common.utils

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class Base64UtilsTest {
    @Test
    fun `encode turns 5 bytes into 8 characters and empty bytes into an empty string`() {
        // The 5 bytes are one full group of 3, giving 4 characters, plus 2 leftover bytes, giving
        // 3 characters and one "=".
        assertEquals("aGVsbG8=", Base64Utils.encode("hello".toByteArray()))
        assertEquals("", Base64Utils.encode(ByteArray(0)))
    }

    @Test
    fun `decode gives the bytes back and empty bytes for an empty string`() {
        assertArrayEquals("hello".toByteArray(), Base64Utils.decode("aGVsbG8="))
        assertArrayEquals(ByteArray(0), Base64Utils.decode(""))
    }

    @Test
    fun `isBase64 rejects a character outside the alphabet`() {
        assertTrue(Base64Utils.isBase64("aGVsbG8="))
        // The string is valid without the "!", so that one character alone makes it fail.
        assertFalse(Base64Utils.isBase64("aGVs!bG8="))
    }
}
