/*
 * Reads an HLS playlist from a stream and turns a media playlist into a list of segment URIs.
 * parse checks the #EXTM3U header, skipping any byte order mark and leading whitespace. It then
 * scans lines until the first media tag and queues them; a stream variant line routes to
 * parseMasterPlaylist instead. The queued lines and the rest of the reader go through LineReader
 * to parseMediaPlaylist, which takes the line after each #EXTINF, makes it absolute against the
 * playlist path unless it already parses as a URL, and adds it as a segment. Exceptions are
 * printed and give null, and the reader is passed to IOUtil.safeClose on every exit.
 */
package mml.tay4u.com.hls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;

import mml.tay4u.com.util.CharUtil;
import mml.tay4u.com.util.IOUtil;
import mml.tay4u.com.util.Messager;

/**
 * Parses HLS playlists.
 */
public class PlaylistParser {

    public static final String TAG_PREFIX = "#EXT";
    public static final String TAG_MEDIA_DURATION = "#EXTINF";

    /**
     * Returns false at the first character that differs from #EXTM3U, or at end of input; the
     * characters are consumed as they are compared.
     */
    private boolean checkM3uHeader(Reader reader) throws IOException {
        if (reader == null) {
            return false;
        } else {
            int read = reader.read();
            if (CharUtil.isEnd(read = readSkippingBom(read, reader))) {
                return false;
            } else {
                char[] header = "#EXTM3U".toCharArray();
                int length = header.length;

                for (int i = 0; i < length; ++i) {
                    char c = header[i];
                    if (read != c) {
                        return false;
                    }
                    // Reads one character ahead, so after the loop read holds the character that
                    // follows the header.
                    read = reader.read();
                }

                // The return value is ignored, but the trailing spaces and the first line break
                // are already consumed, so the next readLine starts on the line after the header.
                skipWhitespace(read, reader, false);
                return true;
            }
        }
    }

    private Playlist parseMediaPlaylist(String path, LineReader reader) {
        MediaPlaylist playlist = new MediaPlaylist(path);

        int index = path.lastIndexOf("/");
        String baseUri = path.substring(0, index == -1 ? 0 : index);

        while (reader != null && reader.hasNext()) {
            String next = reader.getNext();
            if (next.startsWith(TAG_MEDIA_DURATION)) {
                // The line after an #EXTINF tag is the segment URI; if that line is itself a tag,
                // it is dropped and no segment is added.
                String playtime = reader.getNext();

                if (!playtime.startsWith(TAG_PREFIX)) {
                    try {
                        new URL(playtime);
                    } catch (MalformedURLException e) {
                        //just relative path; one starting with a slash is resolved against the host
                        playtime = playtime.startsWith("/") ? URI.create(path).resolve(playtime).toString() : baseUri + "/" + playtime;
                    }
                    Messager.out(playtime);
                    playlist.add(new MediaPlaylist.Segment(playtime));
                }
            }
        }

        return playlist;
    }

    private int skipUtf8Bom(int read, Reader reader) throws IOException {
        // A UTF-8 reader yields the byte order mark as one '\uFEFF'; a single-byte charset yields
        // 239, 187, 191. A partial match of those returns -1, so the header check fails.
        if (read == '\uFEFF') {
            read = reader.read();
        } else if (read == 239) {
            if (reader.read() == 187 && reader.read() == 191) {
                read = reader.read();
            } else {
                read = -1;
            }
        }

        return read;
    }

    /**
     * Returns the first non-whitespace character after an optional byte order mark, or -1 at end
     * of input; line breaks are skipped too.
     */
    private int readSkippingBom(int read, Reader reader) throws IOException {
        read = skipUtf8Bom(read, reader);
        if (CharUtil.isEnd(read)) {
            return -1;
        } else {
            return skipLeadingWhitespace(read, reader);
        }
    }

    private int skipLeadingWhitespace(int read, Reader reader) throws IOException {
        return skipWhitespace(read, reader, true);
    }

    /**
     * Stops at the first non-whitespace character, or at a line break when skipLinebreaks is
     * false, and returns it already consumed, so callers must use the return value. For "  \nX"
     * with false, it returns '\n'.
     */
    private int skipWhitespace(int read, Reader reader, boolean skipLinebreaks) throws IOException {
        while (!CharUtil.isEnd(read) && Character.isWhitespace(read)) {
            if (!skipLinebreaks && CharUtil.isLinebreak(read)) {
                return read;
            }

            read = reader.read();
        }

        return read;
    }

    public Playlist parse(String path, InputStream inputStream) throws IOException {
        // The stream is decoded with the platform default charset, which is why skipUtf8Bom
        // accepts the mark in both forms.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String input;

        //header check
        Queue<String> queue = new LinkedList<>();
        try {
            if (!checkM3uHeader(bufferedReader))
                return null;

            // Lines up to and including the first media tag are queued for LineReader. A stream
            // variant tag hands off to master playlist parsing.
            while (true) {
                input = bufferedReader.readLine();
                if (input == null)
                    return null;

                input = input.trim();

                if (input.isEmpty())
                    continue;

                if (input.startsWith("#EXT-X-STREAM-INF"))
                    return parseMasterPlaylist();
                else if (input.startsWith("#EXT-X-TARGETDURATION")
                        || input.startsWith("#EXT-X-MEDIA-SEQUENCE")
                        || input.startsWith("#EXTINF")
                        || input.startsWith("#EXT-X-KEY")
                        || input.startsWith("#EXT-X-BYTERANGE")
                        || input.equals("#EXT-X-DISCONTINUITY")
                        || input.equals("#EXT-X-DISCONTINUITY-SEQUENCE")
                        || input.equals("#EXT-X-ENDLIST")) {
                    // The first media tag is queued as well and ends the scan. For example,
                    // "#EXT-X-VERSION:3" is queued, then "#EXT-X-TARGETDURATION:10" is queued and
                    // the scan stops.
                    queue.add(input);
                    break;
                } else {
                    queue.add(input);
                }
            }

            // The media playlist is parsed inside the try block, so the reader is still open while
            // LineReader reads from it; finally closes it only afterwards.
            return parseMediaPlaylist(path, new LineReader(queue, bufferedReader));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.safeClose(bufferedReader);
        }

        return null;
    }

    private Playlist parseMasterPlaylist() {
        // master playlists are not supported
        return null;
    }
}
