/*
 * Static fastjson wrappers: toBean parses a JSON string into the given class, and toJSONString
 * turns an object into JSON.
 */
package com.ls.fw.cateye.im.client.core.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON conversion of client objects (fastjson).
 */
public class JsonKit {

    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj);
    }
}
