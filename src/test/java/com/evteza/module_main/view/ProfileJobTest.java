/*
 * Edits Alice's nickname and birthday through the personal centre and its profile form, then
 * checks the server and both screens for the saved values. Value views in the form are found by
 * label text: field gathers every TextView with collect, a depth-first walk of the view tree, and
 * takes the view beside the matching label. The profile is opened twice, once to edit and save and
 * again after popping back, so the second form shows what was stored rather than what was typed.
 */
package com.evteza.module_main.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The personal centre and the profile: the user changes nickname and birthday, saves, and the
 * personal centre shows the profile the stand-in keeps.
 */
public class ProfileJobTest extends AppTest {

    @Test
    public void changedNicknameAndBirthdayAreSavedAndShown() throws Exception {
        String phone = newPhone();
        String token = registerAndLogin(phone, "secret1", "Alice");

        LauncherActivity app = openAs(phone).get();
        MainFragment main = waitForScreen(app, MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(4).performClick();
        // The click above on the bottom bar's fifth child selects this tab, whose fragment lives
        // in the main fragment's child manager.
        PersonalCenterFragment centre = find(main.getChildFragmentManager(), PersonalCenterFragment.class);
        assertNotNull("the personal centre tab", centre);
        TextView card = centre.getView().findViewById(R.id.user_name_view);
        // contentEquals compares the CharSequence as text, whatever span type the view holds.
        waitUntil("the profile card", () -> "Alice".contentEquals(card.getText()));

        // The card opens the profile; the nickname is typed and the birthday picked.
        centre.getView().findViewById(R.id.user_info_form).performClick();
        EditProfileFragment edit = waitForScreen(app, EditProfileFragment.class);
        EditText name = edit.getView().findViewById(R.id.acccount_name);
        // Waiting for the account name ensures the form is filled before the nickname is
        // overwritten.
        waitUntil("the profile loaded", () -> "Alice".contentEquals(name.getText()));
        EditText nick = (EditText) field(edit.getView(), "昵称");
        nick.setText("Ally");
        ((View) field(edit.getView(), "生日").getParent().getParent()).performClick();
        // The click above on the birthday value's grandparent row opened the date picker dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the birthday picker", picker);
        List<NumberPicker> wheels = new ArrayList<>();
        // The dialog's NumberPickers come in tree order, taken here as year, month and day.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        assertEquals(3, wheels.size());
        // Year 1990, month 5 and day 1 must render in the form as 1990-05-01, with month and day
        // padded to two digits.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(1);
        // The confirm button is found by its label among the dialog's TextViews.
        button(picker.getWindow().getDecorView(), "确定").performClick();
        TextView birthday = (TextView) field(edit.getView(), "生日");
        waitUntil("the birthday shown", () -> "1990-05-01".contentEquals(birthday.getText()));
        edit.getToolBar().getMenu().performIdentifierAction(R.id.action_save, 0);
        // Polls the server's current user until the saved nickname appears.
        waitUntil("the profile stored", () -> "Ally".equals(current(token).get("nickName").getAsString()));
        // Only the start is compared, so anything after the date is allowed.
        assertTrue(current(token).get("birthday").getAsString().startsWith("1990-05-01"));

        // Back on the personal centre, the card shows the new nickname it reloaded.
        edit.pop();
        waitForScreen(app, MainFragment.class);
        // The card is the same view as before; the personal centre must reload it after the pop.
        waitUntil("the new nickname on the card (now " + card.getText() + ")", () -> "Ally".contentEquals(card.getText()));

        // The profile, opened again, shows what the stand-in keeps.
        centre.getView().findViewById(R.id.user_info_form).performClick();
        // A fresh form that reads back the stored values.
        EditProfileFragment again = waitForScreen(app, EditProfileFragment.class);
        TextView birthdayAgain = (TextView) field(again.getView(), "生日");
        waitUntil("the stored birthday (now " + birthdayAgain.getText() + ")",
                () -> "1990-05-01".contentEquals(birthdayAgain.getText()));
        assertEquals("Ally", ((TextView) field(again.getView(), "昵称")).getText().toString());
    }

    private static JsonObject current(String token) {
        try {
            return post("user/current/1", token).getAsJsonObject("result");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The value view next to a label of the form. */
    private static View field(View form, String label) {
        // Returns the second child of the label's parent, e.g. a row [nickname label, EditText]
        // yields the EditText; the first matching label wins, and no match throws with every text
        // listed.
        List<TextView> texts = new ArrayList<>();
        collect(form, TextView.class, texts);
        for (TextView t : texts) {
            if (label.contentEquals(t.getText())) {
                return ((ViewGroup) t.getParent()).getChildAt(1);
            }
        }
        throw new AssertionError("no " + label + " in " + texts(form));
    }

    private static View button(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            if (text.contentEquals(t.getText())) {
                // The TextView itself is returned, since the dialog's buttons are TextViews; the
                // first match in tree order wins.
                return t;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // Preorder: the root itself counts, then each child subtree in index order.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }
}
