/*
 * Reads lines with a one-line lookahead. hasNext pulls the next non-blank line into the pending
 * queue it shares with the caller, so calling it again does not consume anything, and getNext then
 * polls that line.
 */
package mml.tay4u.com.hls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Queue;

/**
 * Gives the queued lines first, then the rest of the reader, trimmed and skipping blank lines.
 * getNext returns null once both are used up.
 */
class LineReader {

    private final Queue<String> pending;
    private final BufferedReader reader;

    LineReader(Queue<String> pending, BufferedReader reader) {
        this.pending = pending;
        this.reader = reader;
    }

    boolean hasNext() {
        // Lines already queued are returned as they are, without trimming or a blank check.
        if (!pending.isEmpty()) {
            return true;
        }
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    pending.add(line);
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // An I/O failure reaches callers of both hasNext and getNext as an
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    String getNext() {
        return hasNext() ? pending.poll() : null;
    }
}
