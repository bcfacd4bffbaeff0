/*
 * Part of the stand-in for the app's backend (see StubServer): the home "building" — its floors
 * (data.json "floors"), the VIPs a user puts on the VIP floor, the users they mark VIP — and the
 * tools of the message tab (data.json "tools"), with the small pages and icons these link to.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class HomeRoutes implements Http.Routes {

    static final String VIP_FLOOR = "vip-user";

    private StubServer server;
    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.server = server;
        this.state = server.state;
        t.put("home/init/1", this::init);
        t.put("home/floor/vip/list/1", this::floorVips);
        t.put("home/floor/vip/save/1", this::saveFloorVips);
        t.put("vip/list/1", this::vips);
        t.put("vip/save/1", this::saveVips);
        t.put("sys/tools/1", this::tools);
        t.put("sys/icon/1", this::icon);
        for (JsonElement e : server.data().getAsJsonArray("floors")) {
            JsonObject floor = e.getAsJsonObject();
            if (floor.has("items")) {
                t.put(floorPage(floor), r -> floorPage(floor, null));
                for (JsonElement i : floor.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    t.put(floorPage(floor) + "/" + item.get("id").getAsString(), r -> floorPage(floor, item));
                }
            }
        }
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("tools")) {
            JsonObject tool = e.getAsJsonObject();
            if (tool.has("content")) {
                t.put("pages/tool/" + (++n), r -> Reply.page(Pages.html(tool.get("name").getAsString(),
                        "<p>" + Pages.esc(tool.get("content").getAsString()) + "</p>")));
                tool.addProperty("url", "pages/tool/" + n);
            }
        }
    }

    private static String floorPage(JsonObject floor) {
        return "pages/floor/" + floor.get("type").getAsString();
    }

    private JsonObject floor(long id) throws Fail {
        for (JsonElement e : server.data().getAsJsonArray("floors")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "no such floor " + id);
    }

    private JsonObject vipFloor(Req r) throws Fail {
        Long id = r.longParam("floorId");
        JsonObject floor = floor(id == null ? -1 : id);
        if (!VIP_FLOOR.equals(floor.get("type").getAsString())) {
            throw new Fail(400, "floor " + id + " holds no VIPs");
        }
        return floor;
    }

    /** An icon of the reference data: a small PNG of one colour (c = RRGGBB). */
    private Reply icon(Req r) throws Fail, IOException {
        String c = r.need("c");
        if (!c.matches("[0-9a-fA-F]{6}")) {
            return Reply.fail(400, "c is a colour RRGGBB");
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(c, 16)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.raw("image/png", out.toByteArray());
    }

    private String iconUrl(JsonObject o) {
        return o.has("icon") ? server.baseUrl() + "sys/icon/1?c=" + o.get("icon").getAsString() : null;
    }

    /** A user as a Vip {id, name, iconUrl, url}: the name I see them by and their avatar. */
    private Map<String, Object> vip(State.Account a, State.Account me) {
        Map<String, Object> u = Users.json(state, a, me);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("name", u.get("showName"));
        m.put("iconUrl", a.profile.get("headUrl"));
        m.put("url", null);
        return m;
    }

    private List<Map<String, Object>> vips(List<Long> ids, State.Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                State.Account a = state.users.get(id);
                if (a != null) {
                    list.add(vip(a, me));
                }
            }
        }
        return list;
    }

    /**
     * userId (the signed-in user, or a user they manage): the floors of that user's home, each
     * {id, name, type, url, list}; the VIP floor lists the user's home VIPs, the others their items.
     */
    private Reply init(Req r) throws Fail {
        State.Account me = r.user();
        Long userId = r.longParam("userId");
        State.Account owner = userId == null ? me : FriendRoutes.account(state, userId);
        if (owner.id != me.id && !ManagerRoutes.linked(state, me.id, owner.id)) {
            return Reply.fail(403, "you can see only your own home or that of a user you manage");
        }
        List<Map<String, Object>> floors = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("floors")) {
            JsonObject o = e.getAsJsonObject();
            String type = o.get("type").getAsString();
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", o.get("id").getAsLong());
            f.put("name", o.get("name").getAsString());
            f.put("type", type);
            f.put("url", o.has("items") ? server.baseUrl() + floorPage(o) : "");
            List<Map<String, Object>> list = new ArrayList<>();
            if (VIP_FLOOR.equals(type)) {
                Map<String, List<Long>> home = state.homeVips.get(owner.id);
                list = vips(home == null ? null : home.get(o.get("id").getAsString()), owner);
            } else if (o.has("items")) {
                for (JsonElement i : o.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("id", item.get("id").getAsLong());
                    v.put("name", item.get("name").getAsString());
                    v.put("iconUrl", iconUrl(item));
                    v.put("url", server.baseUrl() + floorPage(o) + "/" + item.get("id").getAsString());
                    list.add(v);
                }
            }
            f.put("list", list);
            floors.add(f);
        }
        return Reply.ok(floors);
    }

    /** A floor's page (item null) or one item's page. */
    private static Reply floorPage(JsonObject floor, JsonObject item) {
        StringBuilder body = new StringBuilder();
        if (item == null) {
            body.append("<ul>");
            for (JsonElement i : floor.getAsJsonArray("items")) {
                JsonObject it = i.getAsJsonObject();
                body.append("<li><a href=\"").append(floor.get("type").getAsString()).append('/')
                        .append(it.get("id").getAsString()).append("\">").append(Pages.esc(it.get("name").getAsString()))
                        .append("</a></li>");
            }
            body.append("</ul>");
            return Reply.page(Pages.html(floor.get("name").getAsString(), body.toString()));
        }
        body.append("<p>").append(Pages.esc(item.get("content").getAsString())).append("</p>");
        return Reply.page(Pages.html(item.get("name").getAsString(), body.toString()));
    }

    /** floorId (the VIP floor): the VIPs on it, in their order. */
    private Reply floorVips(Req r) throws Fail {
        State.Account me = r.user();
        JsonObject floor = vipFloor(r);
        Map<String, List<Long>> home = state.homeVips.get(me.id);
        return Reply.ok(vips(home == null ? null : home.get(floor.get("id").getAsString()), me));
    }

    /** floorId, ids (in order; each one of my VIPs): the VIPs on that floor of my home. */
    private Reply saveFloorVips(Req r) throws Fail {
        State.Account me = r.user();
        JsonObject floor = vipFloor(r);
        List<Long> ids = r.ids("ids");
        List<Long> mine = state.vips.get(me.id);
        for (Long id : ids) {
            if (mine == null || !mine.contains(id)) {
                return Reply.fail(400, "user " + id + " is not one of your VIPs");
            }
        }
        int max = floor.has("max") ? floor.get("max").getAsInt() : Integer.MAX_VALUE;
        if (ids.size() > max) {
            return Reply.fail(400, "the floor holds at most " + max + " VIPs");
        }
        state.homeVips.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(floor.get("id").getAsString(), ids);
        return Reply.ok(null, "the VIP floor is saved");
    }

    /** The users I marked VIP. */
    private Reply vips(Req r) throws Fail {
        State.Account me = r.user();
        return Reply.ok(vips(state.vips.get(me.id), me));
    }

    /** ids (friends): the users I mark VIP, replacing the former ones (who also leave my VIP floor). */
    private Reply saveVips(Req r) throws Fail {
        State.Account me = r.user();
        List<Long> ids = FriendRoutes.friends(r, state, me, "ids");
        state.vips.put(me.id, ids);
        Map<String, List<Long>> home = state.homeVips.get(me.id);
        if (home != null) {
            for (List<Long> floor : home.values()) {
                floor.retainAll(ids);
            }
        }
        return Reply.ok(null, "the VIPs are saved");
    }

    /** The tools of the message tab [{name, iconUrl, url}]. */
    private Reply tools(Req r) throws Fail {
        r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("tools")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", o.get("name").getAsString());
            m.put("iconUrl", iconUrl(o));
            m.put("url", server.baseUrl() + o.get("url").getAsString());
            list.add(m);
        }
        return Reply.ok(list);
    }
}
