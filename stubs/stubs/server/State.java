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
        public long registeredAt;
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
        public String account;
        public String type;
        public String code;
        public long sentAt;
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
        a.registeredAt = System.currentTimeMillis();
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
        c.account = account;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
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

    public synchronized List<Long> groupMembers(long groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : new ArrayList<>(g.members);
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
