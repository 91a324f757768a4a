package org.pridatro.dsl.antlr.yed;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.ParseCancellationException;

/**
 * Turns a syntax error in a yEd label into an exception that names the line, the column and the message.
 */
public class YEdDescriptiveErrorListener extends BaseErrorListener {

  /**
   * The listener keeps no state, so this one instance can be shared by every lexer and parser.
   */
  public static final YEdDescriptiveErrorListener INSTANCE = new YEdDescriptiveErrorListener();

  @Override
  public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
                          String msg, RecognitionException e) {
    // Throwing stops parsing at the first error instead of letting ANTLR recover and go on; the
    // message always begins "line L:C ".
    throw new ParseCancellationException("line " + line + ":" + charPositionInLine + " " + msg, e);
  }
}
