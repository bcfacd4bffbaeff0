/*
 * Part of the stand-in for the app's backend (see StubServer): the user's tags (named sets of
 * their friends).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class TagRoutes implements Http.Routes {

    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        t.put("tag/list/1", this::list);
        t.put("tag/friend/list/1", this::members);
        t.put("tag/save/1", this::save);
    }

    private static Map<String, Object> json(State.Tag tag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", tag.id);
        m.put("name", tag.name);
        m.put("count", tag.members.size());
        return m;
    }

    /** userId (the signed-in user's own, or absent): their tags [{id, name, count}]. */
    private Reply list(Req r) throws Fail {
        State.Account me = r.user();
        Long userId = r.longParam("userId");
        if (userId != null && userId != me.id) {
            return Reply.fail(403, "you can see only your own tags");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Tag tag : state.tags.values()) {
            if (tag.owner == me.id) {
                list.add(json(tag));
            }
        }
        return Reply.ok(list);
    }

    private State.Tag myTag(Req r, State.Account me, String idText) throws Fail {
        State.Tag tag = idText == null ? null : state.tags.get(r.longParam("tagId"));
        if (tag == null || tag.owner != me.id) {
            throw new Fail(404, "no such tag " + idText);
        }
        return tag;
    }

    /** tagId: the friends in the tag. */
    private Reply members(Req r) throws Fail {
        State.Account me = r.user();
        State.Tag tag = myTag(r, me, r.need("tagId"));
        return Reply.ok(Users.list(state, tag.members, me));
    }

    /**
     * tagId (absent or "null" for a new tag), name, ids (comma-joined friend ids): creates or
     * renames the tag and sets its members; answers the tag.
     */
    private Reply save(Req r) throws Fail {
        State.Account me = r.user();
        String idText = r.param("tagId");
        boolean isNew = idText == null || idText.equals("null");
        State.Tag tag = isNew ? null : myTag(r, me, idText);
        String name = r.need("name").trim();
        if (name.isEmpty()) {
            return Reply.fail(400, "the tag needs a name");
        }
        for (State.Tag other : state.tags.values()) {
            if (other.owner == me.id && other != tag && other.name.equals(name)) {
                return Reply.fail(409, "you have a tag named " + name + " already");
            }
        }
        List<Long> ids = FriendRoutes.friends(r, state, me, "ids");
        if (isNew) {
            tag = new State.Tag();
            tag.id = state.nextId();
            tag.owner = me.id;
            state.tags.put(tag.id, tag);
        }
        tag.name = name;
        tag.members.clear();
        tag.members.addAll(ids);
        return Reply.ok(json(tag), "the tag is saved");
    }
}
