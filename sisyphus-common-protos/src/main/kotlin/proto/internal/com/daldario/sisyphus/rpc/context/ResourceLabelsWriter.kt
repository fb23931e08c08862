package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.coded.Writer
import java.util.function.BiConsumer

internal class ResourceLabelsWriter<T, U>(private val writer: Writer) : BiConsumer<String, String> {
  // Each map entry is a length-delimited field 4 holding key (field 1) and value (field 2).
  override fun accept(k: String, v: String) {
    // Infix calls group left to right: (4 shl 3) or 2 is tag 34, field 4 with wire type 2; key and
    // value tags are 10 and 18.
    writer.tag(4 shl 3 or 2).beginLd()
        .tag(1 shl 3 or 2).string(k)
        .tag(2 shl 3 or 2).string(v)
        .endLd()
  }
}
