/*
 * Checks on the int character codes that Reader.read returns.
 */
package mml.tay4u.com.util;

public class CharUtil {

    /**
     * True for the -1 that Reader.read returns at the end of the stream.
     */
    public static boolean isEnd(int read) {
        return read == -1;
    }

    public static boolean isLinebreak(int read) {
        // CR and LF each count, so a CRLF pair gives two breaks.
        return read == '\n' || read == '\r';
    }
}
