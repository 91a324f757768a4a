/*
 * A vertex label: Start, or name, INIT: actions, SHARED: name, REQTAG: requirements and BLOCKED,
 * in any order.
 */
parser grammar YEdVertexParser;

options { tokenVocab = YEdLabelLexer; }

parse       : start? field* EOF ;
start       : START ;
field       : names | shared | actions | reqtags | blocked ;
names       : name ;
name        : IDENTIFIER ;
shared      : SHARED name ;
actions     : INIT action+ ;
action      : STATEMENT ;
reqtags     : REQTAG reqtagList ;
reqtagList  : reqtag (COMMA reqtag)* ;
reqtag      : IDENTIFIER ;
blocked     : BLOCKED ;
