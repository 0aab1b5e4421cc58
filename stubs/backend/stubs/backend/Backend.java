// Stand-in for the app's backend, web portal, socket.io server and CDN (for tests and the start command), all on one local port.
package stubs.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.cookie.ServerCookieDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

/**
 * Runs one socket.io server on a free loopback port and adds a handler after its HTTP encoder, so
 * plain HTTP requests are answered here while /socket.io traffic passes on to the library. Each
 * request becomes a Req and is answered under the Store lock: /api/ paths go to Store.api, other
 * paths go to Web.serve. A missing answer becomes a 404 JSON status and a thrown exception becomes
 * a 500, and the result goes back as a Reply. Only one instance lives per JVM: start() reuses it
 * and stop() clears it. The public hooks set or read the Store's state, and push() broadcasts
 * socket.io events.
 */
public final class Backend {

    /** A channel event produced while no client was connected goes to clients connecting this soon after. */
    private static final long REPLAY_MS = 10_000;
    private static Backend instance;

    private final int port;
    private final SocketIOServer server;
    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Object[]> pending = new LinkedHashMap<>();
    private volatile String refusedMedia;

    public static Backend start() {
        synchronized (Backend.class) {
            if (instance == null) {
                try {
                    instance = new Backend();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return instance;
        }
    }

    private Backend() throws IOException {
        // The port is found by binding port 0 and closing that socket at once; the socket.io
        // server binds the same port afterwards.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        store = new Store(this, Store.catalogPath());
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setMaxHttpContentLength(32 << 20);
        config.setMaxFramePayloadLength(1 << 20);
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addAfter(HTTP_ENCODER, "backend", new Handler());
            }
        });
        server.addConnectListener(this::replay);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        synchronized (Backend.class) {
            server.stop();
            if (instance == this) {
                instance = null;
            }
        }
    }

    // ---- test hooks

    /**
     * Sets a number's subscription state (subscribe, unsubscribe, low_balance, parking, expire) and provider: the
     * carrier's billing. A subscribe confirms the charge that a subscription OTP or a wallet payment left waiting,
     * and pushes its event.
     */
    public void setSubscription(String msisdn, String status, String provider) {
        synchronized (store) {
            Store.User u = store.user(msisdn);
            store.subscribe(u, status, provider);
            if ("subscribe".equals(status) && u.charge != null) {
                push((String) u.charge[0], u.charge[1]);
                u.charge = null;
            }
        }
    }

    /** The last code (or notice) that would have gone to this number by SMS, or null. */
    public String lastOtp(String msisdn) {
        synchronized (store) {
            return store.lastOtp.get(msisdn);
        }
    }

    /** The backend's user id for a number (creating the user, unsubscribed, if new). */
    public int userId(String msisdn) {
        synchronized (store) {
            return store.user(msisdn).id;
        }
    }

    /** The APP_VERSION that cdn_list hands out ("8" by default; above 8 the app asks for an update). */
    public void setAppVersion(String version) {
        synchronized (store) {
            store.settings.put("APP_VERSION", version);
        }
    }

    /** Records a lucky-draw win of a wheel item for a number, daysAgo days back (over 7 days: expired); returns its id. */
    public int addWin(String msisdn, int wheelItemId, int daysAgo) {
        synchronized (store) {
            Store.Wheel item = store.wheel(wheelItemId);
            if (item == null) {
                throw new IllegalArgumentException("no wheel item " + wheelItemId);
            }
            return store.addWin(store.user(msisdn), item, System.currentTimeMillis() - daysAgo * Store.DAY);
        }
    }

    /** The wheel item (id, status, message) the backend chose for this number's next spin, or null. */
    public Map<String, Object> spinTarget(String msisdn) {
        synchronized (store) {
            Store.Wheel w = store.wheel(store.user(msisdn).target);
            return w == null ? null : Store.map("id", w.id, "status", w.status, "message", w.message);
        }
    }

    /** The number's rewards as weekly_winner_list lists them (winning_id, winning_description, claim_status...). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> wins(String msisdn) {
        synchronized (store) {
            return (List<Map<String, Object>>) store.winList(store.user(msisdn)).get("data");
        }
    }

    /** Media whose path ends with this (".ts": segments, "": all media) answers 503, as if the CDN were down; null serves all. */
    public void refuseMedia(String ending) {
        refusedMedia = ending;
    }

    /** Copies of kept records: "feedback" (user_id, description, image path under media/img/), "shares", "view_logs". */
    public List<Map<String, Object>> records(String kind) {
        synchronized (store) {
            List<Map<String, Object>> copy = new ArrayList<>();
            store.records.getOrDefault(kind, copy).forEach(m -> copy.add(new HashMap<>(m)));
            return copy;
        }
    }

    /** Sends a socket.io event (data: a Map, or a JSON object as a String) to every client. */
    @SuppressWarnings("unchecked")
    public void push(String event, Object data) {
        Object payload = data instanceof String ? gson.fromJson((String) data, Map.class) : data;
        synchronized (pending) {
            if (server.getAllClients().isEmpty()) {
                // Only the newest payload per event name is kept. Replay never removes entries, so
                // every client that connects within REPLAY_MS of the push gets it.
                pending.put(event, new Object[]{payload, System.currentTimeMillis()});
            }
        }
        server.getBroadcastOperations().sendEvent(event, payload);
    }

    private void replay(SocketIOClient client) {
        synchronized (pending) {
            // Entries older than REPLAY_MS are dropped only when a client connects.
            pending.values().removeIf(e -> System.currentTimeMillis() - (Long) e[1] > REPLAY_MS);
            pending.forEach((event, e) -> client.sendEvent(event, e[0]));
        }
    }

    // ---- HTTP

    /** One request: query, form and multipart fields (parts without a filename are text), files and cookies. */
    static final class Req {
        final String method, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();

        Req(FullHttpRequest q) throws IOException {
            QueryStringDecoder query = new QueryStringDecoder(q.uri());
            method = q.method().name();
            path = query.path();
            query.parameters().forEach((k, v) -> params.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            String cookie = q.headers().get(HttpHeaderNames.COOKIE);
            if (cookie != null) {
                ServerCookieDecoder.LAX.decode(cookie).forEach(c -> cookies.put(c.name(), c.value()));
            }
            if (q.method().equals(HttpMethod.POST) && q.content().isReadable()) {
                HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), q, StandardCharsets.UTF_8);
                try {
                    for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                        if (data instanceof FileUpload) {
                            files.put(data.getName(), ((FileUpload) data).get());
                            fileNames.put(data.getName(), ((FileUpload) data).getFilename());
                        } else if (data instanceof Attribute) {
                            params.computeIfAbsent(data.getName(), x -> new ArrayList<>()).add(((Attribute) data).getValue());
                        }
                    }
                } finally {
                    decoder.destroy();
                }
            }
        }

        String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int num(String name) {
            try {
                // A missing field (trim on null) and a non-numeric one both give 0.
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        byte[] file(String name) {
            return files.get(name);
        }

        String fileName(String name) {
            return fileNames.get(name);
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    Reply json(int code, Object body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply handle(Req r) {
        synchronized (store) {
            if (r.path.startsWith("/api/")) {
                Object answer = store.api(r.path.substring(5), r);
                return answer == null ? json(404, Store.map("status", "not_found")) : json(200, answer);
            }
            String refused = refusedMedia;
            if (refused != null && r.path.startsWith("/media/") && r.path.endsWith(refused)) {
                return json(503, Store.map("status", "unavailable"));
            }
            Reply reply = Web.serve(this, r);
            return reply == null ? json(404, Store.map("status", "not_found")) : reply;
        }
    }

    /** Answers every request outside /socket.io; socket.io's own requests pass on. */
    private final class Handler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest) || ((FullHttpRequest) msg).uri().startsWith("/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            boolean keepAlive = HttpUtil.isKeepAlive(request);
            Reply reply;
            try {
                reply = handle(new Req(request));
            } catch (Exception e) {
                reply = json(500, Store.map("status", "error", "message", String.valueOf(e)));
            } finally {
                request.release();
            }
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    HttpResponseStatus.valueOf(reply.code), Unpooled.wrappedBuffer(reply.body));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type);
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, reply.body.length);
            if (reply.cookie != null) {
                response.headers().set(HttpHeaderNames.SET_COOKIE, reply.cookie);
            }
            if (keepAlive) {
                response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
            }
            ChannelFuture future = ctx.writeAndFlush(response);
            if (!keepAlive) {
                future.addListener(ChannelFutureListener.CLOSE);
            }
        }
    }
}
