/*
 * Part of the stand-in for the app's backend (see StubServer): manager links, in which one user
 * manages another's account (ManagerApi). Paths under friend/manage ask for, list and delete the
 * links in which the signed-in user manages, paths under friend/beManaged those in which the user
 * is managed; their receiveRequest paths serve the requests of that kind the user received (as the
 * app's screens use them: a "manage" request asks to manage the user's account, a "beManaged" one
 * asks the user to manage the asker's). Either side may ask; the other allows (which makes the
 * link) or deletes the request. Lists answer users with requestDt, dealed and allow for requests.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class ManagerRoutes implements Http.Routes {

    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        // the signed-in user manages; received: requests to manage the user
        t.put("friend/manage/requestManager/1", r -> request(r, true));
        t.put("friend/manage/listManager/1", r -> list(r, true));
        t.put("friend/manage/deleteManager/1", r -> delete(r, true));
        t.put("friend/manage/receiveRequest/list/1", r -> requests(r, false));
        t.put("friend/manage/receiveRequest/deal/1", r -> deal(r, false));
        // the signed-in user is managed; received: requests to be managed by the user
        t.put("friend/beManaged/requestManager/1", r -> request(r, false));
        t.put("friend/beManaged/listManager/1", r -> list(r, false));
        t.put("friend/beManaged/deleteManager/1", r -> delete(r, false));
        t.put("friend/beManaged/receiveRequest/list/1", r -> requests(r, true));
        t.put("friend/beManaged/receiveRequest/deal/1", r -> deal(r, true));
    }

    static boolean linked(State state, long manager, long managed) {
        Set<Long> s = state.manages.get(manager);
        return s != null && s.contains(managed);
    }

    private State.ManageRequest find(long manager, long managed, long from) {
        for (State.ManageRequest q : state.manageRequests) {
            if (q.manager == manager && q.managed == managed && q.from == from) {
                return q;
            }
        }
        return null;
    }

    /**
     * ids (friends): asks each to be managed by me (iManage) or to manage me. When the other one
     * has asked for the same link already, it is made at once.
     */
    private Reply request(Req r, boolean iManage) throws Fail {
        State.Account me = r.user();
        List<Long> ids = r.ids("ids");
        if (ids.isEmpty()) {
            return Reply.fail(400, "choose a user");
        }
        for (Long id : ids) {
            State.Account other = FriendRoutes.account(state, id);
            if (other.id == me.id || FriendRoutes.isSystem(other) || !state.areFriends(me.id, other.id)) {
                return Reply.fail(400, "user " + id + " is not your friend");
            }
        }
        int linkedNow = 0;
        for (Long id : ids) {
            long manager = iManage ? me.id : id;
            long managed = iManage ? id : me.id;
            if (linked(state, manager, managed)) {
                continue;
            }
            State.ManageRequest theirs = find(manager, managed, id);
            if (theirs != null && !theirs.dealed) {
                theirs.dealed = true;
                theirs.allow = true;
                state.manages.computeIfAbsent(manager, k -> new HashSet<>()).add(managed);
                linkedNow++;
                continue;
            }
            State.ManageRequest q = find(manager, managed, me.id);
            if (q != null) {
                state.manageRequests.remove(q);
            }
            q = new State.ManageRequest();
            q.manager = manager;
            q.managed = managed;
            q.from = me.id;
            q.at = System.currentTimeMillis();
            state.manageRequests.add(q);
        }
        return Reply.ok(null, linkedNow > 0 ? "linked" : "the request is sent");
    }

    /** The users I manage (iManage) or my managers. */
    private Reply list(Req r, boolean iManage) throws Fail {
        State.Account me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Account a : state.users.values()) {
            if (iManage ? linked(state, me.id, a.id) : linked(state, a.id, me.id)) {
                Map<String, Object> u = Users.json(state, a, me);
                u.put("allow", true);
                list.add(u);
            }
        }
        return Reply.ok(list);
    }

    /** ids: ends the links with those users (the users I manage, or my managers). */
    private Reply delete(Req r, boolean iManage) throws Fail {
        State.Account me = r.user();
        List<Long> ids = r.ids("ids");
        int n = 0;
        for (Long id : ids) {
            Set<Long> s = state.manages.get(iManage ? me.id : id);
            if (s != null && s.remove(iManage ? id : me.id)) {
                n++;
            }
        }
        if (n == 0) {
            return Reply.fail(404, iManage ? "you manage none of these users" : "none of these users manages you");
        }
        return Reply.ok(null, n + " deleted");
    }

    /**
     * The requests I received: on the manage side (iManage) those of users asking me to manage
     * them, else those of users asking to manage me; newest first.
     */
    private Reply requests(Req r, boolean iManage) throws Fail {
        State.Account me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.ManageRequest q : state.manageRequests) {
            long other = iManage ? q.managed : q.manager;
            if ((iManage ? q.manager : q.managed) == me.id && q.from == other) {
                State.Account a = state.users.get(other);
                if (a != null) {
                    Map<String, Object> u = Users.json(state, a, me);
                    u.put("requestDt", FriendRoutes.time(q.at));
                    u.put("dealed", q.dealed);
                    u.put("allow", q.allow);
                    list.add(0, u);
                }
            }
        }
        return Reply.ok(list);
    }

    /** userId (who asked), allow, delete ("true"/"false"): allowing makes the link, delete drops the request. */
    private Reply deal(Req r, boolean iManage) throws Fail {
        State.Account me = r.user();
        Long other = r.longParam("userId");
        if (other == null) {
            return Reply.fail(400, "missing parameter userId");
        }
        long manager = iManage ? me.id : other;
        long managed = iManage ? other : me.id;
        State.ManageRequest q = find(manager, managed, other);
        if (q == null) {
            return Reply.fail(404, "no request from this user");
        }
        if ("true".equals(r.param("delete"))) {
            state.manageRequests.remove(q);
            return Reply.ok(null, "the request is deleted");
        }
        q.dealed = true;
        q.allow = "true".equals(r.param("allow"));
        if (q.allow) {
            state.manages.computeIfAbsent(manager, k -> new HashSet<>()).add(managed);
            return Reply.ok(null, "allowed");
        }
        return Reply.ok(null, "declined");
    }
}
