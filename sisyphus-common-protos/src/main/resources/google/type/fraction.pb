
google/type/fraction.protogoogle.type"J
Fraction
	numerator (R	numerator 
denominator (RdenominatorBf
com.google.typeBFractionProtoPZ<google.golang.org/genproto/googleapis/type/fraction;fraction¢GTPbproto3