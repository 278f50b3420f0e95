/*
 * Signs a fixed message with a fixed key, then checks that the verifier recovers or accepts the
 * signer and rejects other addresses, edited messages, the wrong hashing scheme and short
 * signatures.
 */
package com.alvalix.common.eip4361

import java.math.BigInteger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

class Web3jSignatureVerifierTest {
    /**
     * A fixed private key keeps the signer address the same on every run.
     */
    private val keyPair = ECKeyPair.create(BigInteger("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318", 16))
    private val address = Keys.toChecksumAddress(Keys.getAddress(keyPair))
    // Not ASCII, so the prefix must count bytes, not characters.
    private val message = "Sign in to Alvalix, nonce 42 — café"
    /**
     * signPrefixedMessage adds the signed-message header before hashing, which is the
     * personal_sign scheme the verifier expects.
     */
    private val personalSignature = hex(Sign.signPrefixedMessage(message.toByteArray(), keyPair))

    /**
     * r and s give 32 bytes each and v gives 1, so the hex is "0x" plus 130 digits, which is 132
     * characters.
     */
    private fun hex(data: Sign.SignatureData) = Numeric.toHexString(data.r + data.s + data.v)

    @Test
    fun `verifySignature is true for the signer in either case and false otherwise`() {
        // The lowercase address still passes, so the address comparison ignores case.
        assertTrue(Web3jSignatureVerifier.verifySignature(address.lowercase(), personalSignature, message))
        assertTrue(Web3jSignatureVerifier.verifySignature(address, personalSignature, message))
        // This is a well-formed 20-byte address that is not the signer.
        assertFalse(Web3jSignatureVerifier.verifySignature("0x" + "12".repeat(20), personalSignature, message))
        // One extra character changes the hash, so a different key is recovered.
        assertFalse(Web3jSignatureVerifier.verifySignature(address, personalSignature, "$message!"))
    }

    @Test
    fun `recoverAddressFromSignature gives the checksummed signer of a personal_sign signature`() {
        assertEquals(address, Web3jSignatureVerifier.recoverAddressFromSignature(personalSignature, message))
    }

    @Test
    fun `recoverAddressFromTypeDataSignature hashes the message without the prefix`() {
        // signMessage hashes the bytes with no header, which is the form the typed-data method
        // recovers.
        val signature = hex(Sign.signMessage(message.toByteArray(), keyPair))
        assertEquals(address, Web3jSignatureVerifier.recoverAddressFromTypeDataSignature(signature, message))
        // A prefixed signature checked without the prefix recovers some other address rather than
        // failing.
        assertNotEquals(address, Web3jSignatureVerifier.recoverAddressFromTypeDataSignature(personalSignature, message))
    }

    @Test
    fun `a signature shorter than 132 characters is refused`() {
        // Dropping one character leaves 131 characters, and the verifier throws instead of
        // returning an address.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Web3jSignatureVerifier.recoverAddressFromSignature(personalSignature.dropLast(1), message)
        }
    }
}
