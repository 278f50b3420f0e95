// Stand-in adapter, not this project's code: the Base64 codec's context and default line
// separator that Base64Utils imports under this name, taken from commons-codec.
package org.p2p.solanaj

import org.apache.commons.codec.binary.BaseNCodec

object d {
    /** The default line separator, CR LF. */
    val g: ByteArray = BaseNCodec.getChunkSeparator()

    /** A codec's context: the input given so far and the results, [c] bytes produced and [d] already read out. */
    class a {
        var c = 0
        var d = 0
        internal var input = ByteArray(0)
        internal var output = ByteArray(0)
    }
}
