package com.hyphenate.cloud;

import android.util.Pair;

import com.hyphenate.chat.EMSessionManager;
import com.ls.fw.cateye.im.client.ImClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * HTTP calls of the chat client, with the login token as "Authorization: Bearer <token>":
 * - uploadFile: POST of the file's bytes (application/octet-stream) to <IM rest URL>/<remote path>;
 *   the reply body goes to onSuccess.
 * - downloadFile: GET of a URL into a local file; onSuccess gets the local path.
 * - sendRequestWithToken: a form request; returns the status and the reply body.
 * Uploads and downloads run on a background thread.
 */
public class EMHttpClient {

    private static final EMHttpClient INSTANCE = new EMHttpClient();

    private static final int TIMEOUT = 30000;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EMHttpClient getInstance() {
        return INSTANCE;
    }

    public void uploadFile(final String localPath, final String remoteFilePath, final Map<String, String> headers,
                           final EMCloudOperationCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    File file = new File(localPath);
                    String base = ImClient.getInstance().getRestUrl();
                    URL url = new URL(base + (base.endsWith("/") ? "" : "/") + remoteFilePath);
                    connection = open(url, "POST", headers);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setFixedLengthStreamingMode(file.length());
                    connection.setDoOutput(true);
                    try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                        copy(in, out, file.length(), callback);
                    }
                    int code = connection.getResponseCode();
                    String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    if (code / 100 == 2) {
                        callback.onSuccess(body);
                    } else {
                        callback.onError(code + " " + body);
                    }
                } catch (Exception e) {
                    callback.onError(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
                             final EMCloudOperationCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(new URL(remoteUrl), "GET", headers);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        callback.onError(code + " " + read(connection.getErrorStream()));
                        return;
                    }
                    File file = new File(localPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, connection.getContentLength(), callback);
                    }
                    callback.onSuccess(localPath);
                } catch (Exception e) {
                    callback.onError(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /** Sends params as an application/x-www-form-urlencoded body; returns (status, reply body). */
    public Pair<Integer, String> sendRequestWithToken(String url, Map<String, Object> params, String method) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = open(new URL(url), method, null);
        try {
            byte[] body = form.toString().getBytes("UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return new Pair<>(code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(URL url, String method, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        String token = EMSessionManager.getInstance().getLastLoginToken();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /** Copies in to out, reporting the percent done when the total is known. */
    private static void copy(InputStream in, OutputStream out, long total, EMCloudOperationCallback callback) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastPercent = -1;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            done += n;
            if (total > 0) {
                int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    callback.onProgress(percent);
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
