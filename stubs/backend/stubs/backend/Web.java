// Stand-in for the app's web portal, wallet and info pages and its CDN (for tests and the start command): pages, placeholder images, HLS and subtitles.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Web {

    private static final int SEGMENTS = 3, SEGMENT_SECONDS = 4;

    static Backend.Reply serve(Backend backend, Backend.Req r) {
        Store store = backend.store;
        String path = r.path;
        if (path.startsWith("/media/img/")) {
            byte[] upload = store.uploads.get(path.substring("/media/img/".length()));
            return upload != null ? new Backend.Reply(200, "image/jpeg", upload) : new Backend.Reply(200, "image/png", png(path));
        }
        if (path.startsWith("/media/hls/") && path.endsWith("master.m3u8")) {
            return text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-INDEPENDENT-SEGMENTS\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=YES,AUTOSELECT=YES,URI=\"audio/en/index.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"Myanmar\",LANGUAGE=\"my\",DEFAULT=NO,AUTOSELECT=YES,URI=\"audio/my/index.m3u8\"\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\",AUDIO=\"aud\"\n360/index.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\",AUDIO=\"aud\"\n720/index.m3u8\n");
        }
        if (path.startsWith("/media/hls/") && path.endsWith(".m3u8")) {
            StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < SEGMENTS; i++) {
                b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(i).append(".ts\n");
            }
            return text("application/vnd.apple.mpegurl", b.append("#EXT-X-ENDLIST\n").toString());
        }
        if (path.startsWith("/media/hls/") && path.endsWith(".ts")) {
            return new Backend.Reply(200, "video/mp2t", ts());
        }
        if (path.startsWith("/media/sub/") && path.endsWith(".vtt")) {
            StringBuilder b = new StringBuilder("WEBVTT\n");
            for (int i = 0; i < SEGMENTS; i++) {
                b.append(String.format("\n%d\n00:00:%02d.000 --> 00:00:%02d.000\nSubtitle line %d\n",
                        i + 1, i * SEGMENT_SECONDS, i * SEGMENT_SECONDS + 3, i + 1));
            }
            return text("text/vtt; charset=utf-8", b.toString());
        }
        switch (path) {
            case "/": {
                String msisdn = normalise(r.p("msisdn"));
                if ("POST".equals(r.method) && msisdn != null) {
                    Store.User u = store.user(msisdn);
                    backend.push("mobile-noti-channel." + msisdn + ":App\\Events\\MobileUserNotiEvent",
                            Store.m("socket_data", Store.m("msisdn", msisdn, "token", u.token)));
                    Backend.Reply reply = page("Signed in", "<p id=\"signed-in\">Signed in as " + msisdn + ".</p>");
                    reply.cookie = "msisdn=" + msisdn + "; Path=/";
                    return reply;
                }
                String signedIn = r.cookies.get("msisdn");
                return page("Sign in", (signedIn == null ? "" : "<p>Signed in as " + signedIn + ".</p>")
                        + "<form method=\"post\" action=\"/?app_status=mobile\"><label>Phone number <input name=\"msisdn\" type=\"tel\"></label>"
                        + "<button type=\"submit\">Sign in</button></form>");
            }
            case "/lp/wallet": {
                String msisdn = normalise(r.p("msisdn"));
                Store.Item provider = store.cat.providers.stream().filter(p -> String.valueOf(p.id).equals(r.p("id")))
                        .findFirst().orElse(null);
                if (provider == null || msisdn == null) {
                    return page("Wallet", "<p>Unknown wallet.</p>");
                }
                if ("POST".equals(r.method)) {
                    Store.User u = store.user(msisdn);
                    u.provider = provider.name;
                    u.charge = new Object[]{"mobile-noti-channel." + msisdn + ":App\\Events\\MobileUserNotiEvent",
                            Store.m("socket_data", Store.m("msisdn", msisdn, "token", u.token))};
                    return page("Payment", "<p id=\"paid\">" + provider.service_package + " by " + provider.name
                            + ": waiting for the charge.</p>");
                }
                return page("Wallet", "<p>" + provider.name + " wallet: " + provider.service_package + " for " + msisdn + "</p>"
                        + "<form method=\"post\" action=\"/lp/wallet?id=" + provider.id + "&msisdn=" + msisdn + "&app_status=mobile\">"
                        + "<button type=\"submit\">Pay</button></form>");
            }
            case "/terms_conditions":
                return page("Terms and conditions", "<ol><li>The service is charged by your provider's package.</li>"
                        + "<li>You can unsubscribe at any time from Menu, Service.</li></ol>");
            case "/luckydraw_tnc":
                return page("Lucky draw terms", "<ol><li>One spin per control period.</li><li>Claim a reward within "
                        + Store.CLAIM_DAYS + " days.</li></ol>");
            case "/faq":
                return page("FAQ", "<h2>How do I subscribe?</h2><p>Open the app and follow the subscribe steps.</p>"
                        + "<h2>How do I unsubscribe?</h2><p>Menu, Service, Unsubscribe.</p>");
            case "/apk":
                return text("text/plain", "No update package here.");
        }
        return path.startsWith("/share/") ? page("Shared video", "<p>Watch it in the app: " + path + "</p>") : null;
    }

    private static String normalise(String msisdn) {
        if (msisdn == null || msisdn.trim().isEmpty()) {
            return null;
        }
        String n = msisdn.trim();
        return n.startsWith("959") ? n : n.startsWith("09") ? "959" + n.substring(2) : n.startsWith("9") ? "959" + n.substring(1) : "959" + n;
    }

    private static Backend.Reply text(String type, String body) {
        return new Backend.Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Backend.Reply page(String title, String body) {
        return text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** A 32x18 PNG in one colour taken from the path. */
    static byte[] png(String key) {
        int w = 32, h = 18, rgb = key.hashCode() & 0xFFFFFF;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    /** An MPEG-TS segment: PAT, PMT (H.264 video, AAC audio), then null packets. */
    static byte[] ts() {
        byte[] out = new byte[188 * 10];
        java.util.Arrays.fill(out, (byte) 0xFF);
        int[] pat = {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00};
        int[] pmt = {0x02, 0xB0, 0x17, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00,
                0x1B, 0xE1, 0x01, 0xF0, 0x00, 0x0F, 0xE1, 0x02, 0xF0, 0x00};
        section(out, 0, 0x0000, pat);
        section(out, 188, 0x0100, pmt);
        for (int p = 2; p < 10; p++) {
            int o = p * 188;
            out[o] = 0x47;
            out[o + 1] = 0x1F;
            out[o + 2] = (byte) 0xFF;
            out[o + 3] = 0x10;
        }
        return out;
    }

    private static void section(byte[] out, int o, int pid, int[] section) {
        out[o] = 0x47;
        out[o + 1] = (byte) (0x40 | pid >> 8);
        out[o + 2] = (byte) pid;
        out[o + 3] = 0x10;
        out[o + 4] = 0;
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length; i++) {
            out[o + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            out[o + 5 + section.length + i] = (byte) (crc >> (24 - 8 * i));
        }
    }
}
