/*
 * Stand-in for the databases of the app's backend and IM server (part of the stand-in server, see
 * StubServer): the in-memory state both servers of StubServer share. Nothing here is static, so
 * every StubServer instance has its own.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users, tokens, friends, groups, SMS codes and uploads. Callers synchronize on the State object
 * for anything that reads and writes more than one map (every handler runs under that lock).
 */
public class State {

    private final SecureRandom random = new SecureRandom();

    /** One id sequence for users and groups, so a message target id names exactly one of them. */
    private final AtomicLong ids = new AtomicLong(10000);
    private final AtomicLong uploadIds = new AtomicLong(0);

    public final Map<Long, Account> users = new LinkedHashMap<>();
    /** token → user id */
    public final Map<String, Long> tokens = new HashMap<>();
    /** user id → (friend id → remark, null when none) */
    public final Map<Long, Map<Long, String>> friends = new HashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** account (phone or e-mail) → the last code sent to it */
    public final Map<String, SmsCode> codes = new HashMap<>();
    public final Map<Long, Upload> uploads = new HashMap<>();
    /** IM attachments by their path under the IM rest URL ("upload/<sender>/<name>", "thumb/...") */
    public final Map<String, Upload> imFiles = new HashMap<>();
    /** IM rest: user id → conversation ids the client keeps ("type#id") */
    public final Map<Long, Set<String>> conversations = new HashMap<>();
    /** The server's domain ("http://127.0.0.1:<port>/"), set once the HTTP server is bound. */
    public volatile String domain;
    /** user id → privacy settings (absent = the defaults) */
    public final Map<Long, Privacy> privacy = new HashMap<>();
    /** user id → (requester id → the latest friend request to that user) */
    public final Map<Long, Map<Long, FriendRequest>> friendRequests = new HashMap<>();
    public final Map<Long, Tag> tags = new LinkedHashMap<>();
    /** user id → ids of the users they marked VIP, in order */
    public final Map<Long, List<Long>> vips = new HashMap<>();
    /** user id → (floor id → ids of the VIPs shown on that floor of their home, in order) */
    public final Map<Long, Map<String, List<Long>>> homeVips = new HashMap<>();
    /** group id → members who blocked its messages */
    public final Map<Long, Set<Long>> groupBlocks = new HashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Manager links: managing user id → ids of the users they manage. */
    public final Map<Long, Set<Long>> manages = new HashMap<>();
    public final List<ManageRequest> manageRequests = new ArrayList<>();
    /** user id → audio records uploaded by the recorder (health records) */
    public final Map<Long, List<Record>> records = new HashMap<>();

    public static class Account {
        public long id;
        public String phone;
        public String email;
        public boolean phoneChecked;
        public boolean emailChecked;
        String salt;
        String pwdHash;
        /** Profile fields, keyed by the User JSON names the app reads (name, nickName, headUrl...). */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** Security questions: dictionary id → answer. */
        public final Map<String, String> questions = new LinkedHashMap<>();
        /** The code of the user's QR card (qrcodeUrl ends in "=<code>"). */
        public String code;
    }

    /** "Ways to find me" and who sees my posts; the defaults are those of a new account. */
    public static class Privacy {
        public boolean needCheck = true;
        public boolean allowTrangerSee = false;
        /** "1" all posts, "2" the last half year, "3" the last three days */
        public String rangeStr = "1";
        public boolean findmeNum = true;
        public boolean findmePhone = true;
        public boolean findmeEmail = true;
        public boolean findmeQr = true;
        /** users who may not see my posts */
        public final Set<Long> notSeeMy = new LinkedHashSet<>();
        /** users whose posts I don't see */
        public final Set<Long> notSeeHer = new LinkedHashSet<>();
    }

    public static class FriendRequest {
        public long from;
        public String message;
        public long at;
        public boolean dealed;
        public boolean accepted;
    }

    public static class Tag {
        public long id;
        public long owner;
        public String name;
        public final Set<Long> members = new LinkedHashSet<>();
    }

    public static class Post {
        public long id;
        public long author;
        public String content;
        public final List<Long> imageIds = new ArrayList<>();
        public String categoryCode;
        /** all, self, selected_friend (only userIds see it), unselected_friend (all friends but userIds) */
        public String type;
        public final Set<Long> userIds = new LinkedHashSet<>();
        public String belongType;
        public long at;
    }

