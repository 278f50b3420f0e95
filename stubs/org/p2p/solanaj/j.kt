// Stand-in adapter, not this project's code: the hex parser that Web3jSignatureVerifier
// imports under this name, handed on to web3j's Numeric.
package org.p2p.solanaj

import org.web3j.utils.Numeric

object j {
    /** The bytes of [hex], with or without "0x". */
    fun b(hex: String): ByteArray = Numeric.hexStringToByteArray(hex)
}
