package com.alvalix.common.eip4361

import java.nio.charset.StandardCharsets

import org.bouncycastle.jcajce.provider.digest.Keccak
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/**
 * Helper class that uses web3j functions to recover an address
 * from a signed message based on your given signature.
 *
 * This class also provides support for verifying signatures
 * created from typed data messages (EIP-712)
 */
object Web3jSignatureVerifier {

    /**
     * Retrieve the public address from the private key that was used to sign
     * the [originalMessage] to get the [signedHash].
     *
     * The Ethereum signed message prefix is added to the originalMessage
     * before it is hashed with keccak256.
     *
     * @param signedHash The hash that resulted from signing the message
     * @param originalMessage The original message signing was based on
     * @return String The address derived from the private key used to sign the message
     */
    private fun getAddressUsedToSignHashedPrefixedMessage(signedHash: String, originalMessage: String): String {
        val signatureData = getSignatureData(signedHash)
        val originalMessageBytes = originalMessage.toByteArray()
        val prefixBytes = ("\u0019Ethereum Signed Message:\n" + originalMessageBytes.size)
            .toByteArray(StandardCharsets.UTF_8)
        val prefixedMessage = prefixBytes + originalMessageBytes
        val keccak: Keccak.DigestKeccak = Keccak.Digest256()
        keccak.update(prefixedMessage, 0, prefixedMessage.size)
        // The hash is the Keccak-256 of the prefix and the message bytes together, in that order.
        val publicKey = Sign.signedMessageHashToKey(keccak.digest(), signatureData).toString(16)
        return Keys.toChecksumAddress(Keys.getAddress(publicKey))
    }

    /**
     * Retrieve the public address from the private key that was used to sign
     * the [originalMessage] to get the [signedHash].
     *
     * When trying to recover the address of a prefixed message,
     * the originalMessage must include the prefix.
     *
     * @param signedHash The hash that resulted from signing the message
     * @param originalMessage The original message signing was based on
     * @return String The address derived from the private key used to sign the message
     */
    private fun getAddressUsedToSignHashedMessage(signedHash: String, originalMessage: String): String {
        val signatureData = getSignatureData(signedHash)
        val originalMessageBytes = originalMessage.toByteArray()
        val keccak: Keccak.DigestKeccak = Keccak.Digest256()
        keccak.update(originalMessageBytes, 0, originalMessageBytes.size)
        val publicKey = Sign.signedMessageHashToKey(keccak.digest(), signatureData).toString(16)
        return Keys.toChecksumAddress(Keys.getAddress(publicKey))
    }

    /**
     * Extract the signature r, s, and v components from the given [signedHash].
     *
     * @param signedHash The hash that resulted from signing the message
     * @return Sign.SignatureData The Web3j signature data
     */
    private fun getSignatureData(signedHash: String): Sign.SignatureData {
        // Expects at least 132 characters: "0x" plus 64 hex for r, then 64 for s, then 2 for v.
        // Shorter input throws StringIndexOutOfBoundsException, and anything past 132 is ignored.
        val r = signedHash.substring(0, 66)
        val s = signedHash.substring(66, 130)
        val v = signedHash.substring(130, 132)

        return Sign.SignatureData(
            byteArrayOf(Numeric.hexStringToByteArray(v)[0]),
            Numeric.hexStringToByteArray(r),
            Numeric.hexStringToByteArray(s)
        )
    }

    /**
     * Verify that a clear [originalMessage] was signed using the
     * signer's [address] and their [signedMessage] signature.
     *
     * This method recovers the address from the [signedMessage],
     * which is a signature created by hashing a message with keccak256.
     *
     * @param address String The expected dapp's signer address
     * @param signedMessage String The signed message provided by the dapp
     * @param originalMessage String The original message that was not signed
     */
    fun verifySignature(address: String, signedMessage: String, originalMessage: String): Boolean {
        val recoveredAddress = recoverAddressFromSignature(signedMessage, originalMessage)
        // The comparison ignores case, so mixed-case checksummed and lowercase forms of the same
        // hex address match.
        return address.equals(recoveredAddress, ignoreCase = true)
    }

    /**
     * Retrieve the public address from the private key that was used to sign
     * the [originalMessage] to get the [signedMessage].
     *
     * @param signedMessage The message that resulted from signing the hashed message
     * @param originalMessage The original message signing was based on
     * @return String The address derived from the private key used to sign the message
     */
    fun recoverAddressFromSignature(signedMessage: String, originalMessage: String): String {
        // This is the personal-message path, where the signed-message prefix is added before
        // hashing.
        return getAddressUsedToSignHashedPrefixedMessage(signedMessage, originalMessage)
    }

    /**
     * Retrieve the public address from the private key that was used to sign
     * the [originalMessage] to get the [signedMessage].
     *
     * @param signedMessage The message that resulted from signing the hashed message
     * @param originalMessage The original message signing was based on
     * @return String The address derived from the private key used to sign the message
     */
    fun recoverAddressFromTypeDataSignature(signedMessage: String, originalMessage: String): String {
        // No prefix is added here, so the message is hashed exactly as given.
        return getAddressUsedToSignHashedMessage(signedMessage, originalMessage)
    }
}
