// Stand-in adapter, not this project's code: the Base64 codec that Base64Utils imports under
// this name. The encoding and decoding are done by commons-codec's Base64.
package org.p2p.solanaj

import org.apache.commons.codec.CodecPolicy
import org.apache.commons.codec.binary.Base64

@Suppress("DEPRECATION") // the constructor that takes all four settings
class c(lineLength: Int, lineSeparator: ByteArray = d.g, urlSafe: Boolean = false, policy: CodecPolicy = CodecPolicy.LENIENT) :
    Base64(lineLength, lineSeparator, urlSafe, policy) {

    /** The line length, 0 when the output is not split into lines. */
    val d_2: Int get() = lineLength

    /** The length of the line separator. */
    val e_2: Int = lineSeparator.size

    /** Decodes [length] bytes of [input] from [offset] into [context]; a length of -1 marks the end of input. */
    fun b(input: ByteArray, offset: Int, length: Int, context: d.a) =
        feed(input, offset, length, context) { decode(it) }

    /** Encodes [length] bytes of [input] from [offset] into [context]; a length of -1 marks the end of input. */
    fun c(input: ByteArray, offset: Int, length: Int, context: d.a) =
        feed(input, offset, length, context) { encode(it) }

    /** Copies up to [length] result bytes out of [context] into [out] at [offset] and returns their count. */
    fun a(out: ByteArray, offset: Int, length: Int, context: d.a): Int {
        val count = minOf(length, context.c - context.d)
        context.output.copyInto(out, offset, context.d, context.d + count)
        context.d += count
        return count
    }

    private fun feed(input: ByteArray, offset: Int, length: Int, context: d.a, codec: (ByteArray) -> ByteArray) {
        if (length >= 0) {
            context.input += input.copyOfRange(offset, offset + length)
        } else {
            context.output = codec(context.input)
            context.c = context.output.size
        }
    }
}
