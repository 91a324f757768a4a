/*
 * An edge label: name, [guard], / actions, REQTAG: requirements and BLOCKED, in any order.
 */
parser grammar YEdEdgeParser;

options { tokenVocab = YEdLabelLexer; }

parse       : field* EOF ;
field       : names | guard | actions | reqtags | blocked ;
names       : name ;
name        : IDENTIFIER ;
guard       : GUARD ;
actions     : SLASH action+ ;
action      : STATEMENT ;
reqtags     : REQTAG reqtagList ;
reqtagList  : reqtag (COMMA reqtag)* ;
reqtag      : IDENTIFIER ;
blocked     : BLOCKED ;
