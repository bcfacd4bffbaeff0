/*
 * Stand-in for com.hyphenate.easeui.adapter.EaseConversationAdapter (Easemob's EaseUI kit, not
 * served): the rows of the conversation list, built in code: avatar, name, last message, its time
 * and the unread count. Names and avatars of users come from EaseUI's user profile provider, looked
 * up off the main thread (the app's provider may ask the backend); groups are named from the local
 * group cache.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.ls.fw.cateye.im.client.ImClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Marks no group row in which the current user was mentioned. EaseUI's own adapter uses
 * EaseAtMessageHelper to show a mention mark on such rows.
 */
public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {

    private static final int COLOR_USER = 0xFF90CAF9;
    private static final int COLOR_GROUP = 0xFFA5D6A7;
    private static final int COLOR_SYSTEM = 0xFFFFCC80;

    private static final ExecutorService LOOKUPS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ease-user-lookup");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** users found by the profile provider, by user name */
    private final Map<String, EaseUser> users = new ConcurrentHashMap<>();
    /** user names whose lookup has been started */
    private final Map<String, Boolean> asked = new ConcurrentHashMap<>();

    public EaseConversationAdapter(Context context, List<EMConversation> conversations) {
        super(context, 0, conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViews row;
        if (convertView == null) {
            row = new RowViews(getContext());
            convertView = row.root;
            convertView.setTag(row);
        } else {
            row = (RowViews) convertView.getTag();
        }
        EMConversation conversation = getItem(position);
        String targetId = conversation.targetId();

        String name = targetId;
        String avatar = null;
        int color = COLOR_USER;
        if (conversation.isGroup()) {
            color = COLOR_GROUP;
            EMGroup group = EMClient.getInstance().groupManager().getGroup(targetId);
            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                name = group.getGroupName();
            }
        } else {
            if (conversation.getType() == EMConversation.EMConversationType.System) {
                color = COLOR_SYSTEM;
            }
            EaseUser user = user(targetId);
            if (user != null) {
                name = user.getNickname();
                avatar = user.getAvatar();
            }
        }
        row.name.setText(name);
        ((GradientDrawable) row.avatar.getBackground()).setColor(color);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(getContext()).load(avatar).into(row.avatar);
        } else {
            Glide.clear(row.avatar);
            row.avatar.setImageDrawable(null);
        }

        EMAMessage last = ImClient.getInstance().nativeLatestMessage(conversation.conversationId());
        row.message.setText(last != null ? digest(last) : "");
        row.time.setText(last != null ? time(last.timeStamp()) : "");

        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            row.unread.setVisibility(View.VISIBLE);
        } else {
            row.unread.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The cached profile of a user, or null; the first call for a user starts its lookup, which
     * redraws the list when it brings a profile.
     */
    private EaseUser user(final String username) {
        if (username == null) {
            return null;
        }
        EaseUser user = users.get(username);
        if (user == null && asked.put(username, Boolean.TRUE) == null) {
            final EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
            if (provider != null) {
                LOOKUPS.execute(new Runnable() {
                    @Override
                    public void run() {
                        final EaseUser found;
                        try {
                            found = provider.getUser(username);
                        } catch (RuntimeException e) {
                            return;
                        }
                        if (found != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    users.put(username, found);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }
        }
        return user;
    }

    /** One line telling what the message is: its text, or its kind. */
    private static String digest(EMAMessage message) {
        EMAMessageBody body = message.body();
        if (body == null) {
            return "";
        }
        if (body instanceof EMATextMessageBody) {
            String text = ((EMATextMessageBody) body).text();
            return text != null ? text : "";
        }
        switch (body.type()) {
            case 0:
                return "";
            case 1:
                return "[图片]";
            case 6:
                return "[位置]";
            case 18:
                return "[文件]";
            default:
                return "[消息]";
        }
    }

    private static String time(long millis) {
        if (millis <= 0) {
            return "";
        }
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static final class RowViews {
        final LinearLayout root;
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        RowViews(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(context, 10);
            root.setPadding(pad, pad, pad, pad);

            avatar = new ImageView(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLOR_USER);
            avatar.setBackground(shape);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(avatar, new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textsParams.leftMargin = dp(context, 10);
            root.addView(texts, textsParams);
            name = text(context, 16, 0xFF222222);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(name);
            message = text(context, 14, 0xFF777777);
            texts.addView(message);

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            root.addView(side, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = text(context, 12, 0xFF999999);
            side.addView(time);
            unread = text(context, 12, Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(context, 20));
            unread.setPadding(dp(context, 5), 0, dp(context, 5), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(dp(context, 10));
            badge.setColor(0xFFE53935);
            unread.setBackground(badge);
            LinearLayout.LayoutParams unreadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            unreadParams.topMargin = dp(context, 4);
            unreadParams.gravity = Gravity.END;
            side.addView(unread, unreadParams);
        }

        private static TextView text(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            return view;
        }

        private static int dp(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
