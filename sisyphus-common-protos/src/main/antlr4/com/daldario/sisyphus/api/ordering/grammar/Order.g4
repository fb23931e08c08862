// order_by strings as described in AIP-132: `field [asc|desc]`, comma separated.
grammar Order;

start : expr? EOF ;

expr : order (COMMA order)* ;

order : field (ASC | DESC)? ;

field : IDENTIFIER (DOT IDENTIFIER)* ;

ASC : 'asc' ;
DESC : 'desc' ;
COMMA : ',' ;
DOT : '.' ;
IDENTIFIER : [a-zA-Z_] [a-zA-Z0-9_]* ;
WS : [ \t\r\n]+ -> skip ;
