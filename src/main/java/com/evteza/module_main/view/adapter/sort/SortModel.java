/*
 * Wraps a User with its grouping letter and an observable checked flag. filledData builds one
 * wrapper per user from the first character of the pinyin of the user's name.
 */
package com.evteza.module_main.view.adapter.sort;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.evteza.lib_common.model.User;

import java.util.ArrayList;
import java.util.List;

public class SortModel extends BaseObservable{

    /**
     * 数据
     */
    private User user;
    /**
     * 排序分组用的首字母，非字母时为 "#"
     */
    private String letters;

    /**
     * Public observable field so bound views can follow selection; each model starts unchecked.
     */
    public ObservableBoolean isChecked = new ObservableBoolean(false);

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public String getLetters() {
        return letters;
    }


    public void setLetters(String sortString) {
        this.letters = sortString;
    }

    /**
     * Keeps the input order. A first pinyin character that uppercases into A–Z becomes the letter,
     * e.g. "z" gives "Z"; a digit or symbol gives "#".
     */
    public static List<SortModel> filledData(List<User> dataList) {
        List<SortModel> mStarList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setUser(dataList.get(i));
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(dataList.get(i).getName());
            String letters = pinyin.substring(0, 1).toUpperCase();
            if (letters.matches("[A-Z]")) {
                sortModel.setLetters(letters.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mStarList.add(sortModel);
        }
        return mStarList;
    }
}
