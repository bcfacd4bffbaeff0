/*
 * Orders SortVip entries by their letters, placing "@" first and "无标签" last, and puts all other
 * strings in String.compareTo order.
 */
package com.evteza.module_main.view.adapter.sort;

import java.util.Comparator;

public class VipComparator implements Comparator<SortVip> {
    @Override
    public int compare(SortVip o1, SortVip o2) {
        // Equal letters return 0 first, so two "@" entries tie. E.g. "@" against "B" gives -1, and
        // "无标签" against "A" gives 1.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("无标签")) {
            return -1;
        } else if (o1.getLetters().equals("无标签") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
