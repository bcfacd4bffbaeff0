/*
 * Part of the stand-in for the app's backend (see StubServer): the user's own profile — edit,
 * avatar, binding a phone or e-mail with a code, checking the old password, security questions
 * and the dictionaries they are chosen from (data.json "dict").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Http.Fail;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.Http.Route;

class ProfileRoutes implements Http.Routes {

    /** The profile fields user/update/1 takes, by their User JSON names. */
    private static final String[] PROFILE_FIELDS = {"nickName", "signStr", "postAddress", "address", "area",
            "sexName", "maritalStatusCode", "maritalStatusName", "occupationCode", "occupationName", "birthday",
            "name", "recommendAccount"};

    private StubServer server;
    private State state;

    @Override
    public void addTo(Map<String, Route> t, StubServer server) {
        this.server = server;
        this.state = server.state;
        t.put("user/update/1", this::update);
        t.put("user/avatar/upload/1", this::avatar);
        t.put("user/bind/1", this::bind);
        t.put("auth/passwd/check/1", this::checkPassword);
        t.put("sys/dict/list/1", this::dict);
        t.put("user/question/save/1", this::saveQuestions);
        t.put("user/question/list/1", this::listQuestions);
        t.put("user/question/check/1", this::checkQuestions);
    }

    /**
     * The profile fields above; a field sent empty is cleared (the name stays), a field not sent
     * is kept. birthday is yyyy-MM-dd (kept and answered as a date-time, yyyy-MM-dd HH:mm:ss);
     * recommendAccount must be another user's phone, e-mail or id.
     */
    private Reply update(Req r) throws Fail {
        State.Account a = r.user();
        String birthday = r.param("birthday");
        if (birthday != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                birthday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f.parse(birthday));
            } catch (ParseException e) {
                return Reply.fail(400, "the birthday is not a date (yyyy-MM-dd): " + birthday);
            }
        }
        String recommender = r.param("recommendAccount");
        if (recommender != null) {
            State.Account rec = findAccount(recommender);
            if (rec == null) {
                return Reply.fail(400, "no user has the account " + recommender);
            }
            if (rec.id == a.id) {
                return Reply.fail(400, "you can't recommend yourself");
            }
        }
        for (String field : PROFILE_FIELDS) {
            if (!r.params.containsKey(field)) {
                continue;
            }
            String v = field.equals("birthday") ? birthday : r.param(field);
            if (v != null) {
                a.profile.put(field, v.trim());
            } else if (!field.equals("name")) {
                a.profile.remove(field);
            }
        }
        return Reply.ok(Users.json(state, a, a), "saved");
    }

    /** The account by phone, e-mail or id number. */
    private State.Account findAccount(String key) {
        State.Account a = state.findByLogin(key);
        if (a == null && key.matches("\\d{1,18}")) {
            a = state.users.get(Long.valueOf(key));
        }
        return a;
    }

    /** One file part (normally "file"): stored, and the user's headUrl points at it. */
    private Reply avatar(Req r) throws Fail {
        State.Account a = r.user();
        if (r.files.isEmpty()) {
            return Reply.fail(400, "no file in the request");
        }
        Http.Part p = r.files.get(0);
        for (Http.Part each : r.files) {
            if ("file".equals(each.name)) {
                p = each;
            }
        }
        if (p.bytes.length == 0) {
            return Reply.fail(400, "the file is empty");
        }
        State.Upload u = state.store(p.fileName, p.contentType, p.bytes, a.id);
        a.profile.put("headUrl", Posts.fileUrl(state, u));
        return Reply.ok(Users.json(state, a, a), "the avatar is changed");
    }

    /** phone or email, code (sent to it by sys/msm/send/1 with type 4): binds it to the user. */
    private Reply bind(Req r) throws Fail {
        State.Account a = r.user();
        String phone = r.param("phone");
        String email = r.param("email");
        if ((phone == null) == (email == null)) {
            return Reply.fail(400, "send either phone or email");
        }
        String account = phone != null ? phone : email;
        if (phone != null && !phone.matches("\\+?\\d{5,15}")
                || email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(400, "not a phone number or e-mail address: " + account);
        }
        State.Account other = state.findByLogin(account);
        if (other != null && other.id != a.id) {
            return Reply.fail(409, account + " is bound to another account");
        }
        if (!state.codeMatches(account, r.need("code"), "4")) {
            return Reply.fail(400, "wrong verification code");
        }
        state.spendCode(account);
        if (phone != null) {
            a.phone = phone;
            a.phoneChecked = true;
        } else {
            a.email = email;
            a.emailChecked = true;
        }
        return Reply.ok(Users.json(state, a, a), "bound");
    }

    /** oldPassword: 200 when it is the user's password. */
    private Reply checkPassword(Req r) throws Fail {
        State.Account a = r.user();
        if (!state.passwordMatches(a, r.need("oldPassword"))) {
            return Reply.fail(400, "the old password is wrong");
        }
        return Reply.ok(null, "the password is right");
    }

    /** type: the dictionary's entries [{id, name, content}] from data.json. */
    private Reply dict(Req r) throws Fail {
        JsonArray entries = dictionary(r.need("type"));
        if (entries == null) {
            return Reply.fail(404, "no dictionary " + r.param("type"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            list.add(dictEntry(o.get("id").getAsString(), o.get("name").getAsString(),
                    o.has("content") ? o.get("content").getAsString() : ""));
        }
        return Reply.ok(list);
    }

    private JsonArray dictionary(String type) {
        JsonObject dicts = server.data().getAsJsonObject("dict");
        return dicts.has(type) ? dicts.getAsJsonArray(type) : null;
    }

    private static Map<String, Object> dictEntry(String id, String name, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Long.valueOf(id));
        m.put("name", name);
        m.put("content", content);
        return m;
    }

    /** Field want ("id", "name") of the securityQuestion_type entry whose field by is value, or null. */
    private String question(String by, String value, String want) {
        for (JsonElement e : dictionary("securityQuestion_type")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(by).getAsString().equals(value)) {
                return o.get(want).getAsString();
            }
        }
        return null;
    }

    /**
     * questions: JSON array of {id, name, content} — the dictionary question and its answer. They
     * replace the user's questions; each question once, each answer given. A question is taken by
     * its text (name): the app keeps a row's id when the row's question is changed, so its ids
     * can repeat. The user's questions are kept under their dictionary ids, which the list gives.
     */
    private Reply saveQuestions(Req r) throws Fail {
        State.Account a = r.user();
        JsonArray list;
        try {
            list = JsonParser.parseString(r.need("questions")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(400, "questions is not a JSON array");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : null;
            String id = question("name", name, "id");
            String answer = o.has("content") && !o.get("content").isJsonNull() ? o.get("content").getAsString().trim() : "";
            if (id == null) {
                return Reply.fail(400, "no such question " + name);
            }
            if (answer.isEmpty()) {
                return Reply.fail(400, "answer the question \"" + name + "\"");
            }
            if (answers.put(id, answer) != null) {
                return Reply.fail(400, "the question \"" + name + "\" is chosen twice");
            }
        }
        if (answers.isEmpty()) {
            return Reply.fail(400, "choose at least one question");
        }
        a.questions.clear();
        a.questions.putAll(answers);
        return Reply.ok(null, "the security questions are saved");
    }

    /** token (or account, when signed out): the user's questions, answers left empty. */
    private Reply listQuestions(Req r) throws Fail {
        State.Account a = questionsOwner(r, state);
        if (a.questions.isEmpty()) {
            return Reply.fail(404, "no security questions are set");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : a.questions.keySet()) {
            list.add(dictEntry(id, question("id", id, "name"), ""));
        }
        return Reply.ok(list);
    }

    /** answers "id:answer,id:answer" (token, or account when signed out): 200 when all are right. */
    private Reply checkQuestions(Req r) throws Fail {
        answered(r, state);
        return Reply.ok(null, "the answers are right");
    }

    /** The user (token, or account when signed out) when the answers are all right, else a failure. */
    static State.Account answered(Req r, State state) throws Fail {
        State.Account a = questionsOwner(r, state);
        if (a.questions.isEmpty()) {
            throw new Fail(400, "no security questions are set");
        }
        if (!CoreRoutes.answersMatch(a, r.need("answers"))) {
            throw new Fail(400, "the answers are wrong");
        }
        return a;
    }

    private static State.Account questionsOwner(Req r, State state) throws Fail {
        if (r.token() != null) {
            return r.user();
        }
        State.Account a = state.findByLogin(r.need("account"));
        if (a == null) {
            throw new Fail(404, "no such account");
        }
        return a;
    }
}
