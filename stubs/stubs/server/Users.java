/*
 * Part of the stand-in for the app's backend (see StubServer): a user as the backend sends it,
 * with the field names of the app's User entity (the properties of UserDao).
 */
package stubs.server;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Users {

    private Users() {
    }

    /**
     * The user {@code a} as {@code viewer} sees it: the owner gets the private fields (phone,
     * e-mail, checks, questions), others get the public profile and their relation to it.
     */
    static Map<String, Object> json(State state, State.Account a, State.Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("num", String.valueOf(a.id));
        m.put("sysFlag", false);
        m.putAll(a.profile);
        String name = (String) a.profile.get("name");
        m.put("namePingyin", pinyin(name));
        m.put("register", true);
        m.put("activated", true);
        boolean self = viewer != null && viewer.id == a.id;
        if (self || state.privacy(a.id).findmeQr) {
            m.put("qrcodeUrl", qrcodeUrl(state, a));
        }
        if (viewer != null) {
            m.put("list", photos(state, a, viewer));
        }
        if (self) {
            m.put("phone", a.phone);
            m.put("email", a.email);
            m.put("phoneChecked", a.phoneChecked);
            m.put("emailChecked", a.emailChecked);
            m.put("hasQuestion", !a.questions.isEmpty());
            m.put("showName", name);
        } else if (viewer != null) {
            boolean friend = state.areFriends(viewer.id, a.id);
            m.put("myFriend", friend);
            m.put("add", friend);
            String remark = friend ? state.friends.get(viewer.id).get(a.id) : null;
            m.put("showName", remark != null ? remark : name);
            if (remark != null && !remark.isEmpty()) {
                // The app shows a user by name (and stores its remark there), so a friend's remark
                // is the name its viewer gets.
                m.put("name", remark);
            }
            Map<Long, State.FriendRequest> asked = state.friendRequests.get(viewer.id);
            State.FriendRequest q = asked == null ? null : asked.get(a.id);
            if (!friend && q != null && !q.dealed) {
                m.put("content", q.message);
            }
        }
        return m;
    }

    /** The users of the ids that exist, as viewer sees them. */
    static List<Map<String, Object>> list(State state, Iterable<Long> ids, State.Account viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) {
            State.Account a = state.users.get(id);
            if (a != null) {
                list.add(json(state, a, viewer));
            }
        }
        return list;
    }

    /** The text of the user's QR card: a link to the card page ending in "=<code>" (user/code/1 reads it). */
    static String qrcodeUrl(State state, State.Account a) {
        return state.domain + "api/user/qrcode/1?code=" + a.code;
    }

    /** The images of the user's newest posts that the viewer may see (at most 4). */
    static List<Map<String, Object>> photos(State state, State.Account a, State.Account viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Post p : Posts.visible(state, viewer.id, a.id)) {
            for (Long imageId : p.imageIds) {
                State.Upload u = state.uploads.get(imageId);
                if (u != null && list.size() < 4) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("url", Posts.fileUrl(state, u));
                    list.add(photo);
                }
            }
        }
        return list;
    }

    /** The name in upper-case pinyin (other characters kept), the key the app sorts contacts by. */
    static String pinyin(String name) {
        if (name == null) {
            return null;
        }
        HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
        f.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] p = null;
            try {
                p = PinyinHelper.toHanyuPinyinStringArray(c, f);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // keeps the character itself
            }
            sb.append(p != null && p.length > 0 ? p[0] : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }
}
