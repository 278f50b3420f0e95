/*
 * Pins down HexUtils: byte order in decoding, rejection of odd lengths and prefixes, lowercase
 * zero-padded encoding, and how often removePrefix strips "0x".
 */
package com.alvalix.common.utils

import org.apache.commons.codec.DecoderException
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class HexUtilsTest {
    @Test
    fun `decode reads the high nibble first`() {
        // "a5" becomes 0xA5, so the first digit of each pair is the high four bits.
        assertArrayEquals(byteArrayOf(0xA5.toByte(), 0x0F), HexUtils.decode("a50f"))
    }

    @Test
    fun `decode refuses an odd length and a 0x prefix`() {
        assertThrows(DecoderException::class.java) { HexUtils.decode("a50") }
        // The length is even here, but "x" is not a hex digit, so callers must run removePrefix
        // before decoding.
        assertThrows(DecoderException::class.java) { HexUtils.decode("0xa5") }
    }

    @Test
    fun `encode gives lowercase hex with and without 0x`() {
        // -1 is the byte 0xFF, and 0x0F keeps its leading zero, so each byte always gives two
        // digits.
        val bytes = byteArrayOf(0x0F, -1, 0x10)
        assertEquals("0fff10", HexUtils.encode(bytes))
        assertEquals("0x0fff10", HexUtils.encodeWithPrefix(bytes))
    }

    @Test
    fun `removePrefix removes only a leading prefix, once`() {
        // Only the first "0x" is removed, and a "0x" that is not at the start stays.
        assertEquals("0x12", HexUtils.removePrefix("0x0x12"))
        assertEquals("120x", HexUtils.removePrefix("120x"))
    }
}
