/*
 * Drives the add-friend screens end to end as Alice, against accounts registered on the test
 * server and a contacts provider that this file installs. The test opens the search screen from
 * the contacts toolbar, and each later step pops its screen back to that search screen before
 * tapping the next entry, so the steps must run in this order. PhoneBook answers phone-number
 * queries from its static rows, which the test fills before registering the provider. The QR step
 * carries the bitmap shown on Alice's card over to the scanner, so the scan must resolve to her
 * own id.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static com.evteza.module_login.view.StartJobTest.click;
import static com.evteza.module_main.view.ContactsJobTest.contactsTab;
import static com.evteza.module_main.view.ContactsJobTest.requests;
import static com.evteza.module_main.view.ContactsJobTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding and adding friends from "add friends" (the contacts tab's "+" menu): by phone number, by
 * the phone book, and by the QR code of my card, which the scanner reads back to my own profile.
 */
@Config(qualifiers = "w360dp-h800dp")
public class FindFriendsJobTest extends AppTest {

    @Test
    public void searchByPhoneThePhoneBookAndMyQrCode() throws Exception {
        String pa = newPhone(), pb = newPhone();
        registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        String a = id(pa);
        // Bob's entry spells his number with a dash after the third digit, e.g. 13812345678
        // becomes 138-12345678, so it differs in form from his registered number; Carol is
        // expected to show as someone to invite.
        PhoneBook.rows = new String[][]{{"Bob B.", pb.substring(0, 3) + "-" + pb.substring(3)}, {"Carol", "13000000000"}};
        // Registers PhoneBook under the contacts authority so contact-data queries in this test
        // reach it; rows must be set first because query reads them.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The contacts, camera and storage permissions are granted before any screen asks for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // A searches B's phone number and opens B's profile from the result.
        ActivityController<LauncherActivity> app = openAs(pa);
        ContactsFragment contacts = contactsTab(app);
        // Fires the toolbar's add-friend item directly rather than opening the menu.
        contacts.getToolBar().getMenu().performIdentifierAction(R.id.action_add_friend, 0);
        SearchFriendFragment search = waitForScreen(app.get(), SearchFriendFragment.class);
        ((TextView) search.getView().findViewById(R.id.search_edit)).setText(pb);
        // Waiting for Bob's name confirms the search on the typed number returned its result.
        waitText(search, "Bob");
        click(search.getView().findViewById(R.id.result_recycler_view), "Bob");
        UserInfoFragment info = waitForScreen(app.get(), UserInfoFragment.class);
        // Bob is not yet Alice's friend, so his profile must offer the add-as-friend label.
        waitText(info, "加为好友");
        info.pop();

        // The phone book: B has an account and can be added, Carol can be invited.
        waitForScreen(app.get(), SearchFriendFragment.class).getView().findViewById(R.id.phone_layout).performClick();
        MobileContactListFragment book = waitForScreen(app.get(), MobileContactListFragment.class);
        waitText(book, "Carol");
        waitText(book, "邀请");
        // Tapping add sends Alice's request; Bob's pending requests on the server are then polled
        // until they name Alice.
        click(book.getView(), "添加");
        waitUntil("A's request to B", () -> requests(tb).contains("Alice"));
        book.pop();

        // My QR code, scanned, opens my own profile.
        waitForScreen(app.get(), SearchFriendFragment.class).getView().findViewById(R.id.qr_layout).performClick();
        QRCodeFragment card = waitForScreen(app.get(), QRCodeFragment.class);
        ImageView code = card.getView().findViewById(R.id.qrcode);
        // The code image is filled asynchronously; waiting until it is a BitmapDrawable makes the
        // cast below hold.
        waitUntil("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        card.pop();
        waitForScreen(app.get(), SearchFriendFragment.class).getView().findViewById(R.id.scan_layout).performClick();
        // The scanner is fed the card's bitmap directly instead of camera frames.
        QRCodeScanFragment scan = waitForScreen(app.get(), QRCodeScanFragment.class);
        ((ZBarView) scan.getView().findViewById(R.id.zbarview)).decodeQRCode(shown);
        UserInfoFragment mine;
        // If no profile opens, the rethrown error carries the latest toast so the failure shows
        // what the scan reported.
        try {
            mine = waitForScreen(app.get(), UserInfoFragment.class);
        } catch (AssertionError e) {
            throw new AssertionError("the scan tells: " + ShadowToast.getTextOfLatestToast(), e);
        }
        // The profile must be opened with Alice's own id in its user argument.
        assertEquals(a, mine.getArguments().getString("user"));
        waitText(mine, "Alice");
        // Her own profile must not offer to add herself; the screen's texts serve as the failure
        // message.
        assertFalse(texts(mine.getView()), texts(mine.getView()).contains("加为好友"));
    }

    /** The host's phone book: one phone row per entry (name, number). */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; each entry is
         * {name, number}.
         */
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns follow the caller's projection; a URI other than the phone-data one gets
            // this cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_URI.equals(uri)) {
                for (String[] row : rows) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // Every requested column except the number receives the name, e.g.
                        // projection {DISPLAY_NAME, NUMBER} and entry {"Carol", "13000000000"}
                        // yield the row {"Carol", "13000000000"}.
                        values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[0];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported; this provider only answers query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
