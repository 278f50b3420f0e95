// Stand-in adapter, not this project's code: commons-codec's CodecPolicy under the name that
// Base64Utils imports.
package org.p2p.solanaj

typealias e = org.apache.commons.codec.CodecPolicy
