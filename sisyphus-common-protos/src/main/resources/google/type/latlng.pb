
google/type/latlng.protogoogle.type"B
LatLng
latitude (Rlatitude
	longitude (R	longitudeBc
com.google.typeBLatLngProtoPZ8google.golang.org/genproto/googleapis/type/latlng;latlngø¢GTPbproto3