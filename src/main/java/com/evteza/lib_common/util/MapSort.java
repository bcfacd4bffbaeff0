package com.evteza.lib_common.util;

import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;

import java.util.Map;
import java.util.TreeMap;

/**
 * The query of the app's web pages: the caller's parameters, who is asking (userId and token of
 * the signed-in user), a timestamp and a sign over all of them, sorted by key.
 */
public class MapSort {

    public static Map<String, Object> getSortWebMap(Map<String, Object> map) {
        // The TreeMap keeps keys sorted, which the sign depends on; the caller's map is not
        // changed. Keys must not be null.
        Map<String, Object> sortMap = new TreeMap<>(map);
        User user = UserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            if (user.getId() != null) {
                sortMap.put("userId", user.getId());
            }
            if (!StringUtils.isEmpty(user.getUserToken())) {
                sortMap.put("token", user.getUserToken());
            }
        }
        sortMap.put("timestamp", System.currentTimeMillis());
        // sign is put in last, so it covers timestamp, userId and token but not itself.
        sortMap.put("sign", getSign(sortMap));
        return sortMap;
    }

    /**
     * Upper-case SHA-1 of "key&value" of each pair in key order.
     */
    public static String getSign(Map<String, Object> sortMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sortMap.entrySet()) {
            // Pairs are joined with nothing between them: {a=1, b=2} gives "a&1b&2". Values go
            // through toString, so null appears as "null".
            sb.append(entry.getKey()).append("&").append(entry.getValue());
        }
        return EncryptUtils.shaEncrypt(sb.toString()).toUpperCase();
    }
}
