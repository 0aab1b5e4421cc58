// Stand-in for the app's backend (for tests and the start command): its state, seeded from catalog.json, and the api/... answers.
package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Store {

    static final int PAGE = 10, CLAIM_DAYS = 7;
    static final long DAY = 86_400_000L;
    private static final Set<String> AUTH = new HashSet<>(Arrays.asList("get_userinfo", "v1/get_tayplus_msisdn",
            "check_pg_msisdn", "check_exist_user", "send_noti_sms", "otp_request", "otp_verify", "create_password",
            "check_password", "sub_otp_generate", "verify_otp", "sub_otp_validate", "check_status", "unsubscribe", "unsub_telenor"));

    /** catalog.json: genres, casts, categories, albums, sliders, ads and providers are Items. */
    static final class Catalog {
        Map<String, String> settings;
        List<Item> genres, casts, categories, albums, sliders, providers;
        Item popup, parking, unsubscribe;
        List<Video> videos;
        Map<String, String> channel;
        List<Wheel> wheel;
        List<String> cities;
    }

    static final class Item {
        int id;
        String name, type, status, url_link, service_package;
        int[] videos;
    }

    static final class Wheel {
        int id, status;
        String price, bg_color, description, message;
    }

    static final class Video {
        int id, duration, album;
        String title, type, year, length, description;
        int[] genres = {}, casts = {};
        List<Season> seasons;
        transient Video series;
        transient int views;
    }

    static final class Season {
        int id;
        String title;
        List<Video> episodes;
    }

    static final class User {
        int id, target;
        String msisdn, token, name, intro = "", city = "", photo = "users/default.png", cover = "users/cover.png";
        String password, status = "unsubscribe", provider = "", since, expires = "";
        Object[] charge; // the push that waits for billing: event and data
        final List<Integer> saved = new ArrayList<>();
        final Map<Integer, Long> recent = new LinkedHashMap<>();
        long lastSpin;
    }

    /** A comment (parent 0: top level) or a review (rate > 0). */
    static final class Post {
        int id, videoId, parent, rate;
        User author;
        String text;
        long time;
        final Set<Integer> likers = new HashSet<>();
    }

    static final class Win {
        int id, claim;
        User user;
        Wheel item;
        long time;
        boolean cleared;
    }

    static final class Otp {
        String msisdn, code;
        boolean used;
    }

    private final Backend backend;
    final Catalog cat;
    final Map<String, String> settings = new LinkedHashMap<>(), lastOtp = new HashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final List<Map<String, Object>> notis = new ArrayList<>();
    private final Map<String, Integer> reacts = new HashMap<>();
    private final List<Post> comments = new ArrayList<>(), reviews = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(Backend backend, Path catalog) throws IOException {
        this.backend = backend;
        cat = new Gson().fromJson(new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8), Catalog.class);
        for (Video v : cat.videos) {
            videos.put(v.id, v);
            for (Season s : v.seasons == null ? new ArrayList<Season>() : v.seasons) {
                for (Video e : s.episodes) {
                    e.series = v;
                    e.type = v.type;
                    e.length = e.length == null ? "24m" : e.length;
                    e.duration = e.duration == 0 ? v.duration : e.duration;
                    e.year = v.year;
                    e.genres = v.genres;
                    e.casts = v.casts;
                    videos.put(e.id, e);
                }
            }
        }
        settings.putAll(cat.settings);
        String base = backend.baseUrl();
        for (String[] kv : new String[][]{{"IMAGE_URL", "media/img/"}, {"THUMB_URL", "media/img/"}, {"VIDEO_URL", "media/hls/"},
                {"SUBTITLE_URL", "media/sub/"}, {"RAW_URL", "media/raw/"}, {"SITE_DOMAIN", ""}, {"TRANSCODE_SERVER", ""},
                {"CALLBACK_URL", "api/"}, {"APK_UPDATE_URL", "apk"}}) {
            settings.put(kv[0], base + kv[1]);
        }
    }

    static Path catalogPath() {
        return Paths.get(System.getProperty("user.dir"), "stubs", "backend", "catalog.json");
    }

    // ---- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    /** Relative English time, e.g. "5 minutes ago" (the app shortens it to "5min"). */
    static String ago(long t) {
        // Picks the largest unit that fits. For example, 5400 s stops at the hour step and gives
        // "1 hour ago"; anything under a second counts as 1 second.
        long s = Math.max(1, (System.currentTimeMillis() - t) / 1000);
        long[] size = {31_536_000, 2_592_000, 604_800, 86_400, 3600, 60, 1};
        String[] unit = {"year", "month", "week", "day", "hour", "minute", "second"};
        int i = 0;
        while (s < size[i]) {
            i++;
        }
        return s / size[i] + " " + unit[i] + (s / size[i] == 1 ? "" : "s") + " ago";
    }

    /** Page paginate (1-based) of ten; an empty page past the end. */
    static <T, R> List<R> page(List<T> all, int paginate, Function<T, R> f) {
        // A paginate of 0 or 1 gives the first page; 3 skips 20 items.
        int from = (Math.max(1, paginate) - 1) * PAGE;
        return all.stream().skip(from).limit(PAGE).map(f).collect(Collectors.toList());
    }

    private static <T> List<T> newestFirst(Stream<T> s) {
        List<T> list = s.collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private String code(int digits) {
        StringBuilder b = new StringBuilder();
        while (b.length() < digits) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** The user with this number, created (unsubscribed) on first sight; null for no number. */
    User user(String msisdn) {
        if (msisdn == null || msisdn.isEmpty()) {
            return null;
        }
        return users.computeIfAbsent(msisdn, n -> {
            User u = new User();
            u.id = users.size() + 1;
            u.msisdn = n;
            u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            u.name = "User " + n.substring(Math.max(0, n.length() - 4));
            u.since = now();
            return u;
        });
    }

    private User byId(int id) {
        return users.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    Item provider(String name) {
        return cat.providers.stream().filter(p -> p.name.equals(name)).findFirst().orElse(new Item());
    }

    void subscribe(User u, String status, String provider) {
        u.status = status;
        u.provider = provider == null || provider.isEmpty() ? u.provider : provider;
        u.since = now();
        u.expires = "subscribe".equals(status) ? date(System.currentTimeMillis() + 30 * DAY) : u.expires;
    }

    private static boolean shares(int[] a, int[] b) {
        return Arrays.stream(a).anyMatch(x -> Arrays.stream(b).anyMatch(y -> y == x));
    }

    // ---- JSON shapes

    private Map<String, Object> recentData(Video v, User u) {
        long len = u == null ? 0 : u.recent.getOrDefault(v.id, 0L);
        return map("recent_length", len, "recent_percentage", v.duration == 0 ? 0 : Math.min(100, len * 100 / v.duration));
    }

    private Map<String, Object> video(Video v, User u) {
        return map("video_id", v.id, "video_title", v.title, "video_poster", "posters/" + v.id + ".png", "video_path", v.id + "/master.m3u8",
                "description", v.description, "video_view", v.views, "length", v.length, "video_type", v.type,
                "comment_count", comments.stream().filter(c -> c.videoId == v.id).count(),
                "trailer_path", (v.series != null ? v.series.id : v.id) + "/trailer/master.m3u8",
                "react_count", reactCount(v.id, 1), "dislike_count", reactCount(v.id, 5), "release_year", v.year,
                "subitle", v.id + "/en.srt", "recent_data", recentData(v, u));
    }

    private List<Map<String, Object>> videos(List<Video> list, int paginate, User u) {
        return page(list, paginate, v -> video(v, u));
    }

    static Map<String, Object> userVO(User u) {
        return map("user_id", u.id, "user_name", u.name, "phone_no", u.msisdn, "user_intro", u.intro, "user_city", u.city,
                "user_email", "", "profile_photo", u.photo, "cover_photo", u.cover);
    }

    private Map<String, Object> comment(Post c, User viewer, boolean preview) {
        List<Post> replies = replies(c.id);
        return map("com_id", c.id, "com_text", c.text, "commentor", userVO(c.author),
                "reply_comment", preview && !replies.isEmpty() ? Collections.singletonList(comment(replies.get(replies.size() - 1), viewer, false))
                        : new ArrayList<>(),
                "created_time", ago(c.time), "child_comment", replies.size(),
                "is_react", viewer != null && c.likers.contains(viewer.id) ? 1 : 0, "react_count", c.likers.size());
    }

    private Map<String, Object> review(Post r) {
        return r == null ? null : map("review_id", r.id, "reviewer", userVO(r.author), "review_text", r.text,
                "review_rate", r.rate, "created_time", ago(r.time));
    }

    private Map<String, Object> album(Item a) {
        return map("album_id", a.id, "album_name", a.name, "album_image", "albums/" + a.id + ".png",
                "album_poster", "albums/poster-" + a.id + ".png", "album_type", a.type);
    }

    private Map<String, Object> ad(String kind, Item ad) {
        return map("id", ad.id, "mobile_image", kind + ad.id + ".png", "url_link", ad.url_link.isEmpty() ? "" : backend.baseUrl() + ad.url_link);
    }

    /** claim_status: 0 claimable, 1 pending, 2 delivered, 3 expired (unclaimed after CLAIM_DAYS). */
    private int claimStatus(Win w) {
        // Only unclaimed wins expire: a win 8 days old with claim 0 gives 3, while a pending claim
        // stays 1.
        return w.claim == 0 && System.currentTimeMillis() - w.time > CLAIM_DAYS * DAY ? 3 : w.claim;
    }

    private Map<String, Object> winner(Win w) {
        int claim = claimStatus(w);
        String[] text = {"<b>Claim within " + CLAIM_DAYS + " days</b>", "Your claim for " + w.item.description + " is being processed.",
                "Your " + w.item.description + " has been delivered.", "This reward expired before it was claimed."};
        return map("winning_id", w.id, "winning_msisdn", w.user.msisdn, "winning_price", w.item.price,
                "winning_description", w.item.description, "winning_time", date(w.time), "button_status", claim == 0 ? "true" : "false",
                "claim_text", claim == 0 ? "" : text[claim], "final_text", text[claim], "claim_status", claim);
    }

    private int reactCount(int videoId, int icon) {
        return (int) reacts.entrySet().stream().filter(e -> e.getKey().endsWith(":" + videoId) && e.getValue() == icon).count();
    }

    private List<Post> replies(int parent) {
        return comments.stream().filter(c -> c.parent == parent).collect(Collectors.toList());
    }

    private Post find(List<Post> list, int id) {
        return list.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private List<Video> genreVideos(int genre, String type) {
        return cat.videos.stream().filter(v -> (type == null || type.equals(v.type)) && shares(v.genres, new int[]{genre}))
                .collect(Collectors.toList());
    }

    private List<Video> categoryVideos(Item c) {
        return "genre".equals(c.status) ? genreVideos(c.id, null) : Arrays.stream(c.videos).mapToObj(videos::get).collect(Collectors.toList());
    }

    Map<String, Object> winList(User u) {
        List<Map<String, Object>> list = newestFirst(wins.stream().filter(w -> w.user == u && !w.cleared).map(this::winner));
        boolean any = list.stream().anyMatch(w -> "true".equals(w.get("button_status")));
        return map("status", "success", "created_at", now(), "all_claim_button", String.valueOf(any), "data", list);
    }

    private void claim(User u, int id) {
        for (Win w : wins) {
            if (w.id == id && w.user == u && claimStatus(w) == 0) {
                w.claim = 1;
                notis.add(map("user", u.id, "text", "Your claim for " + w.item.description + " was received.", "read", false));
            }
        }
    }

    int addWin(User u, Wheel item, long time) {
        Win w = new Win();
        w.id = ++nextId;
        w.user = u;
        w.item = item;
        w.time = time;
        wins.add(w);
        notis.add(map("user", u.id, "text", item.message, "read", false));
        return w.id;
    }

    Wheel wheel(int id) {
        return cat.wheel.stream().filter(i -> i.id == id).findFirst().orElse(null);
    }

    private long controlMillis() {
        try {
            return Long.parseLong(settings.get("LD_CONTROL_TIME")) * 1000;
        } catch (NumberFormatException e) {
            return 3_600_000;
        }
    }

    private String save(String prefix, Backend.Req r, String part) {
        String name = r.fileName(part) == null ? "" : r.fileName(part);
        String path = prefix + "-" + (++nextId) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        uploads.put(path, r.file(part));
        return path;
    }

    private static Map<String, Object> data(Map<String, Object> g, Object data) {
        g.put("data", data);
        return g;
    }

    private Map<String, Object> common(Object data, int id) {
        return map("status", "success", "created_at", now(), "data", data, "id", id);
    }

    // ---- the API

    Object api(String name, Backend.Req r) {
        int paginate = r.num("paginate");
        // The caller is the user whose msisdn is already known, else the user with the given
        // user_id. An unknown msisdn never creates a user here.
        User me = users.containsKey(r.param("msisdn")) ? users.get(r.param("msisdn")) : byId(r.num("user_id"));
        switch (name) {
            case "home_sliders":
                return map("status", "success", "data", cat.sliders.stream().map(s -> ad("sliders/", s)).collect(Collectors.toList()),
                        "popup_data", ad("ads/popup", cat.popup), "parking_data", ad("ads/parking", cat.parking),
                        "unsubscribe_data", ad("ads/unsubscribe", cat.unsubscribe));
            case "home_movies":
                return map("status", "success", "data", cat.categories.stream().map(c -> map("id", c.id, "type", c.type, "status", c.status,
                        "name", c.name, "video_info", videos(categoryVideos(c), 1, null))).collect(Collectors.toList()));
            case "cdn_list":
                return map("status", "success", "data", settings, "noti_count", users.containsKey(r.param("msisdn"))
                        ? notis.stream().filter(n -> n.get("user").equals(me.id) && n.get("read").equals(false)).count() : 0);
            case "search": {
                String key = r.param("query_keyword") == null ? "" : r.param("query_keyword").toLowerCase(Locale.ROOT);
                List<Video> found = cat.videos.stream().filter(v -> v.type.equals(r.param("query_type"))
                        && v.title.toLowerCase(Locale.ROOT).contains(key)).collect(Collectors.toList());
                return map("status", "success", "data", map("search_result", videos(found, paginate, null)));
            }
            case "customer_feedback":
                return common("Thank you for your feedback.", record("feedback", map("user_id", r.num("user_id"), "description",
                        r.param("description"), "image", r.file("image") == null ? null : save("feedback", r, "image"))));
            case "video_view_log": {
                Video v = videos.get(r.num("video_id"));
                if (v != null && me != null) {
                    v.views++;
                    me.recent.remove(v.id);
                    me.recent.put(v.id, (long) r.num("recent_length"));
                    record("view_logs", map("user_id", me.id, "video_id", v.id, "type", r.param("type"), "recent_length", r.num("recent_length")));
                }
                return common("Saved", 0);
            }
            case "reply_comment": {
                Post c = find(comments, r.num("comment_id"));
                Map<String, Object> parent = c == null ? map("com_id", r.num("comment_id"), "created_time", "") : comment(c, me, false);
                parent.put("reply_comment", c == null ? new ArrayList<>() : page(replies(c.id), paginate, x -> comment(x, me, false)));
                return map("status", "success", "data", parent);
            }
        }
        if (AUTH.contains(name)) {
            return auth(name, r, user(r.param("msisdn")));
        }
        // An unknown msisdn answers "unsubscribe" even when user_id names a user, and a
        // subscriber's "subscribe" is reported as "success". A parked user gets the time their
        // status was set as created_at.
        String status = me == null || !users.containsKey(r.param("msisdn")) ? "unsubscribe" : me.status.equals("subscribe") ? "success" : me.status;
        Map<String, Object> g = map("status", status, "created_at", "parking".equals(status) ? me.since : now());
        if (!status.equals("success")) {
            return g;
        }
        int videoId = r.num("video_id");
        Video video = videos.get(videoId);
        String key = me.id + ":" + videoId;
        switch (name) {
            case "movie_detail": {
                if (video == null) {
                    return map("status", "", "message", "Video not found", "created_at", now());
                }
                Video top = video.series != null ? video.series : video;
                List<Season> seasons = top.seasons == null ? new ArrayList<>() : top.seasons;
                List<Video> related = cat.videos.stream().filter(o -> o != top && !o.type.equals("channel") && shares(o.genres, top.genres))
                        .limit(6).collect(Collectors.toList());
                List<Video> playlist = cat.videos.stream().filter(o -> o != video && o.type.equals("channel") && o.album == video.album)
                        .collect(Collectors.toList());
                Post mine = reviews.stream().filter(x -> x.author == me && x.videoId == videoId).findFirst().orElse(null);
                g.put("message", "");
                return data(g, map("movie_detail", video(video, me),
                        "episode_one", seasons.isEmpty() ? null : video(seasons.get(0).episodes.get(0), me),
                        "is_react", Integer.valueOf(1).equals(reacts.get(key)), "is_save", me.saved.contains(videoId),
                        "is_dislike", Integer.valueOf(5).equals(reacts.get(key)), "review", review(mine),
                        "seasons", seasons.stream().map(s -> map("season_id", s.id, "season_title", s.title)).collect(Collectors.toList()),
                        "genre", cat.genres.stream().filter(x -> shares(video.genres, new int[]{x.id})).map(x -> map("name", x.name))
                                .collect(Collectors.toList()),
                        "starring", cat.casts.stream().filter(x -> shares(video.casts, new int[]{x.id}))
                                .map(x -> map("image_url", "casts/" + x.id + ".png", "name", x.name)).collect(Collectors.toList()),
                        "related_videos", videos(related, 1, me), "playlist_vidoes", videos(playlist, 1, me),
                        "related_albums", cat.albums.stream().filter(a -> a.id != video.album).map(this::album).collect(Collectors.toList()),
                        "share_url", "/share/" + video.type + "/" + videoId, "recent_data", recentData(video, me)));
            }
            case "series_list": {
                Video s = videos.get(r.num("series_id"));
                List<Video> eps = new ArrayList<>();
                if (s != null && s.seasons != null) {
                    eps = s.seasons.stream().filter(x -> x.id == r.num("season_id")).findFirst().orElse(s.seasons.get(0)).episodes;
                }
                return data(g, videos(eps, paginate, me));
            }
            case "genres_list":
                return data(g, cat.genres.stream().map(x -> map("id", x.id, "name", x.name)).collect(Collectors.toList()));
            case "movie_by_genres":
                return data(g, videos(genreVideos(r.num("id"), r.param("type")), paginate, me));
            case "movie_by_custom":
                return data(g, videos(cat.categories.stream().filter(x -> x.id == r.num("id")).findFirst().map(this::categoryVideos)
                        .orElse(new ArrayList<>()), paginate, me));
            case "album_list":
                return data(g, map("channel", cat.channel, "album_list", page(cat.albums, paginate, this::album)));
            case "album_movie_list":
                return data(g, map("album_movie_list", videos(cat.videos.stream().filter(v -> v.type.equals("channel")
                        && v.album == r.num("album_id")).collect(Collectors.toList()), paginate, me)));
            case "react":
                if (Integer.valueOf(r.num("icon_id")).equals(reacts.get(key))) {
                    reacts.remove(key);
                } else {
                    reacts.put(key, r.num("icon_id"));
                }
                return common(reacts.containsKey(key) ? "Reacted" : "Reaction removed", videoId);
            case "add_to_list_video": {
                boolean removed = me.saved.remove(Integer.valueOf(videoId));
                if (!removed) {
                    me.saved.add(0, videoId);
                }
                return common(removed ? "Removed from your list" : "Added to your list", videoId);
            }
            case "library_video_list":
                return data(g, videos(me.saved.stream().map(videos::get).filter(v -> v != null && v.type.equals(r.param("type")))
                        .collect(Collectors.toList()), paginate, me));
            case "recent_view":
                return data(g, videos(newestFirst(me.recent.keySet().stream().map(videos::get)), paginate, me));
            case "share": {
                Map<String, Object> s = map("video_id", r.param("video_id"), "type", r.param("type"), "social_media", r.param("share_type"),
                        "created_by", String.valueOf(me.id), "updated_at", now());
                s.put("id", record("shares", s));
                return map("status", "success", "data", s);
            }
            case "comments":
                return data(g, page(newestFirst(comments.stream().filter(c -> c.videoId == videoId && c.parent == 0)), paginate,
                        c -> comment(c, me, true)));
            case "comment_save": {
                Post parent = find(comments, r.num("comment_id"));
                Post c = post(comments, me, parent == null ? videoId : parent.videoId, r.param("comment"));
                // Replies always hang on the top-level comment: a reply to a reply takes that
                // reply's parent, so threads are one level deep.
                c.parent = parent == null ? 0 : parent.parent != 0 ? parent.parent : parent.id;
                return common("Comment saved", c.id);
            }
            case "comment_edit": {
                Post c = find(comments, r.num("comment_id"));
                if (c == null || c.author.id != r.num("user_id")) {
                    return map("status", "not_allowed", "created_at", now());
                }
                c.text = r.param("comment");
                return common("Comment updated", c.id);
            }
            case "comment_remove": {
                Post c = find(comments, r.num("comment_id"));
                if (c != null && c.author == me) {
                    comments.removeIf(x -> x == c || x.parent == c.id);
                }
                return common("Comment removed", r.num("comment_id"));
            }
            case "comment_reacts": {
                Post c = find(comments, r.num("comment_id"));
                if (c != null && r.num("icon_id") == 1) {
                    c.likers.add(me.id);
                } else if (c != null) {
                    c.likers.remove(me.id);
                }
                return common(c == null ? "" : String.valueOf(c.likers.size()), r.num("comment_id"));
            }
            case "review_page": {
                List<Post> list = newestFirst(reviews.stream().filter(x -> x.videoId == videoId));
                g.put("data", page(list, paginate, this::review));
                if (!list.isEmpty() && paginate <= 1) {
                    List<Map<String, Object>> stars = new ArrayList<>();
                    for (int rate = 1; rate <= 5; rate++) {
                        int rr = rate;
                        stars.add(map("count", String.valueOf(list.stream().filter(x -> x.rate == rr).count()), "rate", rate));
                    }
                    g.put("total_review", map("star_rate", stars, "total_review_count", String.valueOf(list.size()), "avg_star_count",
                            String.format(Locale.ROOT, "%.1f", list.stream().mapToInt(x -> x.rate).average().orElse(0))));
                }
                return g;
            }
            case "review_by_customer": {
                Post rv = reviews.stream().filter(x -> x.author == me && x.videoId == videoId).findFirst().orElse(null);
                rv = rv != null ? rv : post(reviews, me, videoId, null);
                rv.rate = Math.max(1, Math.min(5, r.num("rate")));
                rv.text = r.param("review");
                rv.time = System.currentTimeMillis();
                return common("Thank you for your review", rv.id);
            }
            case "delete_review_by_customer": {
                boolean removed = reviews.removeIf(x -> x.id == r.num("review_id") && x.author == me);
                return common(removed ? "Review deleted" : "Review not found", r.num("review_id"));
            }
            case "customer_profile_edit": {
                User u = byId(r.num("user_id"));
                return data(g, map("user_info", userVO(u == null ? me : u), "city_data",
                        cat.cities.stream().map(c -> map("name", c)).collect(Collectors.toList())));
            }
            case "customer_profile_update":
                me.name = r.param("user_name") == null ? me.name : r.param("user_name");
                me.city = r.param("user_city") == null ? me.city : r.param("user_city");
                me.intro = r.param("user_intro") == null ? me.intro : r.param("user_intro");
                me.photo = r.file("user_profile") == null ? me.photo : save("users/" + me.id + "-profile", r, "user_profile");
                me.cover = r.file("cover_photo") == null ? me.cover : save("users/" + me.id + "-cover", r, "cover_photo");
                return data(g, userVO(me));
            case "spin_data":
                me.target = cat.wheel.get(random.nextInt(cat.wheel.size())).id;
                return map("status", "success", "created_at", now(), "count", System.currentTimeMillis() - me.lastSpin > controlMillis() ? 1 : 0,
                        "data", me.target, "show_data", cat.wheel);
            case "spin_winner": {
                // Negative once LD_CONTROL_TIME (default one hour) has passed since the last spin;
                // a user who never spun has lastSpin 0, so the wait is always over.
                long wait = controlMillis() - (System.currentTimeMillis() - me.lastSpin);
                if (wait > 0) {
                    return map("status", "success", "created_at", now(), "current_count", 0, "data", "Please wait", "waiting_ms", "" + wait);
                }
                me.lastSpin = System.currentTimeMillis();
                Wheel item = wheel(me.target) != null ? wheel(me.target)
                        : cat.wheel.stream().filter(i -> i.price.equals(r.param("price"))).findFirst().orElse(cat.wheel.get(0));
                me.target = 0;
                if (item.status != 0) {
                    addWin(me, item, me.lastSpin);
                }
                return map("status", "success", "created_at", now(), "current_count", 0, "data", item.message,
                        "waiting_ms", "" + controlMillis());
            }
            case "weekly_winner_list":
                // Every pending claim is marked delivered on the next list call, so a claim shows
                // as 1 only in the user_claim answer itself.
                wins.stream().filter(w -> w.user == me && w.claim == 1).forEach(w -> w.claim = 2);
                return winList(me);
            case "user_claim":
                claim(me, r.num("id"));
                return winList(me);
            case "all_claim_user":
                r.all("id[]").forEach(id -> claim(me, Integer.parseInt(id.replace("\"", "").trim())));
                return winList(me);
            case "clear_expire":
                wins.stream().filter(w -> w.id == r.num("id") && w.user == me && claimStatus(w) >= 2).forEach(w -> w.cleared = true);
                return winList(me);
            case "luckydraw_noti_list":
                return data(g, page(newestFirst(notis.stream().filter(n -> n.get("user").equals(me.id))), paginate, n -> {
                    n.put("read", true);
                    return map("winning_description", n.get("text"));
                }));
        }
        return null;
    }

    /** Keeps a record (feedback, view_logs, shares) with its time; returns its number. */
    private int record(String kind, Map<String, Object> record) {
        record.put("created_at", now());
        List<Map<String, Object>> list = records.computeIfAbsent(kind, k -> new ArrayList<>());
        list.add(record);
        return list.size();
    }

    private Post post(List<Post> list, User author, int videoId, String text) {
        Post p = new Post();
        p.id = ++nextId;
        p.author = author;
        p.videoId = videoId;
        p.text = text;
        p.time = System.currentTimeMillis();
        list.add(p);
        return p;
    }

    // ---- sign-in, OTPs and the subscription stand-in

    private Object auth(String name, Backend.Req r, User u) {
        String msisdn = r.param("msisdn") == null ? "" : r.param("msisdn");
        if (u == null && !Arrays.asList("v1/get_tayplus_msisdn", "check_pg_msisdn", "check_exist_user", "check_password").contains(name)) {
            return null;
        }
        switch (name) {
            case "get_userinfo":
                return map("user_id", u.id, "user_name", u.name, "user_profile_photo", u.photo, "user_cover_photo", u.cover,
                        "token", u.token, "msisdn", u.msisdn);
            case "v1/get_tayplus_msisdn":
                return map("status", u == null ? "unsubscribe" : u.status, "msisdn", msisdn, "token", u == null ? "" : u.token,
                        "heflag", "0", "created_at", now());
            case "check_pg_msisdn":
                return map("msisdn", msisdn, "subscribe_status", u == null ? "unsubscribe" : u.status, "provider", u == null ? "" : u.provider,
                        "user_status", u != null && u.password != null, "data", map("error_code", "0", "errorDesc", "",
                                "transId", u != null && u.status.equals("subscribe") && u.provider.equals("MPT") ? issueOtp(u.msisdn) : null));
            case "check_exist_user":
                return map("status", "success", "data", map("status", u != null && u.password != null ? "existing_user" : "new_user"));
            case "send_noti_sms":
                lastOtp.put(msisdn, "A number change was requested for this account.");
                return map("status", "success");
            case "otp_request":
                return map("status", "success", "data", map("status", true, "request_id", Integer.parseInt(issueOtp(msisdn)), "number", msisdn));
            case "otp_verify": {
                String phone = r.param("new_phone");
                boolean good = checkOtp(r.param("request_id"), phone, r.param("code"));
                User old = users.get(msisdn);
                // The account moves to the new number only when the code was issued for that
                // number, and only if no user there has a password yet. A passwordless user on the
                // new number is replaced.
                if (good && old != null && !msisdn.equals(phone) && (!users.containsKey(phone) || users.get(phone).password == null)) {
                    users.remove(msisdn);
                    old.msisdn = phone;
                    users.put(phone, old);
                }
                return map("status", "success", "data", map("status", good, "message", good ? "Verified" : "Wrong OTP code"));
            }
            case "create_password":
                u.password = r.param("password");
                return map("status", "success", "data", map("user_id", u.id, "token", u.token, "msisdn", u.msisdn, "status", u.status,
                        "user_name", u.name, "user_profile_photo", u.photo, "user_cover_photo", u.cover));
            case "check_password": {
                boolean good = u != null && u.password != null && u.password.equals(r.param("password"));
                return map("status", "success", "data", good ? map("pass_status", "true", "token", u.token, "user_name", u.name,
                        "user_profile_photo", u.photo, "user_cover_photo", u.cover, "user_id", u.id, "msisdn", msisdn)
                        : map("pass_status", "false", "msisdn", msisdn));
            }
            case "sub_otp_generate":
                return map("subscribe_status", u.status, "msisdn", msisdn, "token", u.token,
                        "data", map("error_code", "0", "errorDesc", "OTP sent", "transId", issueOtp(msisdn), "cgId", "cg" + nextId));
            case "verify_otp": {
                boolean good = checkOtp(r.param("transId"), msisdn, r.param("otp"));
                return map("subscribe_status", u.status, "msisdn", msisdn, "token", u.token,
                        "data", map("error_code", good ? "0" : "1", "errorDesc", good ? "" : "Invalid OTP", "transId", r.param("transId")));
            }
            case "sub_otp_validate": {
                if (!checkOtp(r.param("transId"), msisdn, r.param("otp"))) {
                    return map("error_code", "1", "errorDesc", "Invalid OTP", "cgId", "", "transId", r.param("transId"));
                }
                // The operation id follows the current status: low_balance gives SP, subscribe
                // gives SAA, unsubscribe gives SN, and any other status gives SR.
                String op = u.status.equals("low_balance") ? "SP" : u.status.equals("subscribe") ? "SAA" : u.status.equals("unsubscribe") ? "SN" : "SR";
                String event = "callback-channel." + msisdn + ":App\\Events\\CallBackEvent";
                Map<String, Object> data = map("cb_data", map("operationId", op, "msisdn", msisdn, "token", u.token));
                if (op.equals("SN") || op.equals("SR")) {
                    u.charge = new Object[]{event, data}; // billing stays unpaid until a test's own call confirms it
                } else {
                    backend.push(event, data);
                }
                return map("error_code", "0", "errorDesc", "Success", "cgId", "cg" + nextId, "transId", r.param("transId"));
            }
            case "check_status": {
                Item p = provider(u.provider);
                return map("msisdn", msisdn, "subscribe_status", u.status, "token", u.token, "expired_at", u.expires,
                        "provider", u.provider, "provider_id", String.valueOf(p.id), "service_package", p.service_package,
                        "provider_logo", backend.baseUrl() + "media/img/providers/" + u.provider + ".png");
            }
            case "unsubscribe": {
                boolean was = u.status.equals("subscribe");
                if (was) {
                    subscribe(u, "unsubscribe", null);
                }
                backend.push("callback-channel." + msisdn + ":App\\Events\\CallBackEvent",
                        map("cb_data", map("operationId", was ? "ACI" : "NO", "msisdn", msisdn, "token", u.token)));
                return map("error_code", "0", "errorDesc", "Request received");
            }
            case "unsub_telenor":
                if (!u.status.equals("subscribe")) {
                    return map("status", "Not subscribed", "data", "");
                }
                subscribe(u, "unsubscribe", null);
                backend.push("payment-callback-channel." + msisdn + ":App\\Events\\PaymentCallBackEvent",
                        map("pc_data", map("response_code", "200", "msisdn", msisdn, "expired_at", u.expires)));
                return map("status", "Unsubscribe request received", "data", "");
        }
        return null;
    }

    /** Issues a code for a number (kept as its last SMS); returns the request id (also the transId). */
    private String issueOtp(String msisdn) {
        Otp o = new Otp();
        o.msisdn = msisdn;
        o.code = code(6);
        String id = String.valueOf(++nextId);
        otps.put(id, o);
        lastOtp.put(msisdn, o.code);
        return id;
    }

    private boolean checkOtp(String id, String msisdn, String code) {
        Otp o = otps.get(id);
        // Each code works once: a good check marks it used, so a repeated verify of the same
        // request id fails.
        boolean good = o != null && !o.used && o.msisdn.equals(msisdn) && o.code.equals(code);
        if (good) {
            o.used = true;
        }
        return good;
    }
}
