
google/type/decimal.protogoogle.type"
Decimal
value (	RvalueBf
com.google.typeBDecimalProtoPZ:google.golang.org/genproto/googleapis/type/decimal;decimalø¢GTPbproto3