// Stand-in adapter, not this project's code: the hex digits that HexUtils imports under this
// name. A digit's value is read by commons-codec's Hex.
package org.p2p.solanaj

import org.apache.commons.codec.binary.Hex

object h : Hex() {
    /** The lowercase hex alphabet. */
    val a = "0123456789abcdef".toCharArray()

    /** The value of hex digit [ch] at [index]; throws DecoderException naming both when [ch] is not hex. */
    fun a(ch: Char, index: Int): Int = toDigit(ch, index)
}
