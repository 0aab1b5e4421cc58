/*
 * Collects Segment objects in the order they are added, under a base URI passed to Playlist, and
 * marks itself as Type.MEDIA in the constructor.
 */
package mml.tay4u.com.hls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A media playlist: its segments in playlist order.
 */
public class MediaPlaylist extends Playlist {

    private final List<Segment> segments = new ArrayList<>();

    public MediaPlaylist(String baseUri) {
        super(baseUri);
        setType(Type.MEDIA);
    }

    public void add(Segment segment) {
        segments.add(segment);
    }

    /**
     * A serializable holder for one segment URI, stored as given.
     */
    public static class Segment implements Serializable {
        private final String uri;

        public Segment(String uri) {
            this.uri = uri;
        }
    }
}
