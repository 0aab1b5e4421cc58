/*
 * Holds an HttpURLConnection together with its URL. Both fields stay null until set, and the
 * setters return this so calls can be chained.
 */
package mml.tay4u.com.info;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionInfo {
    private HttpURLConnection connection;
    private URL url;

    public HttpURLConnection getConnection() {
        return connection;
    }

    public URL getUrl() {
        return url;
    }

    public ConnectionInfo setConnection(HttpURLConnection connection) {
        this.connection = connection;
        return this;
    }

    public ConnectionInfo setUrl(URL url) {
        this.url = url;
        return this;
    }
}
