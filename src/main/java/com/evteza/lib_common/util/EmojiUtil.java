/*
 * Walks a string code point by code point and reports whether any code point falls in the ranges
 * treated as emoji; null gives false.
 */
package com.evteza.lib_common.util;

/**
 * Finds emoji in text.
 */
public enum EmojiUtil {
    INSTANCE;

    public boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // Stepping by charCount keeps a surrogate pair together, so 0x1F600 is tested as one
        // value, not as two halves.
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private boolean isEmoji(int codePoint) {
        // Everything from 0x1F000 up counts, plus two symbol blocks, variation selectors, the
        // zero-width joiner and the keycap combiner.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }
}
