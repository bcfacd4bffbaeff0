package com.evteza.lib_common.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evteza.lib_common.model.PhoneBookEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book.
 */
public enum MobileContactUtil {
    INSTANCE;

    /**
     * Every phone number of the phone book with its contact's name; empty when there are none or
     * the contacts cannot be read.
     */
    public List<PhoneBookEntity> getContacts(Context context) {
        List<PhoneBookEntity> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // One row per phone number, so a contact with two numbers gives two entries.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        // A null cursor means the contacts could not be read; the list is then empty.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                // Columns come in projection order: 0 is the name, 1 the number. Either may be
                // null.
                contacts.add(new PhoneBookEntity(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
