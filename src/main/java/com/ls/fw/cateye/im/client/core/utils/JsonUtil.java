/*
 * Parses a JSON array string into a fastjson JSONArray with one static call.
 */
package com.ls.fw.cateye.im.client.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * JSON array parsing.
 */
public class JsonUtil {

    public static JSONArray fromJsons(String json) {
        return JSON.parseArray(json);
    }
}
