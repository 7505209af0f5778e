/*
 * Stand-in for the app's backend (the server AsyncXML talks to): HTTP plumbing.
 * Every request is a POST to /<TaskName> with form fields (url-encoded, or multipart with files),
 * answered in XML: one root <r status="..." .../> with values as attributes and one child element
 * per row. Uploaded files are served back by GET /img/<n>. All data lives in memory (Data).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One task's work: reads the request, writes the answer. Runs with the data locked. */
    interface Route {
        void handle(Req r, Answer a);
    }

    /** The tasks that need no session. */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList("Register", "RegisterFromFb",
            "Login", "LoginFromRegister", "LoginFromRegisterFB", "SessionExpired"));

    final Data data = new Data();
    final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(String host, int port) throws IOException {
        new Accounts(this);
        new Social(this);
        new Blogs(this);
        new Messages(this);
        new ChatRooms(this);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on host:port (port 0 = a free port). */
    public static BackendServer start(String host, int port) {
        try {
            return new BackendServer(host, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start("127.0.0.1", 8080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    void route(String task, Route r) {
        routes.put(task, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET") && path.startsWith("img/")) {
                Data.Stored f = null;
                synchronized (data) {
                    int n = Req.toInt(path.substring(4), -1);
                    if (n >= 0 && n < data.files.size()) f = data.files.get(n);
                }
                if (f == null) reply(ex, 404, "text/plain", new byte[0]);
                else reply(ex, 200, f.type, f.bytes);
                return;
            }
            Route route = routes.get(path);
            if (route == null || !ex.getRequestMethod().equals("POST")) {
                reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req r = Req.parse(ex);
            Answer a = new Answer();
            synchronized (data) {
                if (!OPEN.contains(path)) r.me = data.sessions.get(r.get("session"));
                if (!OPEN.contains(path) && r.me == null) a.status = "UnknownSession";
                else route.handle(r, a);
            }
            reply(ex, 200, "text/xml; charset=utf-8", a.xml().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** A request: its form fields, its uploaded files, the caller (from the session) and the base URL. */
    static final class Req {
        final Map<String, List<String>> fields = new HashMap<String, List<String>>();
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Map<String, String> types = new HashMap<String, String>();
        String base;
        Data.User me;

        String get(String name) {
            List<String> v = fields.get(name);
            return v == null ? "" : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        int num(String name, int def) {
            return toInt(get(name), def);
        }

        static int toInt(String s, int def) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        void add(String name, String value) {
            List<String> v = fields.get(name);
            if (v == null) fields.put(name, v = new ArrayList<String>());
            v.add(value);
        }

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                r.multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    r.add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            return r;
        }

        /** Splits a multipart body at its boundary; parts with a filename are files, the rest fields. */
        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length + 2; // skip the delimiter and its CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // without the CRLF
                String name = param(head, "name=\"");
                if (head.contains("filename=\"")) {
                    files.put(name, content);
                    int t = head.toLowerCase().indexOf("content-type:");
                    types.put(name, t < 0 ? "application/octet-stream" : head.substring(t + 13).split("\r\n")[0].trim());
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String param(String head, String key) {
            int i = head.indexOf(key) + key.length();
            return head.substring(i, head.indexOf('"', i));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** An answer: the status ("Executed", "NothingFound", "UnknownSession" or a message), values, rows. */
    static final class Answer {
        String status = "Executed";
        final Map<String, String> root = new LinkedHashMap<String, String>();
        final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

        Answer set(String name, Object value) {
            root.put(name, String.valueOf(value));
            return this;
        }

        /** A new row; the element name is kept under the key "". */
        Map<String, String> row(String tag) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("", tag);
            rows.add(m);
            return m;
        }

        void fail(String message) {
            status = message;
        }

        /** One page of a list (fields page and amount); "NothingFound" when the whole list is empty. */
        <T> List<T> page(List<T> all, Req r, int amount) {
            if (all.isEmpty()) status = "NothingFound";
            int n = Math.max(1, r.num("amount", amount)), from = Math.max(0, r.num("page", 0)) * n;
            return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + n));
        }

        String xml() {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<r");
            attr(sb, "status", status);
            for (Map.Entry<String, String> e : root.entrySet()) attr(sb, e.getKey(), e.getValue());
            sb.append(">\n");
            for (Map<String, String> row : rows) {
                sb.append('<').append(row.get(""));
                for (Map.Entry<String, String> e : row.entrySet()) if (!e.getKey().isEmpty()) attr(sb, e.getKey(), e.getValue());
                sb.append("/>\n");
            }
            return sb.append("</r>\n").toString();
        }

        private static void attr(StringBuilder sb, String name, String value) {
            sb.append(' ').append(name).append("=\"");
            for (char c : (value == null ? "" : value).toCharArray()) {
                if (c == '&') sb.append("&amp;");
                else if (c == '<') sb.append("&lt;");
                else if (c == '>') sb.append("&gt;");
                else if (c == '"') sb.append("&quot;");
                else if (c == '\n' || c == '\r' || c == '\t') sb.append("&#").append((int) c).append(';');
                else if (c >= 0x20) sb.append(c);
            }
            sb.append('"');
        }
    }
}
