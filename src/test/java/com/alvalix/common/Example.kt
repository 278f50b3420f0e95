/*
 * Runs the signature checks and the Base64 and hex round trips on three command-line values and
 * prints each result.
 */
package com.alvalix.common

import com.alvalix.common.eip4361.Web3jSignatureVerifier
import com.alvalix.common.utils.Base64Utils
import com.alvalix.common.utils.HexUtils

/** Example: pass an address, a signature ("0x" and 130 hex) and the signed message. */
fun main(args: Array<String>) {
    // Destructuring needs at least three arguments: fewer throws an index exception, and extra
    // ones are ignored.
    val (address, signature, message) = args
    println("recovered address: " + Web3jSignatureVerifier.recoverAddressFromSignature(signature, message))
    println("verified: " + Web3jSignatureVerifier.verifySignature(address, signature, message))
    // Hashes the message without the signed-message prefix, so for a personal_sign signature this
    // prints a different address than the line above.
    println("typed-data recovered address: " + Web3jSignatureVerifier.recoverAddressFromTypeDataSignature(signature, message))
    // toByteArray and String both use UTF-8, so the decoded text equals the message.
    val base64 = Base64Utils.encode(message.toByteArray())
    println("base64: $base64, decoded: " + String(Base64Utils.decode(base64)))
    println("isBase64: " + Base64Utils.isBase64(base64))
    val hex = HexUtils.encodeWithPrefix(message.toByteArray())
    // The prefix is stripped first because decode refuses "0x".
    println("hex: $hex, decoded: " + String(HexUtils.decode(HexUtils.removePrefix(hex))))
}
