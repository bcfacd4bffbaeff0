/*
 * Shows a drop-down list of saved accounts in a popup that slides in from above and back out in
 * 200 ms. onCreatePopupView builds the white panel and its RecyclerView, and the constructor then
 * attaches an adapter over the given user list. Each row sends taps to two listeners: a tap on the
 * row goes to the item listener and a tap on its delete icon to the child listener, both with the
 * row's current adapter position. The adapter reads the caller's list directly, so changes to that
 * list show once the adapter from getAdapter is notified.
 */
package com.evteza.module_login.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_login.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The saved accounts, dropped down below the account field: a tap on a row picks the account,
 * a tap on its right icon deletes it.
 */
public class SlideFromTopPopup extends BasePopupWindow {

    private LinearLayout mRootView;
    private RecyclerView mRecyclerView;
    private final AccountAdapter mAdapter;
    private OnChildClickListener mOnChildClickListener;
    private onItemClickListener mOnItemClickListener;

    /**
     * context must be an Activity, or the cast throws ClassCastException. mRecyclerView is created
     * only in onCreatePopupView, so setting the adapter here depends on the base constructor
     * having built the popup view first.
     */
    public SlideFromTopPopup(Context context, List<User> users) {
        super((Activity) context);
        mAdapter = new AccountAdapter(users);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts one full own height above its place (-1 relative to self) and slides down to 0.
        // The exit animation reverses this, and each takes 200 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation initExitAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        Context context = getContext();
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRootView.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mRootView;
    }

    @Override
    public View initAnimaView() {
        return mRootView;
    }

    /**
     * Lets callers notify the adapter after changing the user list, since the adapter keeps that
     * same list object.
     */
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    public void setmOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnChildClickListener {
        void onClick(View childView, int position);
    }

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Holder> {
        /**
         * The List object passed to the popup; getItemCount and binding read it live on each call.
         */
        private final List<User> mUsers;

        AccountAdapter(List<User> users) {
            mUsers = users;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(context);
            name.setTextColor(Color.DKGRAY);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Width 0 with weight 1 lets the name take all the width the 24 dp delete icon leaves.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView delete = new ImageView(context);
            // The icon carries R.id.right_icon, so the child listener can tell which view it
            // receives.
            delete.setId(R.id.right_icon);
            delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            delete.setContentDescription("删除");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            row.addView(delete, new LinearLayout.LayoutParams(size, size));
            return new Holder(row, name, delete);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            User user = mUsers.get(position);
            // Shows the login name, or the display name when the login name is empty.
            holder.name.setText(StringUtils.isEmpty(user.getLoginName()) ? user.getName() : user.getLoginName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read at tap time with getAdapterPosition, so after
                        // earlier rows are removed it still matches the list. It can be
                        // RecyclerView.NO_POSITION (-1) if the row's item is no longer in the
                        // adapter.
                        mOnItemClickListener.onClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null) {
                        // Both listener fields are read when the tap happens, so setting them
                        // after the popup is built still takes effect.
                        mOnChildClickListener.onClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView delete;

            Holder(View itemView, TextView name, ImageView delete) {
                super(itemView);
                this.name = name;
                this.delete = delete;
            }
        }
    }
}
