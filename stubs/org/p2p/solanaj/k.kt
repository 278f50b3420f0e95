// Stand-in adapter, not this project's code: the signature types that Web3jSignatureVerifier
// imports under this name, handed on to web3j's Sign.
package org.p2p.solanaj

import java.math.BigInteger
import org.web3j.crypto.Sign

object k {
    /** A signature's v, r and s. */
    class a(v: ByteArray, r: ByteArray, s: ByteArray) : Sign.SignatureData(v, r, s)

    /** The public key whose private key signed [messageHash] to give [signatureData]. */
    fun a(messageHash: ByteArray, signatureData: a): BigInteger = Sign.signedMessageHashToKey(messageHash, signatureData)
}
