/*
 * Part of the stand-in for the app's backend (see StubServer): what users send in — posts to
 * their "circle" with an audience, feedback, reports on a user or group, and the recordings the
 * web pages' recorder uploads (kept as the user's health records).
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

class PostRoutes implements Http.Routes {

    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        t.put("post/publish/1", this::publish);
        t.put("sys/feedback/1", this::feedback);
        t.put("sys/report/1", this::report);
        t.put("sys/record/upload/1", this::uploadRecord);
    }

    /** imageIds: uploads of the user's own, else a failure. */
    private List<Long> images(Req r, State.Account me) throws Fail {
        List<Long> ids = r.ids("imageIds");
        for (Long id : ids) {
            State.Upload u = state.uploads.get(id);
            if (u == null || u.owner == null || u.owner != me.id) {
                throw new Fail(400, "no upload " + id + " of yours");
            }
        }
        return ids;
    }

    static Map<String, Object> json(State state, State.Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", p.author);
        m.put("content", p.content);
        List<Map<String, Object>> images = new ArrayList<>();
        for (Long id : p.imageIds) {
            State.Upload u = state.uploads.get(id);
            if (u != null) {
                images.add(Posts.image(state, u));
            }
        }
        m.put("images", images);
        m.put("categoryCode", p.categoryCode);
        m.put("type", p.type);
        m.put("userIds", new ArrayList<>(p.userIds));
        m.put("belongType", p.belongType);
        m.put("createDt", FriendRoutes.time(p.at));
        return m;
    }

    /**
     * content, imageIds (the user's uploads), categoryCode, type (all, self, selected_friend: only
     * userIds see it, unselected_friend: every friend but userIds), userIds (friends), belongType.
     */
    private Reply publish(Req r) throws Fail {
        State.Account me = r.user();
        String content = r.param("content");
        List<Long> images = images(r, me);
        if (content == null && images.isEmpty()) {
            return Reply.fail(400, "write something or add a picture");
        }
        String type = r.param("type") == null ? "all" : r.param("type");
        if (!type.matches("all|self|selected_friend|unselected_friend")) {
            return Reply.fail(400, "unknown type " + type);
        }
        List<Long> userIds = FriendRoutes.friends(r, state, me, "userIds");
        if (type.endsWith("_friend") && userIds.isEmpty()) {
            return Reply.fail(400, "choose the friends for this post");
        }
        State.Post p = new State.Post();
        p.id = state.nextId();
        p.author = me.id;
        p.content = content;
        p.imageIds.addAll(images);
        p.categoryCode = r.param("categoryCode");
        p.type = type;
        p.userIds.addAll(userIds);
        p.belongType = r.param("belongType");
        p.at = System.currentTimeMillis();
        state.posts.put(p.id, p);
        return Reply.ok(json(state, p), "published");
    }

    /** describe, contact, imageIds: feedback on the app, kept and logged. */
    private Reply feedback(Req r) throws Fail {
        State.Account me = r.user();
        String describe = r.need("describe");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", me.id);
        m.put("describe", describe);
        m.put("contact", r.param("contact"));
        m.put("imageIds", images(r, me));
        m.put("at", FriendRoutes.time(System.currentTimeMillis()));
        state.feedback.add(m);
        StubServer.log("feedback from " + me.id + ": " + describe);
        return Reply.ok(null, "thank you for your feedback");
    }

    /** describe, imageIds, targetId, targetType (a user or a group), type (the reason): a report, kept and logged. */
    private Reply report(Req r) throws Fail {
        State.Account me = r.user();
        Long targetId = r.longParam("targetId");
        if (targetId == null || !state.users.containsKey(targetId) && !state.groups.containsKey(targetId)) {
            return Reply.fail(404, "no user or group " + r.param("targetId"));
        }
        String describe = r.param("describe");
        String type = r.param("type");
        if (describe == null && type == null) {
            return Reply.fail(400, "say what is wrong");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", me.id);
        m.put("targetId", targetId);
        m.put("targetType", r.param("targetType"));
        m.put("type", type);
        m.put("describe", describe);
        m.put("imageIds", images(r, me));
        m.put("at", FriendRoutes.time(System.currentTimeMillis()));
        state.reports.add(m);
        StubServer.log("report from " + me.id + " on " + r.param("targetType") + " " + targetId + ": " + type + " " + describe);
        return Reply.ok(null, "the report is sent");
    }

    /**
     * HttpUtils.uploadRecord's multipart POST: part "file", fields name, time (the length), and
     * targetType, targetId in the query of the address the page gave the recorder. The recording joins the health record of the
     * user (or, for targetType "health", of targetId when that is a user they manage). Answers
     * Image {id, url, name, time}.
     */
    private Reply uploadRecord(Req r) throws Fail {
        State.Account me = r.user();
        if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) {
            return Reply.fail(400, "no recording in the request");
        }
        Http.Part part = r.files.get(0);
        String name = r.param("name") != null ? r.param("name") : part.fileName;
        State.Upload u = state.store(name, part.contentType != null ? part.contentType : "audio/amr", part.bytes, me.id);
        State.Record rec = new State.Record();
        rec.uploadId = u.id;
        rec.name = name;
        rec.time = r.param("time");
        rec.targetType = r.param("targetType");
        rec.targetId = r.param("targetId");
        rec.at = System.currentTimeMillis();
        long owner = me.id;
        if ("health".equals(rec.targetType) && rec.targetId != null && rec.targetId.matches("\\d{1,18}")) {
            long target = Long.parseLong(rec.targetId);
            if (ManagerRoutes.linked(state, me.id, target)) {
                owner = target; // a manager records into the health record of a user they manage
            }
        }
        state.records.computeIfAbsent(owner, k -> new ArrayList<>()).add(rec);
        Map<String, Object> m = Posts.image(state, u);
        m.put("time", rec.time);
        return Reply.ok(m, "uploaded");
    }
}
