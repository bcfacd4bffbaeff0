package com.evteza.module_main.view.adapter.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese characters into lower-case pinyin without tones; every other character is kept as
 * it is, so "张三abc" gives "zhangsanabc".
 */
public class PinyinUtils {

    /**
     * The whole pinyin of every character, run together. A null text gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String[] readings = readingsOf(c);
            // A character with several readings takes the first one.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The first letter of each Chinese character's pinyin; other characters are kept, so "张三a"
     * gives "zsa". A null text gives "".
     */
    public static String getFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] readings = readingsOf(c);
            // An empty first reading falls back to the character itself, so charAt(0) is never
            // called on "".
            if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                sb.append(readings[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The readings of a Chinese character, or null for any other character.
     */
    private static String[] readingsOf(char c) {
        // Only the range U+4E00..U+9FA5 is looked up. Any other character, including Han
        // characters outside that range, is kept as it is.
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        // A new format object is built for every character looked up.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", for example "lv", so the output stays within a..z.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // With a bad format combination the character is kept as it is, as for non-Chinese
            // text.
            return null;
        }
    }
}
