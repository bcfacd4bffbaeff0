/*
 * Part of the stand-in for the app's backend (see StubServer): privacy — friend verification,
 * what strangers and friends see of my posts, the ways others may find me, and the two lists
 * "don't let them see my posts" (notSeeMy) and "don't show me their posts" (notSeeHer).
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class PrivacyRoutes implements Http.Routes {

    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.state = server.state;
        t.put("privacy/find/1", this::find);
        t.put("privacy/save/1", this::save);
        t.put("privacy/findme/save/1", this::saveFindMe);
        t.put("privacy/notSeeMy/list/1", r -> list(r, true));
        t.put("privacy/notSeeHer/list/1", r -> list(r, false));
        t.put("privacy/notSeeMy/save/1", r -> saveList(r, true));
        t.put("privacy/notSeeHer/save/1", r -> saveList(r, false));
    }

    /** The settings {needCheck, allowTrangerSee, rangeStr, findmeNum, findmePhone, findmeEmail, findmeQr}. */
    private Reply find(Req r) throws Fail {
        State.Privacy p = state.privacy(r.user().id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needCheck", p.needCheck);
        m.put("allowTrangerSee", p.allowTrangerSee);
        m.put("rangeStr", p.rangeStr);
        m.put("findmeNum", p.findmeNum);
        m.put("findmePhone", p.findmePhone);
        m.put("findmeEmail", p.findmeEmail);
        m.put("findmeQr", p.findmeQr);
        return Reply.ok(m);
    }

    /** A "true"/"false" field, or the current value when it is absent (or "null": a setting not loaded yet). */
    private static boolean flag(Req r, String name, boolean current) throws Fail {
        String v = r.param(name);
        if (v == null || v.equals("null")) {
            return current;
        }
        if (!v.equals("true") && !v.equals("false")) {
            throw new Fail(400, name + " is true or false, not " + v);
        }
        return Boolean.parseBoolean(v);
    }

    /** needCheck, allowTrangerSee, rangeStr ("1" all, "2" half a year, "3" three days); each kept when absent. */
    private Reply save(Req r) throws Fail {
        State.Privacy p = state.privacy(r.user().id);
        String range = r.param("rangeStr");
        if (range != null && !range.matches("[123]")) {
            return Reply.fail(400, "rangeStr is 1, 2 or 3");
        }
        boolean needCheck = flag(r, "needCheck", p.needCheck);
        boolean allow = flag(r, "allowTrangerSee", p.allowTrangerSee);
        p.needCheck = needCheck;
        p.allowTrangerSee = allow;
        if (range != null) {
            p.rangeStr = range;
        }
        return Reply.ok(null, "saved");
    }

    /** findmeNum, findmePhone, findmeEmail, findmeQr; each kept when absent. */
    private Reply saveFindMe(Req r) throws Fail {
        State.Privacy p = state.privacy(r.user().id);
        boolean num = flag(r, "findmeNum", p.findmeNum);
        boolean phone = flag(r, "findmePhone", p.findmePhone);
        boolean email = flag(r, "findmeEmail", p.findmeEmail);
        boolean qr = flag(r, "findmeQr", p.findmeQr);
        p.findmeNum = num;
        p.findmePhone = phone;
        p.findmeEmail = email;
        p.findmeQr = qr;
        return Reply.ok(null, "saved");
    }

    /** The users on the list. */
    private Reply list(Req r, boolean notSeeMy) throws Fail {
        State.Account me = r.user();
        State.Privacy p = state.privacy(me.id);
        return Reply.ok(Users.list(state, notSeeMy ? p.notSeeMy : p.notSeeHer, me));
    }

    /** ids: the whole list (empty clears it). */
    private Reply saveList(Req r, boolean notSeeMy) throws Fail {
        State.Account me = r.user();
        List<Long> ids = r.ids("ids");
        for (Long id : ids) {
            if (id == me.id || !state.users.containsKey(id)) {
                return Reply.fail(400, "no such user " + id);
            }
        }
        State.Privacy p = state.privacy(me.id);
        Set<Long> set = notSeeMy ? p.notSeeMy : p.notSeeHer;
        set.clear();
        set.addAll(ids);
        return Reply.ok(null, "saved");
    }
}
