/*
 * Base for serializable playlists, holding a base URI and a MASTER or MEDIA type; the type stays
 * null until setType is called, and both setters return this so calls can be chained.
 */
package mml.tay4u.com.hls;

import java.io.Serializable;

public abstract class Playlist implements Serializable {
    protected Type type;
    protected String baseUri;

    public Playlist(String baseUri) {
        this.baseUri = baseUri;
    }

    public String getBaseUri() {
        return baseUri;
    }

    public Type getType() {
        return type;
    }

    public Playlist setBaseUri(String baseUri) {
        this.baseUri = baseUri;
        return this;
    }

    public Playlist setType(Type type) {
        this.type = type;
        return this;
    }

    public enum Type {
        MASTER, MEDIA
    }
}
