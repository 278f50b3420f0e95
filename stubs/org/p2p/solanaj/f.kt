// Stand-in adapter, not this project's code: commons-codec's DecoderException under the name
// that HexUtils imports.
package org.p2p.solanaj

typealias f = org.apache.commons.codec.DecoderException
