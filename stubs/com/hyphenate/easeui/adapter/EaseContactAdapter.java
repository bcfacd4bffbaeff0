/*
 * Stand-in for com.hyphenate.easeui.adapter.EaseContactAdapter (Easemob's EaseUI kit, not served):
 * the contact rows of a pick-contact list over the app's ease_row_contact layout (header letter,
 * avatar, name). Only the members the project calls.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evteza.tendoctor.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {

    private final int resource;

    /**
     * @param resource a row layout with the ids header, avatar and name
     * @param objects  the contacts, already in display order (grouped by initial letter)
     */
    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView header = (TextView) view.findViewById(R.id.header);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        TextView name = (TextView) view.findViewById(R.id.name);

        EaseUser user = getItem(position);
        String letter = user.getInitialLetter();
        // the letter heads the first row of each letter group
        if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
            header.setText(letter);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        name.setText(user.getNickname());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(getContext()).load(user.getAvatar()).into(avatar);
        } else {
            Glide.clear(avatar);
            avatar.setImageDrawable(null);
        }
        return view;
    }
}
