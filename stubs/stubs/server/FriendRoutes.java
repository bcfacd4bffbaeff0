/*
 * Part of the stand-in for the app's backend (see StubServer): friends — the friend list with the
 * system accounts (data.json "systemAccounts") first, finding users by phone, e-mail, account
 * number, name or QR code as their "ways to find me" allow, friend requests with or without the
 * target's verification, removing a friend, remarks and matching the phone book.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class FriendRoutes implements Http.Routes {

    private State state;
    private StubServer server;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        this.server = server;
        for (JsonElement e : server.data().getAsJsonArray("systemAccounts")) {
            JsonObject o = e.getAsJsonObject();
            State.Account a = state.newAccount(null, null, UUID.randomUUID().toString());
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                a.profile.put(field.getKey(), field.getValue().getAsString());
            }
            a.profile.put("sysFlag", true);
        }
        t.put("friend/list/1", this::list);
        t.put("user/find/1", this::find);
        t.put("user/code/1", this::code);
        t.put("friend/request/send/1", this::sendRequest);
        t.put("friend/request/list/1", this::listRequests);
        t.put("friend/request/deal/1", this::dealRequest);
        t.put("friend/delete/1", this::delete);
        t.put("friend/update/1", this::update);
        t.put("friend/contacts/1", this::contacts);
    }

    static boolean isSystem(State.Account a) {
        return Boolean.TRUE.equals(a.profile.get("sysFlag"));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The user, or a 404 failure. */
    static State.Account account(State state, Long id) throws Fail {
        State.Account a = id == null ? null : state.users.get(id);
        if (a == null) {
            throw new Fail(404, "no such user " + id);
        }
        return a;
    }

    /** The ids of the field name, each a friend of me, else a 400 failure. */
    static List<Long> friends(Req r, State state, State.Account me, String name) throws Fail {
        List<Long> ids = r.ids(name);
        for (Long id : ids) {
            if (!state.areFriends(me.id, id)) {
                throw new Fail(400, "user " + id + " is not your friend");
            }
        }
        return ids;
    }

    /** The system accounts, then the user's friends in the order they became friends. */
    private Reply list(Req r) throws Fail {
        State.Account me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Account a : state.users.values()) {
            if (isSystem(a)) {
                list.add(Users.json(state, a, me));
            }
        }
        Map<Long, String> mine = state.friends.get(me.id);
        if (mine != null) {
            for (Long id : mine.keySet()) {
                State.Account f = state.users.get(id);
                if (f != null && !isSystem(f)) {
                    list.add(Users.json(state, f, me));
                }
            }
        }
        return Reply.ok(list);
    }

    /**
     * key: the users whose phone, e-mail or account number (id) is the key — each only when that
     * user lets others find them that way — or whose name or nick name contains it.
     */
    private Reply find(Req r) throws Fail {
        State.Account me = r.user();
        String key = r.need("key").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Account a : state.users.values()) {
            if (a.id == me.id || isSystem(a)) {
                continue;
            }
            State.Privacy p = state.privacy(a.id);
            boolean found = p.findmePhone && key.equals(a.phone)
                    || p.findmeEmail && a.email != null && key.equalsIgnoreCase(a.email)
                    || p.findmeNum && key.equals(String.valueOf(a.id))
                    || contains(a.profile.get("name"), key) || contains(a.profile.get("nickName"), key);
            if (found) {
                list.add(Users.json(state, a, me));
            }
        }
        return Reply.ok(list, list.isEmpty() ? "no user found" : "ok");
    }

    private static boolean contains(Object field, String key) {
        return field instanceof String && ((String) field).toLowerCase().contains(key.toLowerCase());
    }

    /** code: the code of a user's QR card (the end of their qrcodeUrl) → {"userId": id}. */
    private Reply code(Req r) throws Fail {
        r.user();
        String code = r.need("code").trim();
        for (State.Account a : state.users.values()) {
            if (code.equals(a.code)) {
                if (!state.privacy(a.id).findmeQr) {
                    return Reply.fail(403, "this user can't be added by QR code");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", a.id);
                return Reply.ok(m);
            }
        }
        return Reply.fail(404, "this QR code is not a user's card");
    }

    /**
     * userId, message: asks that user to be friends, and tells them over IM (tag friendRequest).
     * Without their friend verification (needCheck false), or when they have asked me already, we
     * become friends at once.
     */
    private Reply sendRequest(Req r) throws Fail {
        State.Account me = r.user();
        State.Account to = account(state, r.longParam("userId"));
        if (to.id == me.id) {
            return Reply.fail(400, "you can't add yourself");
        }
        if (isSystem(to)) {
            return Reply.fail(400, "a system account is everyone's contact already");
        }
        if (state.areFriends(me.id, to.id)) {
            return Reply.fail(409, "you are friends already");
        }
        Map<Long, State.FriendRequest> theirs = state.friendRequests.get(me.id);
        State.FriendRequest asked = theirs == null ? null : theirs.get(to.id);
        if (!state.privacy(to.id).needCheck || asked != null && !asked.dealed) {
            state.befriend(me.id, to.id);
            if (asked != null) {
                asked.dealed = true;
                asked.accepted = true;
            }
            server.im.notice(me.id, to.id, "新的朋友", "friendRequest", Users.json(state, me, to));
            return Reply.ok(null, "you are friends now");
        }
        State.FriendRequest q = new State.FriendRequest();
        q.from = me.id;
        q.message = r.param("message");
        q.at = System.currentTimeMillis();
        Map<Long, State.FriendRequest> requests = state.friendRequests.computeIfAbsent(to.id, k -> new LinkedHashMap<>());
        requests.remove(me.id);
        requests.put(me.id, q);
        server.im.notice(me.id, to.id, "新的朋友", "friendRequest", Users.json(state, me, to));
        return Reply.ok(null, "the request is sent");
    }

    /** The requests sent to me, newest first: the sender with requestDt, dealed, allow and content (the message). */
    private Reply listRequests(Req r) throws Fail {
        State.Account me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<Long, State.FriendRequest> requests = state.friendRequests.get(me.id);
        if (requests != null) {
            for (State.FriendRequest q : requests.values()) {
                State.Account from = state.users.get(q.from);
                if (from == null) {
                    continue;
                }
                Map<String, Object> u = Users.json(state, from, me);
                u.put("requestDt", time(q.at));
                u.put("dealed", q.dealed);
                u.put("allow", q.accepted);
                u.put("content", q.message);
                list.add(0, u);
            }
        }
        return Reply.ok(list);
    }

    /**
     * userId (who asked), accept, delete ("true"/"false"): delete drops the request; otherwise it is
     * dealt with, and accepting makes us friends and tells the sender over IM (tag friendAllow).
     * Answers the sender as I now see them.
     */
    private Reply dealRequest(Req r) throws Fail {
        State.Account me = r.user();
        State.Account from = account(state, r.longParam("userId"));
        Map<Long, State.FriendRequest> requests = state.friendRequests.get(me.id);
        State.FriendRequest q = requests == null ? null : requests.get(from.id);
        if (q == null) {
            return Reply.fail(404, "no request from this user");
        }
        String text;
        if ("true".equals(r.param("delete"))) {
            requests.remove(from.id);
            text = "the request is deleted";
        } else if ("true".equals(r.param("accept"))) {
            state.befriend(me.id, from.id);
            q.dealed = true;
            q.accepted = true;
            server.im.notice(me.id, from.id, "我们已经是朋友了", "friendAllow", Users.json(state, me, from));
            text = "you are friends now";
        } else {
            q.dealed = true;
            q.accepted = false;
            text = "the request is declined";
        }
        return Reply.ok(Users.json(state, from, me), text);
    }

    /** userId: we stop being friends (on both sides), and they leave my tags and VIPs and I theirs. */
    private Reply delete(Req r) throws Fail {
        State.Account me = r.user();
        State.Account other = account(state, r.longParam("userId"));
        if (!state.areFriends(me.id, other.id)) {
            return Reply.fail(404, "this user is not your friend");
        }
        unlink(me.id, other.id);
        unlink(other.id, me.id);
        return Reply.ok(null, "the friend is deleted");
    }

    private void unlink(long owner, long gone) {
        Map<Long, String> mine = state.friends.get(owner);
        if (mine != null) {
            mine.remove(gone);
        }
        for (State.Tag t : state.tags.values()) {
            if (t.owner == owner) {
                t.members.remove(gone);
            }
        }
        List<Long> vips = state.vips.get(owner);
        if (vips != null) {
            vips.remove(gone);
        }
        Map<String, List<Long>> home = state.homeVips.get(owner);
        if (home != null) {
            for (List<Long> floor : home.values()) {
                floor.remove(gone);
            }
        }
    }

    /** userId, remark: the name the friend is shown by to me (empty clears it). */
    private Reply update(Req r) throws Fail {
        State.Account me = r.user();
        State.Account other = account(state, r.longParam("userId"));
        if (!state.areFriends(me.id, other.id)) {
            return Reply.fail(404, "this user is not your friend");
        }
        String remark = r.param("remark");
        state.friends.get(me.id).put(other.id, remark == null ? null : remark.trim());
        return Reply.ok(null, "the remark is saved");
    }

    /**
     * contacts: JSON array of {name, phone} from the phone book. Answers the registered users among
     * them who let others find them by phone, with the phone as the book has it, register and myFriend.
     */
    private Reply contacts(Req r) throws Fail {
        State.Account me = r.user();
        JsonArray book;
        try {
            book = JsonParser.parseString(r.need("contacts")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(400, "contacts is not a JSON array");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : book) {
            JsonObject c = e.getAsJsonObject();
            String phone = c.has("phone") && !c.get("phone").isJsonNull() ? c.get("phone").getAsString() : "";
            String digits = phone.replaceAll("\\D", "");
            if (digits.length() < 5) {
                continue;
            }
            for (State.Account a : state.users.values()) {
                if (a.id == me.id || a.phone == null || !state.privacy(a.id).findmePhone) {
                    continue;
                }
                String theirs = a.phone.replaceAll("\\D", "");
                if (theirs.equals(digits) || theirs.length() >= 7 && digits.length() >= 7
                        && (theirs.endsWith(digits) || digits.endsWith(theirs))) {
                    Map<String, Object> u = Users.json(state, a, me);
                    u.put("phone", phone);
                    u.put("register", true);
                    list.add(u);
                    break;
                }
            }
        }
        return Reply.ok(list);
    }
}
