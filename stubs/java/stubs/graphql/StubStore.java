// Stand-in for the app's GraphQL backend: the in-memory store behind its resolvers, and the views they answer with.
package stubs.graphql;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class StubStore {
    private static final long DAY = 86_400_000L;
    private static final long ONLINE_WINDOW = 5 * 60_000L;
    /** The Parse stand-in, where the app's older layer signs in; settings, on this machine by default. */
    private static final String PARSE_URL = System.getProperty("stubs.parse.url", "http://127.0.0.1:1337/parse");
    private static final String PARSE_APP_ID = System.getProperty("stubs.parse.appId", "onlinedating");
    private static final String PARSE_MASTER_KEY = System.getProperty("stubs.parse.masterKey", "onlinedatingMasterKey");

    /** A failed request; type goes to the error's extensions, where the app looks for it. */
    static final class Failure extends RuntimeException {
        final String type;

        Failure(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    record Upload(byte[] bytes, String fileName, String contentType) {}

    record StoredFile(byte[] bytes, String contentType) {}

    record Session(String userId, long expiresAt) {}

    record Like(boolean likes, long at) {}

    record Follow(String id, String followerInfoId, String targetInfoId, long createdAt) {}

    static final class User {
        final String id;
        final String infoId;
        String email, password, googleId, firstName, lastName, signUpMethod, profilePhotoId;
        boolean newProfile, admin, banned;
        Double latitude, longitude;
        String countryCode, country, city;
        long lastActiveAt, lastLikedMeSeenAt, lastMatchSeenAt, lastProfileVisitSeenAt;
        final Map<String, Object> profile = new HashMap<>();
        final Map<String, Object> discovery = map("discoveryEnabled", true, "showLastActiveAtEnabled", true,
                "showMenEnabled", true, "showWomenEnabled", true, "maritalStatus", "None", "children", false,
                "lookingForRelationship", "None");
        final Map<String, Object> filter = map("distance", -1, "showMen", true, "showWomen", true, "minAge", 18,
                "maxAge", 65, "maritalStatus", "Any", "children", "Any", "lookingForRelationship", "Any");
        final Map<String, Object> mobile = map("vibrationEnabled", true, "ledEnabled", true, "soundsEnabled", true);
        final Map<String, Object> notifications = map("newPrivateMessageEnabled", true, "newProfileVisitEnabled", true,
                "newLikedMeEnabled", true);
        Map<String, Object> premium;

        User(String id, String infoId) {
            this.id = id;
            this.infoId = infoId;
        }
    }

    record Photo(String id, String userId, String originalFile, int width, int height,
                 String thumbnailFile, int thumbnailWidth, int thumbnailHeight, long createdAt, boolean profile) {}

    record Video(String id, String file, String name, int width, int height) {}

    static final class Conversation {
        final String id, a, b;
        final long createdAt;
        long updatedAt;
        Long lastMessageAt;
        final Map<String, Long> readAt = new HashMap<>(), clearedAt = new HashMap<>(), deletedAt = new HashMap<>();
        final Set<String> favoriteOf = new HashSet<>();

        Conversation(String id, String a, String b, long createdAt) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }

        String partnerOf(String infoId) {
            return a.equals(infoId) ? b : a;
        }
    }

    record Message(String id, String conversationId, String senderInfoId, String type, String body,
                   String photoId, String videoId, long createdAt) {}

    static final class Visit {
        final String id, visitor, target;
        long lastVisitAt;

        Visit(String id, String visitor, String target) {
            this.id = id;
            this.visitor = visitor;
            this.target = target;
        }
    }

    static final class Post {
        final String id, authorInfoId, type, photoId;
        final long publishedAt;
        final Map<String, String> likeIdsByInfoId = new LinkedHashMap<>();

        Post(String id, String authorInfoId, String type, String photoId, long publishedAt) {
            this.id = id;
            this.authorInfoId = authorInfoId;
            this.type = type;
            this.photoId = photoId;
            this.publishedAt = publishedAt;
        }
    }

    static final class Installation {
        final String id;
        final long createdAt;
        long updatedAt;
        final Map<String, Object> fields = new HashMap<>();

        Installation(String id, long createdAt) {
            this.id = id;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }
    }

    final String baseUrl;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> userInfos = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Like> likes = new HashMap<>();
    final Map<String, Follow> follows = new LinkedHashMap<>();
    final Set<String> blocks = new LinkedHashSet<>();
    final Map<String, Visit> visits = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final Map<String, Video> videos = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Installation> installations = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Object> portal;
    final Map<String, Object> app;
    private final Map<String, Object> defaultPhoto;
    private long clock;
    private long ids;

    StubStore(String baseUrl) {
        this.baseUrl = baseUrl;
        Map<String, Object> language = map("id", "language-es", "code", "es", "name", "Español");
        portal = map("id", "portal-es", "appId", "app-1", "language", language,
                "androidAdsPlatformOrder", List.of("ADMOB", "APPBRAIN", "HOUSE"));
        app = map("id", "app-1", "androidIdentifier", "com.fenranex.onlinedating", "defaultPortal", portal,
                "portalsList", List.of(portal));
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        files.put("default", new StoredFile(encode(blank, "png"), "image/png"));
        Map<String, Object> image = image("default", 200, 200);
        defaultPhoto = map("id", "default", "userId", null, "thumbnail", image, "original", image, "likesCount", 0);
    }

    /** Complaint reports received, oldest first (kind, reporter, target and the request's fields). */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** Feedback received, oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    synchronized StoredFile file(String id) {
        return files.get(id);
    }

    void addReport(String kind, User reporter, Map<String, Object> arguments) {
        Map<String, Object> report = map("kind", kind, "reporterUserInfoId", reporter.infoId, "createdAt", now());
        report.putAll(arguments);
        reports.add(report);
    }

    void addFeedback(User author, Map<String, Object> arguments) {
        Map<String, Object> entry = map("userInfoId", author.infoId, "createdAt", now());
        entry.putAll(arguments);
        feedback.add(entry);
    }

    /** A clock that never repeats, so "seen at" marks and new events always order. */
    long now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    String newId(String prefix) {
        return prefix + "-" + (++ids);
    }

    /** A new member, made in Parse too (see parseRows) and kept here under its Parse ids; its own ids without Parse. */
    User addUser(String signUpMethod, String email, String displayName) {
        Map<String, Object> parse = parseRows(email, displayName);
        User user = parse == null ? new User(newId("user"), newId("userinfo"))
                : new User((String) parse.get("user"), (String) parse.get("userInfo"));
        user.signUpMethod = signUpMethod;
        user.newProfile = true;
        user.lastActiveAt = now();
        users.put(user.id, user);
        userInfos.put(user.infoId, user);
        return user;
    }

    /** A session for the member: a Parse session of its Parse user (the app signs in to Parse with it), or one of its own without Parse. */
    Map<String, Object> newSession(User user) {
        Map<String, Object> parseSession = parseRest("POST", "loginAs", map("userId", user.id));
        String token = parseSession != null ? (String) parseSession.get("sessionToken")
                : "r:" + UUID.randomUUID().toString().replace("-", "");
        Session session = new Session(user.id, now() + 365 * DAY);
        sessions.put(token, session);
        user.lastActiveAt = now();
        return map("userId", user.id, "sessionToken", token, "expiresAt", session.expiresAt());
    }

    boolean sessionValid(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.expiresAt() > System.currentTimeMillis() && users.containsKey(session.userId());
    }

    /** The user of the request's session token; every operation on "me" goes through here. */
    User viewer(String token) {
        if (token != null && !sessions.containsKey(token)) {
            User user = parseMember("me", token);
            if (user != null) sessions.put(token, new Session(user.id, now() + 365 * DAY));
        }
        if (!sessionValid(token)) throw new Failure("InvalidSession", "Invalid session token");
        User user = users.get(sessions.get(token).userId());
        user.lastActiveAt = now();
        return user;
    }

    @SuppressWarnings("unchecked")
    User byInfoId(String infoId) {
        User user = userInfos.get(infoId);
        Map<String, Object> info = user == null ? parseRest("GET", "classes/UserInfo/" + infoId + "?include=user", null) : null;
        if (info != null) user = imported((Map<String, Object>) info.get("user"), infoId);
        if (user == null) throw new Failure("NotFound", "No user with userInfoId " + infoId);
        return user;
    }

    User byUserId(String userId) {
        User user = users.get(userId);
        if (user == null) user = parseMember(userId, null);
        if (user == null) throw new Failure("NotFound", "No user with userId " + userId);
        return user;
    }

    /**
     * The member a Parse user is (the same ids on both stand-ins), asked of the Parse stand-in: users/me with that
     * session token, or users/objectId; null when there is none.
     */
    @SuppressWarnings("unchecked")
    private User parseMember(String path, String token) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(PARSE_URL + "/users/" + path))
                    .header("X-Parse-Application-Id", PARSE_APP_ID).timeout(Duration.ofSeconds(10));
            if (token != null) request.header("X-Parse-Session-Token", token);
            HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) return null;
            Map<String, Object> parseUser = (Map<String, Object>) Json.parse(response.body());
            User user = users.get((String) parseUser.get("objectId"));
            if (user != null) return user;
            for (Map<String, Object> info : parseResults("classes/UserInfo", map("user", pointer("_User", parseUser.get("objectId"))))) {
                return imported(parseUser, (String) info.get("objectId"));
            }
            return null;
        } catch (IOException | InterruptedException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A member first made in Parse (Facebook sign-in, the older screens), kept here under its Parse ids. */
    private User imported(Map<String, Object> parseUser, String infoId) {
        User user = users.get((String) parseUser.get("objectId"));
        if (user != null) return user;
        user = new User((String) parseUser.get("objectId"), infoId);
        user.signUpMethod = "parse";
        user.email = (String) parseUser.getOrDefault("email", parseUser.get("username"));
        user.firstName = (String) parseUser.get("displayName");
        user.lastActiveAt = now();
        users.put(user.id, user);
        userInfos.put(user.infoId, user);
        return user;
    }

    /**
     * A new member's _User (username the email, displayName) and its UserInfo in the app's default portal, made in
     * Parse with the master key: their objectIds, or null without Parse.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> parseRows(String email, String displayName) {
        List<Map<String, Object>> apps = parseResults("classes/App", map("androidIdentifier", app.get("androidIdentifier")));
        if (apps.isEmpty()) return null;
        Map<String, Object> portal = (Map<String, Object>) apps.get(0).get("defaultPortal");
        Map<String, Object> portalRow = parseRest("GET", "classes/Portal/" + portal.get("objectId"), null);
        Map<String, Object> user = parseRest("POST", "users", map("username", email == null ? UUID.randomUUID().toString() : email,
                "password", UUID.randomUUID().toString(), "email", email, "displayName", displayName,
                "language", portalRow == null ? null : portalRow.get("language")));
        if (user == null) return null;
        Map<String, Object> info = parseRest("POST", "classes/UserInfo", map("user", pointer("_User", user.get("objectId")), "portal", portal));
        return info == null ? null : map("user", user.get("objectId"), "userInfo", info.get("objectId"));
    }

    private static Map<String, Object> pointer(String className, Object objectId) {
        return map("__type", "Pointer", "className", className, "objectId", objectId);
    }

    /** The block target, with the Parse Blocked row that the profile menus read written (block) or deleted. */
    User blockTarget(User me, String infoId, boolean block) {
        User target = other(me, infoId);
        Map<String, Object> info = parseRest("GET", "classes/UserInfo/" + infoId, null);
        if (info == null) return target;
        Map<String, Object> row = map("user", pointer("_User", me.id), "target", info.get("user"), "type", "user", "portal", info.get("portal"));
        if (block) {
            row.put("userInfo", pointer("UserInfo", me.infoId));
            row.put("targetUserInfo", pointer("UserInfo", infoId));
            parseRest("POST", "classes/Blocked", row);
        } else {
            for (Map<String, Object> b : parseResults("classes/Blocked", row)) parseRest("DELETE", "classes/Blocked/" + b.get("objectId"), null);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> parseResults(String path, Map<String, Object> where) {
        String query = java.net.URLEncoder.encode(Json.write(where), java.nio.charset.StandardCharsets.UTF_8);
        Map<String, Object> answer = parseRest("GET", path + "?where=" + query, null);
        return answer == null ? List.of() : (List<Map<String, Object>>) answer.get("results");
    }

    /**
     * A new profile photo made in Parse too, as the app's Photo class reads it (the file as original and thumbnail),
     * and made the Parse user's profilePhoto when it is the member's profile photo.
     */
    void parseProfilePhoto(User owner, Photo photo) {
        StoredFile stored = files.get(photo.originalFile());
        Map<String, Object> file = parseRest("POST", "files/photo", stored.contentType(), HttpRequest.BodyPublishers.ofByteArray(stored.bytes()));
        if (file == null) return;
        file.put("__type", "File");
        Map<String, Object> row = parseRest("POST", "classes/Photo", map("type", "profilePhoto", "user", pointer("_User", owner.id),
                "original", file, "originalWidth", photo.width(), "originalHeight", photo.height(),
                "thumbnail", file, "thumbnailWidth", photo.width(), "thumbnailHeight", photo.height()));
        if (row != null && photo.id().equals(owner.profilePhotoId)) {
            parseRest("PUT", "users/" + owner.id, map("profilePhoto", pointer("Photo", row.get("objectId"))));
        }
    }

    /** A master-key REST call to the Parse stand-in; its JSON answer, or null when it failed. */
    private Map<String, Object> parseRest(String method, String path, Map<String, Object> body) {
        return parseRest(method, path, "application/json",
                body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(Json.write(body)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parseRest(String method, String path, String contentType, HttpRequest.BodyPublisher body) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(PARSE_URL + "/" + path))
                    .header("X-Parse-Application-Id", PARSE_APP_ID).header("X-Parse-Master-Key", PARSE_MASTER_KEY)
                    .header("Content-Type", contentType).timeout(Duration.ofSeconds(10))
                    .method(method, body).build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            return response.statusCode() / 100 == 2 ? (Map<String, Object>) Json.parse(response.body()) : null;
        } catch (IOException | InterruptedException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The REST query get-user-info-id: the objectId of a Parse user's UserInfo in a portal, or null. */
    String parseUserInfoId(String userId, String portalId) {
        List<Map<String, Object>> rows = parseResults("classes/UserInfo", map("user", pointer("_User", userId), "portal", pointer("Portal", portalId)));
        return rows.isEmpty() ? null : (String) rows.get(0).get("objectId");
    }

    User other(User me, String targetInfoId) {
        User target = byInfoId(targetInfoId);
        if (target == me) throw new Failure("InvalidTarget", "The target is the signed-in user");
        return target;
    }

    boolean blockedBetween(User a, User b) {
        return blocks.contains(a.infoId + "|" + b.infoId) || blocks.contains(b.infoId + "|" + a.infoId);
    }

    Like like(User from, User to) {
        return likes.get(from.infoId + "|" + to.infoId);
    }

    Long matchedAt(User a, User b) {
        Like ab = like(a, b), ba = like(b, a);
        return ab != null && ba != null && ab.likes() && ba.likes() ? Math.max(ab.at(), ba.at()) : null;
    }

    List<User> matches(User me) {
        List<User> result = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && matchedAt(me, u) != null && !blockedBetween(me, u)) result.add(u);
        }
        result.sort((x, y) -> Long.compare(matchedAt(me, y), matchedAt(me, x)));
        return result;
    }

    /** Users who liked me and whom I have not matched yet, newest like first. */
    List<User> likers(User me) {
        List<User> result = new ArrayList<>();
        for (User u : users.values()) {
            Like l = like(u, me);
            if (u != me && l != null && l.likes() && matchedAt(me, u) == null && !blockedBetween(me, u) && !u.banned) {
                result.add(u);
            }
        }
        result.sort((x, y) -> Long.compare(like(y, me).at(), like(x, me).at()));
        return result;
    }

    String storeFile(byte[] bytes, String contentType) {
        String id = UUID.randomUUID().toString();
        files.put(id, new StoredFile(bytes, contentType));
        return id;
    }

    /** Keeps an uploaded image and a thumbnail of it; an upload that is no image is refused. */
    Photo addPhoto(User owner, Upload upload, boolean profile) {
        BufferedImage image = decode(upload);
        if (image == null) throw new Failure("PhotoNotAllowed", "The uploaded file is not an image");
        double scale = Math.min(1.0, 320.0 / Math.max(image.getWidth(), image.getHeight()));
        int tw = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int th = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage thumbnail = new BufferedImage(tw, th, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumbnail.createGraphics();
        g.drawImage(image, 0, 0, tw, th, null);
        g.dispose();
        String contentType = upload.contentType() == null ? "image/jpeg" : upload.contentType();
        Photo photo = new Photo(newId("photo"), owner.id, storeFile(upload.bytes(), contentType),
                image.getWidth(), image.getHeight(), storeFile(encode(thumbnail, "jpg"), "image/jpeg"), tw, th, now(), profile);
        photos.put(photo.id(), photo);
        return photo;
    }

    static BufferedImage decode(Upload upload) {
        try {
            return ImageIO.read(new ByteArrayInputStream(upload.bytes()));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] encode(BufferedImage image, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    List<Photo> profilePhotos(User user) {
        List<Photo> result = new ArrayList<>();
        for (Photo p : photos.values()) if (p.profile() && p.userId().equals(user.id)) result.add(p);
        Collections.reverse(result);
        return result;
    }

    Post postOfPhoto(String photoId) {
        for (Post p : posts.values()) if (photoId.equals(p.photoId)) return p;
        return null;
    }

    Conversation conversationFor(User me, String id) {
        Conversation c = conversations.get(id);
        if (c == null || !(c.a.equals(me.infoId) || c.b.equals(me.infoId))) {
            throw new Failure("NotFound", "No conversation " + id);
        }
        return c;
    }

    Conversation between(User x, User y) {
        for (Conversation c : conversations.values()) {
            if ((c.a.equals(x.infoId) && c.b.equals(y.infoId)) || (c.a.equals(y.infoId) && c.b.equals(x.infoId))) return c;
        }
        return null;
    }

    /** Listed for me: it has a message, and none of my deletes came after its last one. */
    boolean listed(Conversation c, User me) {
        Long deleted = c.deletedAt.get(me.infoId);
        return c.lastMessageAt != null && (deleted == null || c.lastMessageAt > deleted);
    }

    /** The messages I still see (newer than my last clear or delete), newest first. */
    List<Message> visibleMessages(Conversation c, User me) {
        long hiddenBefore = Math.max(c.clearedAt.getOrDefault(me.infoId, 0L), c.deletedAt.getOrDefault(me.infoId, 0L));
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.conversationId().equals(c.id) && m.createdAt() > hiddenBefore) result.add(m);
        }
        return result;
    }

    List<Message> unreadMessages(Conversation c, User me) {
        long readAt = c.readAt.getOrDefault(me.infoId, 0L);
        List<Message> result = new ArrayList<>();
        for (Message m : visibleMessages(c, me)) {
            if (!m.senderInfoId().equals(me.infoId) && m.createdAt() > readAt) result.add(m);
        }
        return result;
    }

    static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.max(0, page) * Math.max(0, limit);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + limit));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Integer age(User u) {
        Long birthday = (Long) u.profile.get("birthday");
        if (birthday == null) return null;
        LocalDate born = Instant.ofEpochMilli(birthday).atZone(ZoneOffset.UTC).toLocalDate();
        return Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    static Integer distanceKm(User a, User b) {
        if (a.latitude == null || b.latitude == null) return null;
        double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    int followersCount(User u) {
        return (int) follows.values().stream().filter(f -> f.targetInfoId().equals(u.infoId)).count();
    }

    // Views: the maps the schema's object types are read from.

    Map<String, Object> image(String fileId, int width, int height) {
        return map("url", baseUrl + "/files/" + fileId, "width", width, "height", height);
    }

    Map<String, Object> photo(Photo p) {
        if (p == null) return defaultPhoto;
        Post post = postOfPhoto(p.id());
        return map("id", p.id(), "userId", p.userId(),
                "thumbnail", image(p.thumbnailFile(), p.thumbnailWidth(), p.thumbnailHeight()),
                "original", image(p.originalFile(), p.width(), p.height()),
                "likesCount", post == null ? 0 : post.likeIdsByInfoId.size());
    }

    Map<String, Object> video(Video v) {
        return v == null ? null : map("id", v.id(), "width", v.width(), "height", v.height(), "name", v.name(),
                "url", baseUrl + "/files/" + v.file());
    }

    Map<String, Object> discoveryUser(User viewer, User u) {
        Integer distance = distanceKm(viewer, u);
        Map<String, Object> location = u.latitude == null ? null
                : map("distance", distance == null ? -1 : distance, "country", u.country, "city", u.city);
        Map<String, Object> profilePhoto = photo(u.profilePhotoId == null ? null : photos.get(u.profilePhotoId));
        return map("profilePhoto", profilePhoto,
                "location", location, "userId", u.id, "userInfoId", u.infoId, "displayName", u.firstName,
                "age", age(u), "profilePhotosCount", profilePhotos(u).size(), "children", u.discovery.get("children"),
                "lastActiveAt", u.lastActiveAt, "occupation", u.discovery.get("occupation"),
                "maritalStatus", u.discovery.get("maritalStatus"),
                "lookingForRelationship", u.discovery.get("lookingForRelationship"),
                "education", u.discovery.get("education"), "followersCount", followersCount(u),
                "online", System.currentTimeMillis() - u.lastActiveAt < ONLINE_WINDOW,
                "profilePhotoThumbnailUrl", ((Map<?, ?>) profilePhoto.get("thumbnail")).get("url"));
    }

    Map<String, Object> userInfo(User u) {
        return map("id", u.infoId, "hasProfilePhoto", u.profilePhotoId != null, "followersCount", followersCount(u));
    }

    Map<String, Object> me(User u) {
        Map<String, Object> filter = new LinkedHashMap<>(u.filter);
        filter.put("distanceEnabled", (Integer) u.filter.get("distance") > 0);
        Map<String, Object> profile = new LinkedHashMap<>(u.profile);
        profile.put("profileCompleted", u.profile.get("birthday") != null && u.profile.get("gender") != null);
        return map("userId", u.id, "userInfoId", u.infoId, "admin", u.admin,
                "discoverySettings", new LinkedHashMap<>(u.discovery), "mobileSettings", new LinkedHashMap<>(u.mobile),
                "mobileNotificationSettings", new LinkedHashMap<>(u.notifications),
                "premiumSettings", u.premium == null ? null : new LinkedHashMap<>(u.premium),
                "discoveryFilterSettings", filter, "profileSettings", profile,
                "info", map("newProfile", u.newProfile, "signUpMethod", u.signUpMethod));
    }

    Map<String, Object> message(Message m) {
        return map("id", m.id(), "conversationId", m.conversationId(), "body", m.body(),
                "photo", m.photoId() == null ? null : photo(photos.get(m.photoId())), "type", m.type(),
                "userId", userInfos.get(m.senderInfoId()).id, "video", video(videos.get(m.videoId())),
                "createdAt", m.createdAt(), "updatedAt", m.createdAt());
    }

    Map<String, Object> conversation(User me, Conversation c) {
        User partner = userInfos.get(c.partnerOf(me.infoId));
        List<Message> visible = visibleMessages(c, me);
        Message last = visible.isEmpty() ? null : visible.get(0);
        return map("id", c.id, "portalId", portal.get("id"), "partner", discoveryUser(me, partner),
                "lastMessage", last == null ? null : message(last), "unreadMessagesCount", unreadMessages(c, me).size(),
                "favorite", c.favoriteOf.contains(me.infoId), "blocked", blockedBetween(me, partner),
                "lastMessageCreatedAt", last == null ? null : last.createdAt(), "createdAt", c.createdAt,
                "updatedAt", c.updatedAt);
    }

    Map<String, Object> visit(User me, Visit v) {
        User shown = userInfos.get(v.target.equals(me.infoId) ? v.visitor : v.target);
        return map("id", v.id, "lastVisitAt", v.lastVisitAt, "discoveryUser", discoveryUser(me, shown));
    }

    Map<String, Object> feedPost(User me, Post p) {
        return map("id", p.id, "photo", p.photoId == null ? null : photo(photos.get(p.photoId)),
                "discoveryUser", discoveryUser(me, userInfos.get(p.authorInfoId)),
                "likesCount", p.likeIdsByInfoId.size(), "commentsCount", 0, "publishedAt", p.publishedAt);
    }
}
