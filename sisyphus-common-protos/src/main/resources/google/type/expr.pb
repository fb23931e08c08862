
google/type/expr.protogoogle.type"z
Expr

expression (	R
expression
title (	Rtitle 
description (	Rdescription
location (	RlocationBZ
com.google.typeB	ExprProtoPZ4google.golang.org/genproto/googleapis/type/expr;expr¢GTPbproto3