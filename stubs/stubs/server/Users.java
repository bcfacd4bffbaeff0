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

import java.util.LinkedHashMap;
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
        m.putAll(a.profile);
        String name = (String) a.profile.get("name");
        m.put("namePingyin", pinyin(name));
        m.put("register", true);
        m.put("activated", true);
        boolean self = viewer != null && viewer.id == a.id;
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
            String remark = friend ? state.friends.get(viewer.id).get(a.id) : null;
            m.put("showName", remark != null ? remark : name);
        }
        return m;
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
