/*
 * Tokens of a yEd label, shared by the edge and the vertex parser. Blanks and line breaks only
 * separate fields. After '/' or 'INIT:' come statements, each ending in ';' and taken as one token;
 * a keyword, guard or name ends them.
 */
lexer grammar YEdLabelLexer;

START       : 'Start' ;
BLOCKED     : 'BLOCKED' ;
REQTAG      : 'REQTAG' [ \t]* ':' ;
SHARED      : 'SHARED' [ \t]* ':' ;
INIT        : 'INIT' [ \t]* ':' -> pushMode(STATEMENTS) ;
SLASH       : '/' -> pushMode(STATEMENTS) ;
COMMA       : ',' ;
GUARD       : '[' ~[\]]* ']' ;
IDENTIFIER  : [a-zA-Z0-9_]+ ;
WS          : [ \t\r\n]+ -> skip ;

mode STATEMENTS;

STATEMENT           : ~[; \t\r\n] ~[;\r\n]* ';' ;
STATEMENT_WS        : [ \t\r\n]+ -> skip ;
STATEMENT_BLOCKED   : 'BLOCKED' -> type(BLOCKED), popMode ;
STATEMENT_REQTAG    : 'REQTAG' [ \t]* ':' -> type(REQTAG), popMode ;
STATEMENT_SHARED    : 'SHARED' [ \t]* ':' -> type(SHARED), popMode ;
STATEMENT_GUARD     : '[' ~[\]]* ']' -> type(GUARD), popMode ;
STATEMENT_NAME      : [a-zA-Z0-9_]+ -> type(IDENTIFIER), popMode ;
