/*
 * Pairs a phone-book entry with the letter string used to group and sort it; the class only stores
 * these two values and derives neither itself.
 */
package com.evteza.module_main.view.adapter.sort;

import com.evteza.lib_common.model.PhoneBookEntity;

public class SortMobileContact {

    /**
     * 数据
     */
    private PhoneBookEntity user;
    /**
     * 排序分组用的字母
     */
    private String letters;

    public PhoneBookEntity getUser() {
        return user;
    }

    public void setUser(PhoneBookEntity user) {
        this.user = user;
    }


    public String getLetters() {
        return letters;
    }


    public void setLetters(String sortString) {
        this.letters = sortString;
    }


}
