package com.evteza.module_main.view.adapter.sort;

import java.util.Comparator;

/**
 * Orders entries by their grouping letters; "#" (names that do not start with a letter) always
 * sorts last, the rest in plain string order.
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            // '#' is 35, below 'A' (65), so a plain compare would put "#" first. For example, "#"
            // vs "a" returns 1 here.
            return other1 ? 1 : -1;
        }
        // The compare is case-sensitive, so "B" sorts before "a".
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
