/*
 * Part of the stand-in for the app's backend (see StubServer): who may see a post — the post's
 * own audience, the author's privacy settings (range, strangers, "don't let them see my posts")
 * and the viewer's ("don't show me their posts") — and an upload as the app gets it (URL, Image).
 */
package stubs.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Posts {

    private Posts() {
    }

    /** The author's posts the viewer may see, newest first. */
    static List<State.Post> visible(State state, long viewer, long author) {
        List<State.Post> list = new ArrayList<>();
        for (State.Post p : state.posts.values()) {
            if (p.author == author && maySee(state, viewer, p)) {
                list.add(0, p);
            }
        }
        return list;
    }

    static boolean maySee(State state, long viewer, State.Post p) {
        if (viewer == p.author) {
            return true;
        }
        State.Privacy author = state.privacy(p.author);
        if (author.notSeeMy.contains(viewer) || state.privacy(viewer).notSeeHer.contains(p.author)) {
            return false;
        }
        long age = System.currentTimeMillis() - p.at;
        if ("2".equals(author.rangeStr) && age > TimeUnit.DAYS.toMillis(183)
                || "3".equals(author.rangeStr) && age > TimeUnit.DAYS.toMillis(3)) {
            return false;
        }
        boolean friend = state.areFriends(viewer, p.author);
        switch (p.type) {
            case "all":
                return friend || author.allowTrangerSee;
            case "selected_friend":
                return friend && p.userIds.contains(viewer);
            case "unselected_friend":
                return friend && !p.userIds.contains(viewer);
            default: // "self"
                return false;
        }
    }

    /** The URL at which an upload is served. */
    static String fileUrl(State state, State.Upload u) {
        try {
            return state.domain + "files/" + u.id + "/" + URLEncoder.encode(u.name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An upload as the app's Image {id, url, name}. */
    static Map<String, Object> image(State state, State.Upload u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("url", fileUrl(state, u));
        m.put("name", u.name);
        return m;
    }
}
