/*
 * Part of the stand-in for the app's backend (see StubServer): group chats — list, details,
 * members, create, rename and announcement, dissolve, leave and block. The membership kept here is
 * what the IM relay sends group messages to.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class GroupRoutes implements Http.Routes {

    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        t.put("group/list/1", this::list);
        t.put("group/detail/1", this::detail);
        t.put("group/member/list/1", this::members);
        t.put("group/create/1", this::create);
        t.put("group/member/add/1", this::addMembers);
        t.put("group/member/delete/1", this::deleteMembers);
        t.put("group/update/1", this::update);
        t.put("group/delete/1", this::delete);
        t.put("group/exit/1", this::exit);
        t.put("group/block/1", this::block);
    }

    /** The group as a member sees it. */
    private Map<String, Object> json(State.Group g, State.Account me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("subject", g.name);
        m.put("description", g.description);
        m.put("announcement", g.announcement);
        m.put("owner", g.owner);
        m.put("memberCount", g.members.size());
        Set<Long> blocks = state.groupBlocks.get(g.id);
        m.put("blocked", blocks != null && blocks.contains(me.id));
        m.put("myEstablish", g.owner == me.id);
        return m;
    }

    /** groupId of a group the user is in, else a failure. */
    private State.Group myGroup(Req r, State.Account me) throws Fail {
        Long id = r.longParam("groupId");
        State.Group g = id == null ? null : state.groups.get(id);
        if (g == null) {
            throw new Fail(404, "no such group " + r.param("groupId"));
        }
        if (!g.members.contains(me.id)) {
            throw new Fail(403, "you are not in this group");
        }
        return g;
    }

    private static void ownerOnly(State.Group g, State.Account me) throws Fail {
        if (g.owner != me.id) {
            throw new Fail(403, "only the group's owner can do that");
        }
    }

    /** ids must all be the user's friends. */
    private List<Long> friendIds(Req r, State.Account me) throws Fail {
        List<Long> ids = r.ids("ids");
        for (Long id : ids) {
            if (id != me.id && !state.areFriends(me.id, id)) {
                throw new Fail(400, "user " + id + " is not your friend");
            }
        }
        return ids;
    }

    /** The groups the user is in. */
    private Reply list(Req r) throws Fail {
        State.Account me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Group g : state.groups.values()) {
            if (g.members.contains(me.id)) {
                list.add(json(g, me));
            }
        }
        return Reply.ok(list);
    }

    /** groupId: the group. */
    private Reply detail(Req r) throws Fail {
        State.Account me = r.user();
        return Reply.ok(json(myGroup(r, me), me));
    }

    /** groupId: the members, the owner first. */
    private Reply members(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : g.members) {
            State.Account a = state.users.get(id);
            if (a != null) {
                Map<String, Object> u = Users.json(state, a, me);
                if (id == g.owner) {
                    list.add(0, u);
                } else {
                    list.add(u);
                }
            }
        }
        return Reply.ok(list);
    }

    /** name (empty: the members' names), ids (comma-joined friend ids): a new group I own. */
    private Reply create(Req r) throws Fail {
        State.Account me = r.user();
        List<Long> ids = friendIds(r, me);
        ids.remove(me.id);
        if (ids.isEmpty()) {
            return Reply.fail(400, "choose at least one friend");
        }
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            List<String> names = new ArrayList<>();
            names.add(String.valueOf(me.profile.get("name")));
            for (Long id : ids.subList(0, Math.min(3, ids.size()))) {
                names.add(String.valueOf(state.users.get(id).profile.get("name")));
            }
            name = String.join(",", names);
        }
        State.Group g = state.newGroup(name.trim(), me.id);
        g.members.addAll(ids);
        return Reply.ok(json(g, me), "the group is created");
    }

    /** groupId, ids: adds friends of mine to a group I am in. */
    private Reply addMembers(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        List<Long> ids = friendIds(r, me);
        if (ids.isEmpty()) {
            return Reply.fail(400, "choose at least one friend");
        }
        int before = g.members.size();
        g.members.addAll(ids);
        return Reply.ok(null, (g.members.size() - before) + " member(s) added");
    }

    /** groupId, ids: the owner removes members (not themself). */
    private Reply deleteMembers(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        ownerOnly(g, me);
        List<Long> ids = r.ids("ids");
        if (ids.contains(me.id)) {
            return Reply.fail(400, "the owner can't remove themself; dissolve the group instead");
        }
        int before = g.members.size();
        g.members.removeAll(ids);
        Set<Long> blocks = state.groupBlocks.get(g.id);
        if (blocks != null) {
            blocks.removeAll(ids);
        }
        return Reply.ok(null, (before - g.members.size()) + " member(s) removed");
    }

    /** groupId, name, announcement (each changed when sent): the owner edits the group. */
    private Reply update(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        ownerOnly(g, me);
        String name = r.param("name");
        if (name != null && !name.trim().isEmpty()) {
            g.name = name.trim();
        }
        if (r.params.containsKey("announcement")) {
            g.announcement = r.param("announcement");
        }
        return Reply.ok(json(g, me), "the group is saved");
    }

    /** groupId: the owner dissolves the group. */
    private Reply delete(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        ownerOnly(g, me);
        state.groups.remove(g.id);
        state.groupBlocks.remove(g.id);
        return Reply.ok(null, "the group is dissolved");
    }

    /** groupId: I leave the group; an owner's group goes to the next member, or ends with no one left. */
    private Reply exit(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        g.members.remove(me.id);
        Set<Long> blocks = state.groupBlocks.get(g.id);
        if (blocks != null) {
            blocks.remove(me.id);
        }
        if (g.members.isEmpty()) {
            state.groups.remove(g.id);
            state.groupBlocks.remove(g.id);
        } else if (g.owner == me.id) {
            g.owner = g.members.iterator().next();
        }
        return Reply.ok(null, "you left the group");
    }

    /** groupId, blocked ("true"/"false"): whether the group's messages are muted for me. */
    private Reply block(Req r) throws Fail {
        State.Account me = r.user();
        State.Group g = myGroup(r, me);
        Set<Long> blocks = state.groupBlocks.computeIfAbsent(g.id, k -> new HashSet<>());
        if ("true".equals(r.need("blocked"))) {
            blocks.add(me.id);
        } else {
            blocks.remove(me.id);
        }
        return Reply.ok(json(g, me), "saved");
    }
}
