// Stand-in adapter, not this project's code: the address helpers that Web3jSignatureVerifier
// imports under this name, handed on to web3j's Keys.
package org.p2p.solanaj

import org.web3j.crypto.Keys

object i {
    /** The address, 40 hex without "0x", of a public key in hex. */
    fun a(publicKeyHex: String): String = Keys.getAddress(publicKeyHex)

    /** "0x" and the EIP-55 mixed-case form of [address]. */
    fun b(address: String): String = Keys.toChecksumAddress(address)
}
