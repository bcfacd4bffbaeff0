/*
 * View model with no state whose initData does nothing.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseViewModel;

public class ContactsViewModel extends BaseViewModel {
    private static final String TAG = "ContactsViewModel";
    @Override
    public void initData() {

    }
}
