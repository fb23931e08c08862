
google/type/color.protogoogle.typegoogle/protobuf/wrappers.proto"v
Color
red (Rred
green (Rgreen
blue (Rblue1
alpha (2.google.protobuf.FloatValueRalphaB`
com.google.typeB
ColorProtoPZ6google.golang.org/genproto/googleapis/type/color;colorø¢GTPbproto3