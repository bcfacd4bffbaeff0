/*
 * Supplies EaseUI with user profiles: init creates one instance, which registers itself as
 * EaseUI's profile provider, and EaseUI then calls getUser with an id. getUser tries the local
 * store first, then a blocking remote fetch whose result it also saves locally. It builds an
 * EaseUser from the found user's id, display name and avatar URL. A failed lookup gives null
 * instead of an exception.
 */
package com.evteza.module_main.support.manager;

import android.content.Context;
import android.net.Uri;

import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class ImCallBack implements EaseUI.EaseUserProfileProvider {
    /**
     * getInstance returns null until init sets this.
     */
    private static ImCallBack mRongCloudInstance;
    private Context mContext;
    private static final String TAG = "ImCallBack";

    /**
     * 初始化
     *
     * @param context
     */
    public ImCallBack(Context context) {
        this.mContext = context;
        initListener();

    }

    /**
     * Only the first call builds the instance and keeps its context; later calls do nothing.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (ImCallBack.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new ImCallBack(context);
                }
            }
        }
    }

    public static ImCallBack getInstance() {
        return mRongCloudInstance;
    }

    public Context getContext() {
        return mContext;
    }


    private void initListener() {
        EaseUI.getInstance().setUserProfileProvider(this);
    }

    @Override
    public EaseUser getUser(String userid) {
        User user = null;
        try {
            // A non-numeric id makes parseLong throw; the catch swallows it, and the remote fetch
            // then runs with the raw string.
            user = LocalDataSource.INSTANCE.findUser(Long.parseLong(userid));
        } catch (Exception e) {

        }
        if (user == null) {
            try {
                // blockingSingle holds the calling thread until the server answers. If the fetch
                // throws, user stays null, while a failed local save still keeps the fetched user.
                user = RemoteDataSource.INSTANCE.getUserDetailInfo(userid).blockingSingle().getResult();
                try {
                    //更新数据库
                    LocalDataSource.INSTANCE.addOrUpdateUser(user);
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
        }

        if (user == null) return null;

        String userId = String.valueOf(user.getId());
        String nickName = user.getName();
        // The name is used unless StringUtils.isEmpty flags it, in which case the nick name is
        // shown instead.
        nickName = StringUtils.isEmpty(nickName) ? user.getNickName() : nickName;
        if (!StringUtils.isEmpty(user.getHeadUrl())) {
            try {
                Uri.parse(user.getHeadUrl());
            } catch (Exception e) {

            }
        }
        EaseUser easeUser = new EaseUser(userId);
        easeUser.setNickname(nickName);
        easeUser.setAvatar(user.getHeadUrl());
        return easeUser;
    }
}
