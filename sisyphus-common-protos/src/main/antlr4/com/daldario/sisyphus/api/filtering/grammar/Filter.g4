// Filter expressions as described in AIP-160.
grammar Filter;

filter : expression? EOF ;

expression : sequence (AND sequence)* ;

// Juxtaposed factors are joined by an implicit AND.
sequence : factor factor* ;

factor : term (OR term)* ;

term : (NOT | MINUS)? simple ;

simple
    : restriction # RestrictionExpr
    | composite   # CompositeExpr
    ;

restriction : comparable (comparator arg)? ;

// A function is tried first, so `f(x)` is a call rather than `f` followed by `(x)`.
comparable
    : function # FucntionExpr
    | member   # MemberExpr
    ;

member : value (DOT field)* ;

function : name (DOT name)* LPAREN argList? RPAREN ;

comparator : LESS_EQUALS | LESS_THAN | GREATER_EQUALS | GREATER_THAN | NOT_EQUALS | EQUALS | HAS ;

composite : LPAREN expression RPAREN ;

value : TEXT | STRING ;

field : value | keyword ;

// Keywords are not function names, so `a AND (b)` keeps its AND.
name : TEXT ;

argList : arg (COMMA arg)* ;

arg
    : comparable # ArgComparableExpr
    | composite  # ArgCompositeExpr
    ;

keyword : NOT | AND | OR ;

AND : 'AND' ;
OR : 'OR' ;
NOT : 'NOT' ;
LESS_EQUALS : '<=' ;
LESS_THAN : '<' ;
GREATER_EQUALS : '>=' ;
GREATER_THAN : '>' ;
NOT_EQUALS : '!=' ;
EQUALS : '=' ;
HAS : ':' ;
LPAREN : '(' ;
RPAREN : ')' ;
DOT : '.' ;
COMMA : ',' ;
MINUS : '-' ;

STRING : '"' (ESCAPE | ~["\\])* '"' | '\'' (ESCAPE | ~['\\])* '\'' ;

// A number may carry a sign and a fraction; other text is a run of ordinary characters.
TEXT : '-'? [0-9]+ ('.' [0-9]+)? | TEXT_START (TEXT_START | '-')* ;

WS : [ \t\r\n]+ -> skip ;

fragment ESCAPE : '\\' . ;
fragment TEXT_START : ~[ \t\r\n<>=!:.,()"'\\\-] ;
