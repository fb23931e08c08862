// Common Expression Language syntax.
grammar Cel;

start : expr EOF ;

expr : conditionalOr ('?' conditionalOr ':' expr)? ;

conditionalOr : conditionalAnd ('||' conditionalAnd)* ;

conditionalAnd : relation ('&&' relation)* ;

relation
    : calc
    | relation op=('<' | '<=' | '>=' | '>' | '==' | '!=' | 'in') relation
    ;

calc
    : unary
    | calc op=('*' | '/' | '%') calc
    | calc op=('+' | '-') calc
    ;

unary
    : member     # MemberExpr
    | '!'+ member # LogicalNot
    | '-'+ member # Negate
    ;

member
    : primary                                               # PrimaryExpr
    | member '.' IDENTIFIER ('(' exprList? ')')?            # SelectOrCall
    | member '[' expr ']'                                   # Index
    | member '{' (fieldInitializerList ','?)? '}'           # CreateMessage
    ;

primary
    : '.'? IDENTIFIER ('(' exprList? ')')?  # IdentOrGlobalCall
    | '(' expr ')'                          # Nested
    | '[' (exprList ','?)? ']'              # CreateList
    | '{' (mapInitializerList ','?)? '}'    # CreateStruct
    | literal                               # ConstantLiteral
    ;

exprList : expr (',' expr)* ;

fieldInitializerList : IDENTIFIER ':' expr (',' IDENTIFIER ':' expr)* ;

mapInitializerList : expr ':' expr (',' expr ':' expr)* ;

literal
    : '-'? NUM_INT   # Int
    | NUM_UINT       # Uint
    | '-'? NUM_FLOAT # Double
    | STRING         # String
    | BYTES          # Bytes
    | 'true'         # BoolTrue
    | 'false'        # BoolFalse
    | 'null'         # Null
    ;

NUM_FLOAT : DIGIT* '.' DIGIT+ EXPONENT? | DIGIT+ EXPONENT ;
NUM_INT : DIGIT+ | '0' [xX] HEX+ ;
NUM_UINT : (DIGIT+ | '0' [xX] HEX+) [uU] ;
STRING : QUOTED | RAW ;
BYTES : [bB] (QUOTED | RAW) ;
IDENTIFIER : [_a-zA-Z] [_a-zA-Z0-9]* ;
WS : [ \t\r\n\f]+ -> skip ;
COMMENT : '//' ~[\r\n]* -> skip ;

fragment DIGIT : [0-9] ;
fragment HEX : [0-9a-fA-F] ;
fragment EXPONENT : [eE] [+-]? DIGIT+ ;
fragment ESCAPE : '\\' . ;
fragment QUOTED
    : '"""' (ESCAPE | ~'\\')*? '"""'
    | '\'\'\'' (ESCAPE | ~'\\')*? '\'\'\''
    | '"' (ESCAPE | ~["\\\r\n])* '"'
    | '\'' (ESCAPE | ~['\\\r\n])* '\''
    ;
fragment RAW
    : [rR] ('"""' .*? '"""' | '\'\'\'' .*? '\'\'\'' | '"' ~["\r\n]* '"' | '\'' ~['\r\n]* '\'')
    ;
