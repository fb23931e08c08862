package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.coded.Writer
import java.util.function.BiConsumer

internal class ResponseWriteFieldsConsumer<T, U>(writer: Writer) : BiConsumer<String, String> {
  private val writer: Writer = writer

  // Writes one header map entry as a length-delimited field 3 with key (1) and value (2).
  override fun accept(k: String, v: String) {
    // Tag 26 is field 3 with wire type 2, since 3 << 3 | 2 = 26. Tags 10 and 18 are fields 1 and
    // 2.
    writer.tag(26).beginLd().tag(10).string(k).tag(18).string(v).endLd()
  }
}
