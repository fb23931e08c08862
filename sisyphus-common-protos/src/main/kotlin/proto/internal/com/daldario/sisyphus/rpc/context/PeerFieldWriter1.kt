package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.coded.Writer

import java.util.function.BiConsumer

/**
 * Each accept call appends exactly one map entry; with no calls, field 6 gets no bytes.
 */
internal class PeerFieldWriter1<T, U>(
    private val writer: Writer
) : BiConsumer<String, String> {
  /**
   * Tags are field shl 3 or wire type 2: 50 = 6*8+2, 10 = 1*8+2, 18 = 2*8+2. Key and value must
   * stay between beginLd and endLd.
   */
  override fun accept(k: String, v: String) {
    // One map entry of field 6: key as field 1, value as field 2
    writer.tag(50).beginLd().tag(10).string(k).tag(18).string(v).endLd()
  }
}
