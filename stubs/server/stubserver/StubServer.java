package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which cannot be had: one HTTP server on loopback that answers every API path the
 * app's tasks post to (under ApiAddress.ApiUrlAddress), and stands in for the Qiniu cloud storage the app uploads to
 * (the form upload at "/", the stored files under "/file/", "?imageInfo"). State lives in memory; content comes from
 * seed.json beside this class.
 *
 * Wire format as the app sends it: POST form bodies whose values arrive URL-encoded twice, the public params as
 * headers (also encoded twice), answers {"code","message","data"} with code 0 for success and refusals as HTTP 200
 * with a non-zero code.
 */
public class StubServer {

    /** One API path: returns the "data" of a successful answer, or throws a Refusal. */
    interface Api {
        Object call(Req r);
    }

    /** A refused request: answered with this code and message. */
    static class Refusal extends RuntimeException {
        final int mCode;

        Refusal(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    static final Gson GSON = new Gson();
    private final HttpServer mServer;
    private final Map<String, Api> mRoutes = new HashMap<>();
    private final Users mUsers = new Users();
    private final Qiniu mQiniu;
    private final JsonObject mSeed;
    private final Map<String, Req> mLastRequests = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mQiniu = new Qiniu(fileUrl());
        String seedText;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        mSeed = JsonParser.parseString(seedText.replace("${file}", fileUrl())).getAsJsonObject();
        mUsers.register(this);
        new Catalog(mSeed).register(this);
        new Trials(mSeed, mUsers).register(this);
        mQiniu.register(this);
        mServer.createContext("/", this::handle);
    }

    /** Starts a server on this port of the loopback address (0: a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.mServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The API base, ending in "/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The code last sent to this phone and not used yet, or null. */
    public String lastCode(String phone) {
        return mUsers.lastCode(phone);
    }

    /** For tests: replaces the seed's list of this name (as "scenes" or "diaries") by this JSON, as new data of the backend. */
    public void reseed(String name, String json) {
        mSeed.add(name, JsonParser.parseString(json.replace("${file}", fileUrl())));
    }

    /** For tests: a form field of the last request to this API path ("" when it had none), or null before any. */
    public String lastField(String path, String name) {
        Req last = mLastRequests.get(path);
        return last == null ? null : last.s(name);
    }

    public void stop() {
        mServer.stop(0);
    }

    String fileUrl() {
        return baseUrl() + "file";
    }

    void route(String path, Api api) {
        mRoutes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                mQiniu.upload(ex);
            } else if (path.startsWith("/file/")) {
                mQiniu.serve(ex, path.substring("/file/".length()));
            } else if (mRoutes.containsKey(path.substring(1))) {
                Req req = new Req(ex);
                mLastRequests.put(path.substring(1), req);
                answer(ex, mRoutes.get(path.substring(1)), req);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, Api api, Req r) throws IOException {
        JsonObject body = new JsonObject();
        try {
            Object data = api.call(r);
            body.addProperty("code", 0);
            body.addProperty("message", "成功");
            body.add("data", GSON.toJsonTree(data));
        } catch (Refusal refusal) {
            body.addProperty("code", refusal.mCode);
            body.addProperty("message", refusal.getMessage());
        }
        send(ex, 200, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One page of rows by "page" or "pageIndex" (from 1) and "pageSize" (10), as a DataListContainer. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.i("pageSize", 10) > 0 ? r.i("pageSize", 10) : 10;
        int page = Math.max(1, r.has("page") ? r.i("page", 1) : r.i("pageIndex", 1));
        JsonArray rows = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            rows.add(all.get((int) i));
        }
        JsonObject container = new JsonObject();
        container.add("list", rows);
        container.add("dataList", rows);
        container.addProperty("totalCount", all.size());
        container.addProperty("page", page);
        container.addProperty("systime", System.currentTimeMillis());
        return container;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A request's form fields (body and query) and public-param headers, each decoded twice as the app encodes. */
    static class Req {
        private final Map<String, String> mFields = new HashMap<>();
        private final HttpExchange mEx;

        Req(HttpExchange ex) throws IOException {
            mEx = ex;
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    mFields.put(decode(part.substring(0, eq)), decode(decode(part.substring(eq + 1))));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        boolean has(String key) {
            return mFields.containsKey(key);
        }

        String s(String key) {
            return mFields.getOrDefault(key, "");
        }

        long l(String key, long otherwise) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        int i(String key, int otherwise) {
            return (int) l(key, otherwise);
        }

        String header(String name) {
            String value = mEx.getRequestHeaders().getFirst(name);
            return value == null ? "" : decode(decode(value));
        }
    }
}
