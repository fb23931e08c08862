
google/type/timeofday.protogoogle.type"k
	TimeOfDay
hours (Rhours
minutes (Rminutes
seconds (Rseconds
nanos (RnanosBl
com.google.typeBTimeOfDayProtoPZ>google.golang.org/genproto/googleapis/type/timeofday;timeofdayø¢GTPbproto3