    /** A request to link a manager and a managed user, made by either of them. */
    public static class ManageRequest {
        public long manager;
        public long managed;
        /** the user who asked; the other one deals with it */
        public long from;
        public long at;
        public boolean dealed;
        public boolean allow;
    }

    public static class Record {
        public long uploadId;
        public String name;
        public String time;
        public String targetType;
        public String targetId;
        public long at;
    }

    public static class Group {
        public long id;
        public String name;
        public String announcement;
        public String description;
        public long owner;
        public final Set<Long> members = new LinkedHashSet<>();
    }

    public static class SmsCode {
        public String type;
        public String code;
    }

    public static class Upload {
        public long id;
        public String name;
        public String contentType;
        public byte[] bytes;
        public Long owner;
    }

    // ---- users and passwords ----

    public synchronized Account newAccount(String phone, String email, String pwd) {
        Account a = new Account();
        a.id = ids.incrementAndGet();
        a.phone = phone;
        a.email = email;
        a.phoneChecked = phone != null;
        a.emailChecked = email != null;
        setPassword(a, pwd);
        byte[] code = new byte[6];
        random.nextBytes(code);
        a.code = hex(code);
        a.profile.put("points", 0);
        a.profile.put("coins", 0);
        users.put(a.id, a);
        return a;
    }

    public void setPassword(Account a, String pwd) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        a.salt = hex(salt);
        a.pwdHash = sha256(a.salt + pwd);
    }

    public boolean passwordMatches(Account a, String pwd) {
        return pwd != null && a.pwdHash.equals(sha256(a.salt + pwd));
    }

    /** The account whose phone, e-mail or id is {@code name}, or null. */
    public synchronized Account findByLogin(String name) {
        if (name == null) {
            return null;
        }
        for (Account a : users.values()) {
            if (name.equals(a.phone) || name.equalsIgnoreCase(a.email == null ? "" : a.email)) {
                return a;
            }
        }
        return null;
    }

    // ---- tokens ----

    public synchronized String issueToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        tokens.put(token, a.id);
        return token;
    }

    /** The user the token was issued to, or null for an unknown or revoked token. */
    public synchronized Account byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized void revokeTokens(long userId, String except) {
        tokens.entrySet().removeIf(e -> e.getValue() == userId && !e.getKey().equals(except));
    }

    // ---- SMS codes ----

    public synchronized SmsCode newCode(String account, String type) {
        SmsCode c = new SmsCode();
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, c);
        return c;
    }

    /** True when {@code code} is the last one sent to {@code account} (and of {@code type}, if given). */
    public synchronized boolean codeMatches(String account, String code, String type) {
        SmsCode c = account == null ? null : codes.get(account);
        return c != null && c.code.equals(code) && (type == null || type.isEmpty() || type.equals(c.type));
    }

    /** A code is spent once the action it guards is done. */
    public synchronized void spendCode(String account) {
        codes.remove(account);
    }

    // ---- friends and groups ----

    public synchronized boolean areFriends(long a, long b) {
        Map<Long, String> m = friends.get(a);
        return m != null && m.containsKey(b);
    }

    public synchronized Group newGroup(String name, long owner) {
        Group g = new Group();
        g.id = ids.incrementAndGet();
        g.name = name;
        g.owner = owner;
        g.members.add(owner);
        groups.put(g.id, g);
        return g;
    }

    /** The user's privacy settings, made with the defaults on first use. */
    public synchronized Privacy privacy(long userId) {
        return privacy.computeIfAbsent(userId, k -> new Privacy());
    }

    /** Makes a and b friends of each other (a remark already set stays). */
    public synchronized void befriend(long a, long b) {
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).putIfAbsent(b, null);
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).putIfAbsent(a, null);
    }

    public synchronized long nextId() {
        return ids.incrementAndGet();
    }

    // ---- uploads ----

    public synchronized Upload store(String name, String contentType, byte[] bytes, Long owner) {
        Upload u = new Upload();
        u.id = uploadIds.incrementAndGet();
        u.name = name;
        u.contentType = contentType;
        u.bytes = bytes;
        u.owner = owner;
        uploads.put(u.id, u);
        return u;
    }

    // ---- helpers ----

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
