/*
 * Part of the stand-in for the app's backend (see StubServer): the request, reply and route types
 * of the stand-in's small HTTP framework, and the parsing of query strings, form bodies and
 * multipart uploads.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Http {

    private Http() {
    }

    /** A backend call: takes the request, answers a Reply (or throws Fail). */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** A group of routes, one per job; each adds its paths (relative to the base URL) to the table. */
    public interface Routes {
        void addTo(Map<String, Route> table, StubServer server);
    }

    /** The BaseEntity envelope: statusCode, success, describe, message, result. */
    public static final class Reply {
        final int statusCode;
        final boolean success;
        final String text;
        final Object result;
        /** A reply that is not the envelope (a web page or an image): its type and bytes. */
        String rawType;
        byte[] raw;

        Reply(int statusCode, boolean success, String text, Object result) {
            this.statusCode = statusCode;
            this.success = success;
            this.text = text;
            this.result = result;
        }

        /** A web page the app opens in its WebView. */
        public static Reply page(String html) {
            return raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply raw(String contentType, byte[] bytes) {
            Reply r = new Reply(200, true, contentType, null);
            r.rawType = contentType;
            r.raw = bytes;
            return r;
        }

        public static Reply ok(Object result) {
            return new Reply(200, true, "ok", result);
        }

        public static Reply ok(Object result, String message) {
            return new Reply(200, true, message, result);
        }

        public static Reply fail(int statusCode, String describe) {
            return new Reply(statusCode, false, describe, null);
        }

        public static Reply fail(int statusCode, String describe, Object result) {
            return new Reply(statusCode, false, describe, result);
        }

        Map<String, Object> envelope() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("statusCode", statusCode);
            m.put("success", success);
            m.put("describe", text);
            m.put("message", text);
            m.put("result", result);
            return m;
        }
    }

    /** Thrown by a route (or Req helpers) to answer a failure envelope. */
    public static final class Fail extends Exception {
        final int statusCode;

        public Fail(int statusCode, String describe) {
            super(describe);
            this.statusCode = statusCode;
        }
    }

    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Req {
        public final String method;
        /** Query and form fields together (form fields win). */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files of a multipart body, in order. */
        public final List<Part> files = new ArrayList<>();
        public final byte[] body;
        final HttpExchange exchange;
        final State state;

        Req(HttpExchange ex, State state) throws IOException {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.state = state;
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            this.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The parameter, or a 400 failure naming it. */
        public String need(String name) throws Fail {
            String v = param(name);
            if (v == null) {
                throw new Fail(400, "missing parameter " + name);
            }
            return v;
        }

        public Long longParam(String name) throws Fail {
            String v = param(name);
            if (v == null) {
                return null;
            }
            try {
                return Long.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad number " + name + "=" + v);
            }
        }

        /**
         * The first value of a query parameter: the app's web links put the page's own userId
         * before the signed parameters, which name the signed-in user again.
         */
        public String firstQueryParam(String name) {
            Map<String, String> one = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    one.clear();
                    parseQuery(pair, one);
                    String v = one.get(name);
                    if (v != null && !v.isEmpty()) {
                        return v;
                    }
                }
            }
            return param(name);
        }

        /** A comma-joined id list ("3,7," and blanks allowed); empty when the field is absent. */
        public List<Long> ids(String name) throws Fail {
            List<Long> ids = new ArrayList<>();
            String v = param(name);
            if (v != null) {
                for (String piece : v.split(",")) {
                    String p = piece.trim();
                    if (p.isEmpty()) {
                        continue;
                    }
                    if (!p.matches("\\d{1,18}")) {
                        throw new Fail(400, "bad id in " + name + ": " + p);
                    }
                    Long id = Long.valueOf(p);
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            return ids;
        }

        /** The bearer of the request's token ("token" parameter or header), or null. */
        public String token() {
            String t = param("token");
            return t != null ? t : exchange.getRequestHeaders().getFirst("token");
        }

        /** The signed-in user; 401 when the token is missing or not valid. */
        public State.Account user() throws Fail {
            State.Account a = state.byToken(token());
            if (a == null) {
                throw new Fail(401, "please log in again");
            }
            return a;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** multipart/form-data: plain fields go to params, parts with a file name to files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, List<Part> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the boundary
            byte[] content = new byte[Math.max(0, end - headerEnd - 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null;
            String fileName = null;
            String type = null;
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(h, "name");
                    fileName = headerParam(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.add(new Part(name, fileName, type, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
