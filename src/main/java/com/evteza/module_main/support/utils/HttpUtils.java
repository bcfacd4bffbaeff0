package com.evteza.module_main.support.utils;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DeviceUtils;
import com.evteza.lib_common.util.MapSort;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests to the backend made without Retrofit, and the common fields every request carries.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The caller's fields (those with a null value left out) plus the common ones: the signed-in
     * user's token ("" when nobody is signed in), the device, its id, the app's version, the time
     * and a sign over all of them, in key order. The server knows the caller by the token.
     */
    public static Map<String, Object> getSortMap(Map<String, Object> map) {
        Map<String, Object> sortMap = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                sortMap.put(entry.getKey(), entry.getValue());
            }
        }
        User user = UserManager.INSTANCE.getCurrentUser();
        sortMap.put("token", user != null && user.getUserToken() != null ? user.getUserToken() : "");
        sortMap.put("device", "android-tendoctor");
        sortMap.put("uuid", DeviceUtils.getUniquePsuedoID());
        sortMap.put("version", DeviceUtils.getVersionName(BaseApplication.getInstance()));
        sortMap.put("timestamp", System.currentTimeMillis());
        sortMap.put("sign", MapSort.getSign(sortMap));
        return sortMap;
    }

    /**
     * Uploads a voice recording in the background: the file as part "file", with its name and
     * length (time). The listener hears the progress, then the outcome: on success the JSON of
     * the server's result, else the reason.
     *
     * @param url the page's upload address; one without a scheme is taken relative to the API
     *            root, and one outside the app's domain is refused (it would get the user's token)
     */
    public static void uploadRecord(String url, String path, String name, String time,
                                    final FileProgressRequestBody.ProgressListener listener) {
        File file = new File(path);
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("time", time);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : getSortMap(fields).entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body.addFormDataPart("file", file.getName(), new FileProgressRequestBody(file, "audio/amr", listener));
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = Domain.getBaseUrl() + url;
        } else if (!url.startsWith(Domain.getDomain())) {
            listener.result(false, "not the app's server: " + url);
            return;
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.result(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                String text = responseBody != null ? responseBody.string() : "";
                if (!response.isSuccessful()) {
                    listener.result(false, "HTTP " + response.code());
                    return;
                }
                try {
                    JsonObject entity = JsonParser.parseString(text).getAsJsonObject();
                    JsonElement success = entity.get("success");
                    if (success != null && success.getAsBoolean()) {
                        listener.result(true, String.valueOf(entity.get("result")));
                    } else {
                        JsonElement describe = entity.get("describe");
                        listener.result(false, describe != null && !describe.isJsonNull() ? describe.getAsString() : text);
                    }
                } catch (RuntimeException e) {
                    listener.result(false, text);
                }
            }
        });
    }
}
