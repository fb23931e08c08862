/*
 * Mutable view of Viewport: both LatLng corners become writable, and each clear function returns
 * the removed value, or null if it was absent.
 */
package proto.internal.com.daldario.sisyphus.geo.type

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.LatLng

public interface MutableViewport : MutableMessage<Viewport, MutableViewport>, Viewport {
  public override var low: LatLng?

  public override var high: LatLng?

  public fun clearLow(): LatLng?

  public fun clearHigh(): LatLng?
}
