/*
 * Part of the stand-in for the app's backend (see StubServer): the frame of the small web pages
 * the app opens in its WebView.
 */
package stubs.server;

final class Pages {

    private Pages() {
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>"
                + "body{font-family:sans-serif;margin:12px;color:#222;background:#fff}"
                + "h1{font-size:20px}h2{font-size:16px;margin-top:18px}"
                + ".item{border-bottom:1px solid #ddd;padding:8px 0}.muted{color:#777;font-size:13px}"
                + "img{max-width:30%;margin:2px}button{font-size:15px;padding:6px 12px;margin:4px 0;"
                + "background:#00AAF4;color:#fff;border:0;border-radius:4px}"
                + "</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(Object o) {
        if (o == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : o.toString().toCharArray()) {
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
