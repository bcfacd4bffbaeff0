/*
 * Holds a Vip with the letter string that VipComparator orders by, plus an observable checked
 * flag, starting false, that data binding can watch for selection.
 */
package com.evteza.module_main.view.adapter.sort;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.evteza.module_main.model.Vip;

public class SortVip extends BaseObservable{

    /**
     * 数据
     */
    private Vip user;
    /**
     * 排序分组用的字母
     */
    private String letters;

    public ObservableBoolean isChecked = new ObservableBoolean(false);

    public Vip getUser() {
        return user;
    }

    public void setUser(Vip user) {
        this.user = user;
    }


    public String getLetters() {
        return letters;
    }


    public void setLetters(String sortString) {
        this.letters = sortString;
    }
}
