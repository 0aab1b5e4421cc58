/*
 * A static helper for closing a resource when a failure to close must not stop the caller.
 */
package mml.tay4u.com.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * Closes quietly: a null argument is ignored and a failure to close is only printed.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught; any other exception from close still propagates.
            e.printStackTrace();
        }
    }
}
