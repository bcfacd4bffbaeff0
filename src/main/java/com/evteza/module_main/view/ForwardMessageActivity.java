/*
 * Contact picker that forwards one message. It reads the message id from its intent, asks the user
 * to confirm the chosen contact, then opens a chat with that contact carrying the id. It finishes
 * itself so that back does not return to the picker.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.os.Bundle;

import com.evteza.module_main.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

    private EaseUser selectUser;
    private String forward_msg_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message id to forward; it is passed on unchanged to the chat screen.
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void onListItemClick(int position) {
        selectUser = contactAdapter.getItem(position);
        new EaseAlertDialog(
                this,
                null,
                getString(R.string.confirm_forward_to, selectUser.getNickname()),
                null,
                new EaseAlertDialog.AlertDialogUser() {

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            if (selectUser == null) {
                                return;
                            }
                            // Closes the chat screen that is already open so only the new chat
                            // remains. Any exception from this is ignored and forwarding goes on.
                            try {
                                ChatActivity.activityInstance.finish();
                            } catch (Exception e) {
                            }
                            Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
                            // ChatActivity gets the contact's username together with the forwarded
                            // message id.
                            intent.putExtra("userId", selectUser.getUsername());
                            intent.putExtra("forward_msg_id", forward_msg_id);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, true).show();
    }
}
