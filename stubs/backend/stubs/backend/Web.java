// Stand-in for the app's web portal, wallet and info pages and its CDN (for tests and the start command): pages, placeholder images, HLS and subtitles.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers backend HTTP requests by path and returns null for any path it does not know. It serves
 * uploaded or generated one-colour PNG images, fixed HLS master and media playlists with MPEG-TS
 * segments built in memory, and numbered subtitle cues. It also serves HTML sign-in and wallet
 * pages that record the user in the store and push or queue a notification, plus fixed information
 * pages.
 */
final class Web {

    private static final int SEGMENTS = 3, SEGMENT_SECONDS = 4;

    static Backend.Reply serve(Backend backend, Backend.Req r) {
        Store store = backend.store;
        String path = r.path;
        if (path.startsWith("/media/img/")) {
            byte[] upload = store.uploads.get(path.substring("/media/img/".length()));
            // An upload stored under the rest of the path is sent with type image/jpeg. Any other
            // image path gets a 32x18 PNG whose colour comes from the path's hash, so the same
            // path always gives the same colour.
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
            // Every media playlist, for any variant or audio track, lists the same three
            // four-second segments, seg0.ts to seg2.ts.
            for (int i = 0; i < SEGMENTS; i++) {
                b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(i).append(".ts\n");
            }
            return text("application/vnd.apple.mpegurl", b.append("#EXT-X-ENDLIST\n").toString());
        }
        if (path.startsWith("/media/hls/") && path.endsWith(".ts")) {
            return new Backend.Reply(200, "video/mp2t", ts(path));
        }
        if (path.startsWith("/media/sub/") && path.endsWith(".vtt")) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < SEGMENTS; i++) {
                b.append(String.format("%d\n00:00:%02d,000 --> 00:00:%02d,000\nSubtitle line %d\n\n",
                        i + 1, i * SEGMENT_SECONDS, i * SEGMENT_SECONDS + 3, i + 1));
            }
            return text("application/x-subrip; charset=utf-8", b.toString());
        }
        switch (path) {
            case "/": {
                String msisdn = normalise(r.param("msisdn"));
                if ("POST".equals(r.method) && msisdn != null) {
                    Store.User u = store.user(msisdn);
                    backend.push("mobile-noti-channel." + msisdn + ":App\\Events\\MobileUserNotiEvent",
                            Store.map("socket_data", Store.map("msisdn", msisdn, "token", u.token)));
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
                String msisdn = normalise(r.param("msisdn"));
                Store.Item provider = store.cat.providers.stream().filter(p -> String.valueOf(p.id).equals(r.param("id")))
                        .findFirst().orElse(null);
                if (provider == null || msisdn == null) {
                    return page("Wallet", "<p>Unknown wallet.</p>");
                }
                if ("POST".equals(r.method)) {
                    Store.User u = store.user(msisdn);
                    u.provider = provider.name;
                    // Paying does not push at once: the user keeps the provider name and the
                    // notification it would send, held in charge.
                    u.charge = new Object[]{"mobile-noti-channel." + msisdn + ":App\\Events\\MobileUserNotiEvent",
                            Store.map("socket_data", Store.map("msisdn", msisdn, "token", u.token))};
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

    /** An MPEG-TS segment timed from its index: under audio/, AAC (ADTS, 44.1 kHz stereo); else H.264 frames, two a second, sized from the variant folder. */
    static byte[] ts(String path) {
        boolean audio = path.contains("/audio/");
        // The number before .ts sets the start time in 90 kHz ticks, at one second plus four
        // seconds per index; for example, seg2.ts starts at 90000 * (1 + 4 * 2) = 810000.
        long pts0 = 90000L * (1 + SEGMENT_SECONDS * Long.parseLong(path.replaceAll(".*?(\\d+)\\.ts$", "$1")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[3];
        packets(out, 0x0000, cc, psi(new int[]{0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00}));
        packets(out, 0x0100, cc, psi(new int[]{0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00,
                audio ? 0x0F : 0x1B, 0xE1, 0x01, 0xF0, 0x00}));
        if (audio) {
            int frames = SEGMENT_SECONDS * 44100 / 1024, perPes = 22;
            for (int f = 0; f < frames; f += perPes) {
                ByteArrayOutputStream es = new ByteArrayOutputStream();
                for (int k = f; k < Math.min(frames, f + perPes); k++) {
                    int len = 16;
                    es.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, (byte) (len >> 3), (byte) ((len & 7) << 5 | 0x1F), (byte) 0xFC,
                            0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80}, 0, len);
                }
                packets(out, 0x0101, cc, pes(0xC0, pts0 + f * 1024L * 90000 / 44100, es.toByteArray()));
            }
            return out.toByteArray();
        }
        int height = path.contains("/720/") ? 720 : 360, width = height * 16 / 9, mbRows = (height + 15) / 16;
        String sps = ue(0) + ue(0) + ue(2) + ue(1) + "0" + ue(width / 16 - 1) + ue(mbRows - 1) + "11"
                + (mbRows * 16 == height ? "0" : "1" + ue(0) + ue(0) + ue(0) + ue((mbRows * 16 - height) / 2)) + "0";
        String pps = ue(0) + ue(0) + "00" + ue(0) + ue(0) + ue(0) + "000" + ue(0) + ue(0) + ue(0) + "100";
        for (int f = 0; f < 2 * SEGMENT_SECONDS; f++) {
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            es.write(new byte[]{0, 0, 0, 1, 0x09, (byte) 0xF0}, 0, 6);
            if (f == 0) {
                nal(es, 0x67, new byte[]{0x4D, 0x40, (byte) (height == 720 ? 0x1F : 0x1E)}, sps);
                nal(es, 0x68, new byte[0], pps);
            }
            nal(es, 0x65, new byte[0], ue(0) + ue(7) + ue(0) + "0000" + ue(f % 2) + "1011011101101110111011011101110111011011");
            packets(out, 0x0101, cc, pes(0xE0, pts0 + f * 45000L, es.toByteArray()));
        }
        return out.toByteArray();
    }

    private static String ue(int v) {
        String b = Integer.toBinaryString(v + 1);
        return "0".repeat(b.length() - 1) + b;
    }

    /** Writes a NAL unit: start code, header, leading bytes, then the bits with RBSP trailing bits, escaped. */
    private static void nal(ByteArrayOutputStream es, int header, byte[] lead, String bits) {
        bits += "1";
        bits += "0".repeat((8 - bits.length() % 8) % 8);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        raw.write(lead, 0, lead.length);
        for (int i = 0; i < bits.length(); i += 8) {
            raw.write(Integer.parseInt(bits.substring(i, i + 8), 2));
        }
        es.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte b : raw.toByteArray()) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                es.write(3);
                zeros = 0;
            }
            es.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    private static byte[] pes(int streamId, long pts, byte[] es) {
        int len = es.length + 8;
        byte[] head = {0, 0, 1, (byte) streamId, (byte) (len >> 8), (byte) len, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) ((pts >> 14) & 0xFE | 1), (byte) (pts >> 7), (byte) ((pts << 1) & 0xFE | 1)};
        byte[] all = java.util.Arrays.copyOf(head, head.length + es.length);
        System.arraycopy(es, 0, all, head.length, es.length);
        return all;
    }

    /** A PSI section after a zero pointer field, with its CRC-32/MPEG-2. */
    private static byte[] psi(int[] section) {
        byte[] out = new byte[section.length + 5];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length; i++) {
            out[1 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            out[1 + section.length + i] = (byte) (crc >> (24 - 8 * i));
        }
        return out;
    }

    /** Splits a payload into 188-byte packets of one PID (cc[0..2]: PAT, PMT, stream), the last padded by adaptation-field stuffing. */
    private static void packets(ByteArrayOutputStream out, int pid, int[] cc, byte[] payload) {
        int c = pid == 0 ? 0 : pid == 0x100 ? 1 : 2;
        for (int at = 0; at < payload.length; ) {
            int n = Math.min(184, payload.length - at), stuff = 184 - n;
            byte[] p = new byte[188];
            java.util.Arrays.fill(p, (byte) 0xFF);
            p[0] = 0x47;
            p[1] = (byte) ((at == 0 ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            p[3] = (byte) ((stuff > 0 ? 0x30 : 0x10) | cc[c]++ & 0x0F);
            if (stuff > 0) {
                p[4] = (byte) (stuff - 1);
                if (stuff > 1) {
                    p[5] = 0;
                }
            }
            System.arraycopy(payload, at, p, 4 + stuff, n);
            out.write(p, 0, 188);
            at += n;
        }
    }
}
