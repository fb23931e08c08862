
google/geo/type/viewport.protogoogle.geo.typegoogle/type/latlng.proto"Z
Viewport%
low (2.google.type.LatLngRlow'
high (2.google.type.LatLngRhighBo
com.google.geo.typeBViewportProtoPZ@google.golang.org/genproto/googleapis/geo/type/viewport;viewport¢GGTPbproto3