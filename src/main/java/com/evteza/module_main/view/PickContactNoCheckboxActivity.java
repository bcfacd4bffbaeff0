/*
 * Lets the user pick one contact from the IM contact list and returns that contact's username to
 * the caller. `onCreate` fills `contactList` from ImHelper's contact map, leaving out four special
 * entry keys. It sorts the list by initial letter and then by nickname, and shows it with
 * EaseContactAdapter, with the side bar linked to the list. Tapping a row sets RESULT_OK with a
 * "username" extra and finishes. `back` finishes without setting a result, so the caller gets the
 * activity default, RESULT_CANCELED.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evteza.module_main.R;
import com.evteza.module_main.support.ImHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择一个联系人
 */

@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends EaseBaseActivity {
    /**
     * Holds the same list object as contactList, so a click position maps straight to the chosen
     * contact.
     */
    protected EaseContactAdapter contactAdapter;
    private List<EaseUser> contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);
        ListView listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);
        contactList = new ArrayList<>();
        // Must run before the adapter is created, so the adapter sees the filled, sorted list from
        // the start.
        getContactList();
        contactAdapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contactList);
        listView.setAdapter(contactAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });

    }


    /**
     * The username is read from the adapter's item at the clicked position and returned under the
     * "username" extra.
     */
    protected void onListItemClick(int position) {
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }


    @Override
    public void back(View view) {
        finish();
    }


    private void getContactList() {
        // Cleared first so that a repeat call rebuilds the list rather than appending duplicates.
        contactList.clear();
        Map<String, EaseUser> users = ImHelper.getInstance().getContactList();
        Iterator<Map.Entry<String, EaseUser>> iterator = users.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, EaseUser> entry = iterator.next();

            // These four keys are placeholder rows in the contact map rather than people, so they
            // are not offered for picking.
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom")
                    && !entry.getKey().equals("item_robots")) {
                contactList.add(entry.getValue());
            }
        }
        // Contacts with the same initial letter are ordered by nickname. A "#" initial sorts after
        // every other letter; otherwise the letters are compared as strings. For example, "B"
        // comes before "#", and "A" comes before "B".
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
    }
}
