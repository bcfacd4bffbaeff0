/*
 * Part of the stand-in for the app's backend (see StubServer): the web pages the app opens in its
 * WebView (base URL + path + "?userId=<whose page>&<signed parameters with the viewer's token>"),
 * each a small page made from the state, with buttons that call the app's JavaScript bridge
 * ("android"): publish, record, upload, add or remove a manager.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class PageRoutes implements Http.Routes {

    private StubServer server;
    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.server = server;
        this.state = server.state;
        t.put("sys/about/1", page(this::about));
        t.put("pages/agree", page(this::agreement));
        t.put("user/quan/1", page(this::circle));
        t.put("wall/index/1", page(this::wall));
        t.put("user/invitation/register/index/1", page(this::invitation));
        t.put("health/record/quick/index/1", page(this::healthRecord));
        t.put("user/person/1", page(this::person));
        t.put("user/collection/1", page(this::collection));
        t.put("manager/manage/index/1", page(this::managed));
        t.put("manager/auth/user/1", page(this::manager));
        t.put("manager/auth/index/1", page(this::managerIndex));
        t.put("user/qrcode/1", page(this::card));
    }

    /** A failure shows as a page too, since the WebView shows what it gets. */
    private static Route page(Route route) {
        return r -> {
            try {
                return route.handle(r);
            } catch (Fail f) {
                return message("出错了", f.getMessage());
            }
        };
    }

    /** The user whose page it is: the first userId of the link, else the viewer. */
    private State.Account subject(Req r, State.Account viewer) throws Fail {
        String id = r.firstQueryParam("userId");
        if (id == null) {
            return viewer;
        }
        return FriendRoutes.account(state, parseId(id));
    }

    private static Long parseId(String id) throws Fail {
        if (!id.matches("\\d{1,18}")) {
            throw new Fail(400, "bad userId " + id);
        }
        return Long.valueOf(id);
    }

    private static Reply message(String title, String text) {
        return Reply.page(Pages.html(title, "<p>" + Pages.esc(text) + "</p>"));
    }

    private String name(State.Account a, State.Account viewer) {
        return String.valueOf(Users.json(state, a, viewer).get("showName"));
    }

    private Reply about(Req r) {
        JsonObject about = server.data().getAsJsonObject("about");
        String body = "<p>" + Pages.esc(about.get("content").getAsString()) + "</p>"
                + "<p class=\"muted\">版本 " + Pages.esc(server.data().getAsJsonObject("version").get("latest").getAsString())
                + "</p><p class=\"muted\">" + Pages.esc(about.get("company").getAsString()) + " · "
                + Pages.esc(about.get("contact").getAsString()) + "</p>";
        return Reply.page(Pages.html(about.get("title").getAsString(), body));
    }

    private Reply agreement(Req r) {
        JsonObject a = server.data().getAsJsonObject("agreement");
        StringBuilder body = new StringBuilder();
        for (JsonElement e : a.getAsJsonArray("sections")) {
            body.append("<p>").append(Pages.esc(e.getAsString())).append("</p>");
        }
        return Reply.page(Pages.html(a.get("title").getAsString(), body.toString()));
    }

    private String posts(List<State.Post> posts, State.Account viewer, boolean authors) {
        if (posts.isEmpty()) {
            return "<p class=\"muted\">还没有动态</p>";
        }
        StringBuilder sb = new StringBuilder();
        for (State.Post p : posts) {
            sb.append("<div class=\"item\">");
            if (authors) {
                sb.append("<b>").append(Pages.esc(name(state.users.get(p.author), viewer))).append("</b><br>");
            }
            sb.append(Pages.esc(p.content)).append("<br>");
            for (Long id : p.imageIds) {
                State.Upload u = state.uploads.get(id);
                if (u != null) {
                    sb.append("<img src=\"").append(Pages.esc(Posts.fileUrl(state, u))).append("\">");
                }
            }
            sb.append("<div class=\"muted\">").append(FriendRoutes.time(p.at)).append("</div></div>");
        }
        return sb.toString();
    }

    private static final String PUBLISH = "<button onclick=\"android.goToPublish()\">发布动态</button>";

    /** userId's circle: their posts the viewer may see. */
    private Reply circle(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account owner = subject(r, viewer);
        String body = (owner.id == viewer.id ? PUBLISH : "")
                + posts(Posts.visible(state, viewer.id, owner.id), viewer, false);
        return Reply.page(Pages.html(name(owner, viewer) + "的动态", body));
    }

    /** The wall: the posts of the viewer and their friends that the viewer may see, newest first. */
    private Reply wall(Req r) throws Fail {
        State.Account viewer = r.user();
        List<State.Post> list = new ArrayList<>();
        for (State.Post p : state.posts.values()) {
            if ((p.author == viewer.id || state.areFriends(viewer.id, p.author)) && Posts.maySee(state, viewer.id, p)) {
                list.add(0, p);
            }
        }
        return Reply.page(Pages.html("动态墙", PUBLISH + posts(list, viewer, true)));
    }

    /** userId invites (realName, phone: the invited contact, when given). */
    private Reply invitation(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account inviter = subject(r, viewer);
        JsonObject inv = server.data().getAsJsonObject("invitation");
        StringBuilder body = new StringBuilder();
        String realName = r.param("realName");
        if (realName != null && !realName.equals("null")) {
            body.append("<p>").append(Pages.esc(realName)).append("，您好：</p>");
        }
        body.append("<p>").append(Pages.esc(inviter.profile.get("name"))).append(" ")
                .append(Pages.esc(inv.get("content").getAsString())).append("</p>");
        String phone = r.param("phone");
        if (phone != null && !phone.equals("null")) {
            body.append("<p>请用手机号 ").append(Pages.esc(phone)).append(" 注册。</p>");
        }
        body.append("<p>注册后在个人资料中填写推荐人账号：<b>").append(inviter.id).append("</b></p>");
        return Reply.page(Pages.html(inv.get("title").getAsString(), body.toString()));
    }

    /** The viewer's own page or that of a user they manage, else a failure. */
    private State.Account ownOrManaged(Req r, State.Account viewer) throws Fail {
        State.Account owner = subject(r, viewer);
        if (owner.id != viewer.id && !ManagerRoutes.linked(state, viewer.id, owner.id)) {
            throw new Fail(403, "you don't manage this user");
        }
        return owner;
    }

    private String records(State.Account owner) {
        List<State.Record> list = state.records.get(owner.id);
        StringBuilder sb = new StringBuilder("<div id=\"records\">");
        if (list == null || list.isEmpty()) {
            sb.append("<p class=\"muted\">还没有录音记录</p>");
        } else {
            for (int i = list.size() - 1; i >= 0; i--) {
                State.Record rec = list.get(i);
                State.Upload u = state.uploads.get(rec.uploadId);
                sb.append("<div class=\"item\">").append(Pages.esc(rec.name));
                if (rec.time != null) {
                    sb.append(" (").append(Pages.esc(rec.time)).append(")");
                }
                if (u != null) {
                    sb.append("<br><audio controls src=\"").append(Pages.esc(Posts.fileUrl(state, u))).append("\"></audio>");
                }
                sb.append("<div class=\"muted\">").append(FriendRoutes.time(rec.at)).append("</div></div>");
            }
        }
        return sb.append("</div>").toString();
    }

    /**
     * The quick health record of userId (the viewer or a user they manage): the recordings, a
     * recorder (its first argument is the address the recording is uploaded to) and a picture
     * upload (to sys/file/upload/1), whose results the page shows.
     */
    private Reply healthRecord(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account owner = ownOrManaged(r, viewer);
        String body = "<p>" + Pages.esc(name(owner, viewer)) + "</p>"
                + "<button onclick=\"android.openRecorder('" + server.baseUrl() + "sys/record/upload/1?targetType=health&amp;targetId="
                + owner.id + "','" + owner.id + "',0)\">录音记录</button> "
                + "<button onclick=\"android.openUploadDialog('" + server.baseUrl() + "sys/file/upload/1',1)\">上传图片</button>"
                + "<div id=\"pictures\"></div>" + records(owner)
                + "<script>"
                + "function uploadResult(s){var l=JSON.parse(s);var d=document.getElementById('pictures');"
                + "for(var i=0;i<l.length;i++){var m=document.createElement('img');m.src=l[i].url;d.appendChild(m);}}"
                + "function recordComplete(s){location.reload();}"
                + "function recordStart(s){}"
                + "</script>";
        return Reply.page(Pages.html("健康档案", body));
    }

    private String profile(State.Account a, State.Account viewer) {
        Map<String, Object> u = Users.json(state, a, viewer);
        StringBuilder sb = new StringBuilder();
        if (u.get("headUrl") != null) {
            sb.append("<img src=\"").append(Pages.esc(u.get("headUrl"))).append("\">");
        }
        String[][] rows = {{"姓名", "name"}, {"昵称", "nickName"}, {"性别", "sexName"}, {"生日", "birthday"},
                {"地区", "area"}, {"签名", "signStr"}};
        for (String[] row : rows) {
            if (u.get(row[1]) != null) {
                sb.append("<div class=\"item\">").append(row[0]).append("：").append(Pages.esc(u.get(row[1]))).append("</div>");
            }
        }
        return sb.toString();
    }

    /** The personal health centre of userId (the viewer or a user they manage). */
    private Reply person(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account owner = ownOrManaged(r, viewer);
        List<State.Record> recs = state.records.get(owner.id);
        String body = profile(owner, viewer) + "<h2>健康档案</h2><p>" + (recs == null ? 0 : recs.size())
                + " 条录音记录</p><p><a href=\"../../health/record/quick/index/1?userId=" + owner.id
                + "&token=" + Pages.esc(r.token()) + "\">打开健康档案</a></p>";
        return Reply.page(Pages.html("个人健康中心", body));
    }

    /** The viewer's collection: the backend keeps no favourites call, so it is empty. */
    private Reply collection(Req r) throws Fail {
        r.user();
        return message("我的收藏", "还没有收藏");
    }

    /** userId, a user the viewer manages: their profile and health records. */
    private Reply managed(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account owner = subject(r, viewer);
        if (!ManagerRoutes.linked(state, viewer.id, owner.id)) {
            return message("代管", "您没有代管这个账号");
        }
        return Reply.page(Pages.html("代管：" + name(owner, viewer), profile(owner, viewer) + "<h2>健康档案</h2>" + records(owner)));
    }

    /** userId, a manager of the viewer: who they are and what they can do. */
    private Reply manager(Req r) throws Fail {
        State.Account viewer = r.user();
        State.Account m = subject(r, viewer);
        if (!ManagerRoutes.linked(state, m.id, viewer.id)) {
            return message("代管人", "这个用户不是您的代管人");
        }
        String body = profile(m, viewer) + "<p>可以查看您的资料和健康档案，并为您设置首页。</p>"
                + "<button onclick=\"android.openDeleteManager()\">管理代管人</button>";
        return Reply.page(Pages.html("代管人：" + name(m, viewer), body));
    }

    /** The viewer's managers and the users they manage. */
    private Reply managerIndex(Req r) throws Fail {
        State.Account viewer = r.user();
        StringBuilder mine = new StringBuilder();
        StringBuilder managed = new StringBuilder();
        for (State.Account a : state.users.values()) {
            if (ManagerRoutes.linked(state, a.id, viewer.id)) {
                mine.append("<div class=\"item\">").append(Pages.esc(name(a, viewer))).append("</div>");
            }
            if (ManagerRoutes.linked(state, viewer.id, a.id)) {
                managed.append("<div class=\"item\">").append(Pages.esc(name(a, viewer))).append("</div>");
            }
        }
        String none = "<p class=\"muted\">无</p>";
        String body = "<h2>我的代管人</h2>" + (mine.length() == 0 ? none : mine)
                + "<button onclick=\"android.openAddManager()\">添加代管人</button>"
                + "<h2>我代管的账号</h2>" + (managed.length() == 0 ? none : managed);
        return Reply.page(Pages.html("代管授权", body));
    }

    /** code: a user's QR card (their qrcodeUrl), when they let others find them by QR code. */
    private Reply card(Req r) throws Fail {
        String code = r.need("code");
        for (State.Account a : state.users.values()) {
            if (code.equals(a.code) && state.privacy(a.id).findmeQr) {
                String body = profile(a, null) + "<p>在应用中扫描此二维码可添加为好友。</p>";
                return Reply.page(Pages.html(String.valueOf(a.profile.get("name")), body));
            }
        }
        return message("名片", "没有找到这个用户");
    }
}
