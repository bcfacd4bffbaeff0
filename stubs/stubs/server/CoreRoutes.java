/*
 * Part of the stand-in for the app's backend (see StubServer): the calls every job rests on —
 * register, login, logout, password change, SMS codes, phone check, init data, the current user,
 * user details and file upload.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class CoreRoutes implements Http.Routes {

    private StubServer server;
    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.server = server;
        this.state = server.state;
        t.put("auth/register/1", this::register);
        t.put("auth/login/1", this::login);
        t.put("auth/logout/1", this::logout);
        t.put("auth/passwd/change/1", this::changePassword);
        t.put("sys/msm/send/1", this::sendCode);
        t.put("sys/code/check/1", this::checkCode);
        t.put("user/phone/check/1", this::checkPhone);
        t.put("sys/init/1", this::init);
        t.put("user/current/1", this::currentUser);
        t.put("user/detail/1", this::userDetail);
        t.put("sys/file/upload/1", this::upload);
    }

    /** phone, password, code (sent to the phone by sys/msm/send/1), name (optional). */
    private Reply register(Req r) throws Fail {
        String phone = r.need("phone");
        String pwd = r.need("password");
        String code = r.need("code");
        if (state.findByLogin(phone) != null) {
            return Reply.fail(409, "this phone number is already registered");
        }
        if (!state.codeMatches(phone, code, null)) {
            return Reply.fail(400, "wrong verification code");
        }
        checkPasswordRule(pwd);
        State.Account a = state.newAccount(phone, null, pwd);
        String name = r.param("name");
        a.profile.put("name", name != null ? name : phone);
        a.profile.put("nickName", name != null ? name : phone);
        state.spendCode(phone);
        StubServer.log("registered user " + a.id + " phone " + phone);
        return Reply.ok(Users.json(state, a, a), "registered");
    }

    /** loginName (phone or e-mail), password: answers the user with a new userToken. */
    private Reply login(Req r) throws Fail {
        String loginName = r.need("loginName");
        String pwd = r.need("password");
        State.Account a = state.findByLogin(loginName);
        if (a == null || !state.passwordMatches(a, pwd)) {
            return Reply.fail(400, "wrong account or password");
        }
        Map<String, Object> u = Users.json(state, a, a);
        u.put("userToken", state.issueToken(a));
        u.put("loginName", loginName);
        u.put("loginTime", System.currentTimeMillis());
        return Reply.ok(u, "logged in");
    }

    /** token: revokes it. */
    private Reply logout(Req r) throws Fail {
        r.user();
        state.tokens.remove(r.token());
        return Reply.ok(null, "logged out");
    }

    /**
     * type decides the proof:
     * "oldPassword": token, oldPassword, password (confirmPassword, if sent, must equal password);
     * "question": token (or account), answers "dictId:answer,dictId:answer", password;
     * "code": account, code (sent by sys/msm/send/1), password.
     * Other sign-ins of the user end (their tokens are revoked).
     */
    private Reply changePassword(Req r) throws Fail {
        String type = r.need("type");
        String newPwd = r.need("password");
        String confirm = r.param("confirmPassword");
        if (confirm != null && !confirm.equals(newPwd)) {
            return Reply.fail(400, "the two new passwords differ");
        }
        checkPasswordRule(newPwd);
        State.Account a;
        switch (type) {
            case "oldPassword":
                a = r.user();
                if (!state.passwordMatches(a, r.need("oldPassword"))) {
                    return Reply.fail(400, "the old password is wrong");
                }
                break;
            case "question":
                a = ProfileRoutes.answered(r, state);
                break;
            case "code":
                String account = r.need("account");
                a = state.findByLogin(account);
                if (a == null) {
                    return Reply.fail(404, "no such account");
                }
                if (!state.codeMatches(account, r.need("code"), null)) {
                    return Reply.fail(400, "wrong verification code");
                }
                state.spendCode(account);
                break;
            default:
                return Reply.fail(400, "unknown type " + type);
        }
        state.setPassword(a, newPwd);
        state.revokeTokens(a.id, r.token());
        return Reply.ok(null, "password changed");
    }

    /** Every question of the user answered, each answer equal (ignoring case and outer blanks). */
    static boolean answersMatch(State.Account a, String answers) {
        Map<String, String> given = new LinkedHashMap<>();
        for (String pair : answers.split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                given.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
            }
        }
        for (Map.Entry<String, String> q : a.questions.entrySet()) {
            String g = given.get(q.getKey());
            if (g == null || !g.equalsIgnoreCase(q.getValue().trim())) {
                return false;
            }
        }
        return true;
    }

    private static void checkPasswordRule(String pwd) throws Fail {
        if (pwd.length() < 6) {
            throw new Fail(400, "the password needs at least 6 characters");
        }
    }

    /** account (phone or e-mail), type: makes a code and "sends" it (the log line is the phone). */
    private Reply sendCode(Req r) throws Fail {
        String account = r.need("account");
        String type = r.param("type");
        if (!account.matches("\\+?\\d{5,15}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(400, "not a phone number or e-mail address: " + account);
        }
        State.SmsCode c = state.newCode(account, type);
        StubServer.log("SMS to " + account + " (type " + type + "): code " + c.code);
        return Reply.ok(null, "the code has been sent");
    }

    /** account, code, type (optional): 200 when the code is the one last sent to the account. */
    private Reply checkCode(Req r) throws Fail {
        if (!state.codeMatches(r.need("account"), r.need("code"), r.param("type"))) {
            return Reply.fail(400, "wrong verification code");
        }
        return Reply.ok(null, "the code is right");
    }

    /** phone: success when no user has it yet; result tells whether it is registered. */
    private Reply checkPhone(Req r) throws Fail {
        boolean taken = state.findByLogin(r.need("phone")) != null;
        return taken ? Reply.fail(409, "this phone number is already registered", true)
                : Reply.ok(false, "this phone number is free");
    }

    /**
     * version (optional, the client's): the init data — the IM server (host, port, app key, rest URL), the
     * login image, and the newest version compared with the client's.
     */
    private Reply init(Req r) {
        JsonObject v = server.data().getAsJsonObject("version");
        String latest = v.get("latest").getAsString();
        String minimum = v.get("minimum").getAsString();
        String client = r.param("version");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("appKey", server.data().get("imAppKey").getAsString());
        d.put("imServer", "127.0.0.1");
        d.put("imPort", String.valueOf(server.imPort()));
        d.put("restServer", server.imRestUrl());
        String image = server.data().get("loginImage").getAsString();
        d.put("loginImageUrl", image.isEmpty() ? "" : server.domain() + image);
        d.put("newVersion", latest);
        d.put("content", v.get("content").getAsString());
        d.put("url", server.domain() + v.get("apk").getAsString());
        d.put("hasNewVersion", client != null && compareVersions(client, latest) < 0);
        d.put("forceUpgrade", client != null && compareVersions(client, minimum) < 0);
        d.put("browerUpgrade", v.get("browserUpgrade").getAsBoolean());
        return Reply.ok(d);
    }

    /** Dotted versions compared part by part as numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (char c : s.toCharArray()) {
            if (c < '0' || c > '9') {
                break;
            }
            n = n * 10 + (c - '0');
        }
        return n;
    }

    /**
     * token: the signed-in user with the private fields and the token (the app makes this its
     * current user, whose token signs its later calls).
     */
    private Reply currentUser(Req r) throws Fail {
        State.Account a = r.user();
        Map<String, Object> m = Users.json(state, a, a);
        m.put("userToken", r.token());
        return Reply.ok(m);
    }

    /** token, userId: that user as the signed-in user sees it. */
    private Reply userDetail(Req r) throws Fail {
        State.Account me = r.user();
        Long id = r.longParam("userId");
        State.Account a = id == null ? null : state.users.get(id);
        if (a == null) {
            return Reply.fail(404, "no such user");
        }
        return Reply.ok(Users.json(state, a, me));
    }

    /** token, any number of multipart file parts: stores each, answers [{id, url, name}]. */
    private Reply upload(Req r) throws Fail {
        State.Account me = r.user();
        if (r.files.isEmpty()) {
            return Reply.fail(400, "no file in the request");
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Http.Part p : r.files) {
            images.add(Posts.image(state, state.store(p.fileName, p.contentType, p.bytes, me.id)));
        }
        return Reply.ok(images, "uploaded");
    }
}
