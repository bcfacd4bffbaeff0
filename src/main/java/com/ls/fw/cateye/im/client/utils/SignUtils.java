/*
 * Builds the common request parameters sent to the server and signs them. getSortMap merges
 * freshly generated device, session and time fields from getInitMap into the caller's map, which
 * it changes and returns. It then adds a signature computed by getSignStr over the generated
 * fields only, so the caller's own entries and _json are not signed.
 */
package com.ls.fw.cateye.im.client.utils;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.util.DeviceUtils;
import com.evteza.lib_common.util.EncryptUtils;
import com.hyphenate.chat.EMSessionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SignUtils {
    public SignUtils() {
    }

    public static Map<String, Object> getSortMap(Map<String, Object> map) {
        Map<String, Object> sortMap = getInitMap();
        map.putAll(sortMap);
        map.put("_json", "1");
        map.put("sign", getSignStr(sortMap));
        return map;
    }

    public static Map<String, Object> getInitMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("device", "android-tendoctor");
        map.put("uuid", DeviceUtils.getUniquePsuedoID());
        map.put("version", "1.0.0");
        map.put("appKey", EMSessionManager.getInstance().getAppKey());
        // The millisecond timestamp makes each call's signature differ even when nothing else
        // changes.
        map.put("timestamp", System.currentTimeMillis());
        map.put("token", EMSessionManager.getInstance().getLastLoginToken());
        map.put("sourceQuotient", "");
        map.put("appVersion", String.valueOf(DeviceUtils.getVersionName(BaseApplication.getInstance())));
        map.put("brand", DeviceUtils.getPhoneBrand());
        map.put("osVersion", DeviceUtils.getSystemVersion());
        map.put("phoneModel", DeviceUtils.getPhoneModel());
        return map;
    }

    /**
     * Sorts the keys in natural String order and concatenates the last login user, then each key,
     * an ampersand and its value with no separator between pairs, then the user again, and hashes
     * and upper-cases the result; user u1 gives u1appKey&...appVersion&...version&1.0.0u1 before
     * hashing.
     */
    private static String getSignStr(Map<String, Object> map) {
        String[] keyStr = map.keySet().toArray(new String[map.size()]);
        Arrays.sort(keyStr);
        StringBuilder sb = new StringBuilder();
        sb.append(EMSessionManager.getInstance().getLastLoginUser());
        for (String key : keyStr) {
            sb.append(key);
            sb.append("&");
            sb.append(map.get(key));

        }
        sb.append(EMSessionManager.getInstance().getLastLoginUser());
        String sign = sb.toString();
        sign = EncryptUtils.shaEncrypt(sign);
        return sign.toUpperCase();
    }
}
