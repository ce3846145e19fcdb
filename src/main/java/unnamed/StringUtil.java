/*
 * Static text helpers: encoding a string as DataOutputStream UTF bytes, splitting on a delimiter
 * string, and wrapping text into lines by measured glyph width. The methods are independent and
 * keep no state.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class StringUtil {
  public static byte[] toUtfBytes( String s ) {
    ByteArrayOutputStream baos = null;
    // writeUTF emits a two-byte length followed by modified UTF-8, so "ab" becomes the four bytes
    // 0, 2, 'a', 'b'. An IOException is ignored, and whatever was buffered is returned.
    DataOutputStream dos = new DataOutputStream( baos = new ByteArrayOutputStream() );
    try {
      dos.writeUTF( s );
    } catch( IOException e ) {}
    byte[] outBuf = baos.toByteArray();
    try {
      dos.close();
      baos.close();
    } catch( IOException e ) {}
    return outBuf;
  }
  public static final String[] splitString( String str, String del ) {
    // check
    if( str == null ) {
      // Null input gives an empty array; a non-null string always yields at least one element.
      return new String[0];
    }
    // parse
    Vector final_elements = new Vector();
    // Each pass cuts off the text before the first delimiter and keeps the rest. "a,,b" with ","
    // gives "a", "" and "b", and a trailing delimiter leaves a final empty string.
    while( str.indexOf( del ) != -1 ) {
      final_elements.addElement( str.substring( 0, str.indexOf( del ) ) );
      str = str.substring( str.indexOf( del ) + del.length(), str.length() );
    }
    final_elements.addElement( str.substring( 0, str.length() ) );
    String[] retString = new String[final_elements.size()];
    final_elements.copyInto( retString );
    return retString;
  }
  // '|' forces a line break; the line width limit is fixed at 195
  public static String[] wrapText( String text, int width, BitmapFont font ) {
    int newLinePos = 0;
    int breakPos = -1;
    int textLength = text.length();
    int currPos = -1;
    int lastSpace = -1;
    Vector lines = new Vector();
    // Parse Text
    int currWidth = 0;
    while (++currPos < textLength){
      // get current char
      char ch;
      if ( ( ch = text.charAt( currPos ) ) == '|' ){
        breakPos = currPos + 1;
      } else if ( ch == ' ' ){
        lastSpace = currPos;
        currWidth += font.charWidth( ch );
      } else {
        currWidth += font.charWidth( ch );
      }
      // reached max line width, create a new wrapped line
      if ( breakPos == -1 && currWidth >= 195 ) {
        if (
          currPos < 
          (textLength-1) &&
          text.charAt( currPos + 1 ) != ' ' &&
          text.charAt( currPos + 1) != '|' &&
          lastSpace > -1
        ){
          breakPos = lastSpace + 1;
          currPos = breakPos - 1;
        } else {
          // no earlier space to break at, or the word ends here: cut at this char
          breakPos = currPos + 1;
        }
      }
      // add new line
      if( breakPos > 0 ){
        int lineEnd = breakPos;
        // A '|' is dropped from the line it ends, and empty lines, such as the one between the
        // bars in "a||b", are skipped.
        if ( ch == '|' ){
          lineEnd--;
        }
        if ( newLinePos < lineEnd ){
          lines.addElement(
            text.substring(
              newLinePos,
              lineEnd
            )
          );
        }
        newLinePos = breakPos;
        breakPos = -1;
        lastSpace = -1;
        currWidth = 0;
      }
    }
    // add last line
    if ( newLinePos < textLength ){
      lines.addElement( text.substring( newLinePos, textLength ) );
    }
    String[] lineArr = new String[lines.size()];
    lines.copyInto( lineArr );
    return lineArr;
  }
  private StringUtil() {}
}
