/*
 * Each name becomes lower-case pinyin without tones, with ü written as v, through the shared
 * FORMAT that the static block sets up once. Both public methods build an entry list and a key
 * list side by side, then hand them to ordered, which sorts the entries by key. The key is the
 * entry's letter followed by the full pinyin, so entries group by letter first.
 */
package com.evteza.module_main.support.utils;

import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.adapter.sort.SortVip;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Wraps users and VIPs for the lettered lists: each gets the upper-case first letter of the
 * pinyin of its name ("#" when that is not A to Z), and the list comes back ordered by that
 * letter ("#" last) and then by the whole pinyin.
 */
public class PinyinSortUtil {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static List<SortModel> sort(List<User> users) {
        List<SortModel> sorts = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (User user : users) {
            SortModel sortModel = new SortModel();
            sortModel.setUser(user);
            String pinyin = toPinyin(user.getName());
            sortModel.setLetters(letterOf(pinyin));
            sorts.add(sortModel);
            // Example: if a name's pinyin is "zhangsan", its letter is "Z" and its key is
            // "Zzhangsan". The key at index i belongs to the entry at index i.
            keys.add(sortModel.getLetters() + pinyin);
        }
        return ordered(sorts, keys);
    }

    public static List<SortVip> sortVip(List<Vip> vips) {
        List<SortVip> sorts = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (Vip vip : vips) {
            SortVip sortVip = new SortVip();
            sortVip.setUser(vip);
            String pinyin = toPinyin(vip.getName());
            sortVip.setLetters(letterOf(pinyin));
            sorts.add(sortVip);
            keys.add(sortVip.getLetters() + pinyin);
        }
        return ordered(sorts, keys);
    }

    /**
     * The items ordered by their keys, where a key starting with "#" comes after the letters.
     */
    private static <T> List<T> ordered(List<T> items, final List<String> keys) {
        // Sorting indexes instead of items lets one comparator serve both SortModel and SortVip
        // lists. Collections.sort is stable, so entries with equal keys keep their input order.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String keyA = keys.get(a);
                String keyB = keys.get(b);
                boolean otherA = keyA.startsWith("#");
                boolean otherB = keyB.startsWith("#");
                // Plain compareTo would put "#" before the letters, because '#' sorts below 'A'.
                // Example: "#12" against "Awang" has otherA true and otherB false, so the method
                // returns 1 and "#12" comes last.
                if (otherA != otherB) {
                    return otherA ? 1 : -1;
                }
                return keyA.compareTo(keyB);
            }
        });
        List<T> result = new ArrayList<>();
        for (Integer i : order) {
            result.add(items.get(i));
        }
        return result;
    }

    private static String letterOf(String pinyin) {
        // A null or empty name gives empty pinyin and so "#". Otherwise the first character is
        // upper-cased: "li" gives "L", while "3" stays "3", fails [A-Z] and becomes "#".
        String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * Chinese characters become their pinyin (the first reading), other characters stay; null
     * gives "".
     */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // A character with no pinyin reading yields null and is appended lower-cased
                // instead. For a character with several readings, only the first reading is used.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
