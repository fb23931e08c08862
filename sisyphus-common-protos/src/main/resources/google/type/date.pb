
google/type/date.protogoogle.type"B
Date
year (Ryear
month (Rmonth
day (RdayB]
com.google.typeB	DateProtoPZ4google.golang.org/genproto/googleapis/type/date;dateø¢GTPbproto3