package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for Qiniu cloud storage as the app uses it: upload tokens (accessKey:sign:encodedPolicy, signed with this
 * server's own keys), the form upload the Qiniu SDK posts to "/" (multipart: token, key, file, crc32), the stored
 * files under "/file/" and "<file>?imageInfo". Files not uploaded are looked up among the placeholder images in
 * files/ beside this class.
 */
class Qiniu {
    private static final Map<String, String> BUCKETS = Map.of("30001", "sollalix-file", "30002", "sollalix-image", "30003", "sollalix-video");
    private static final Pattern FIELD = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private final String mAccessKey = "stub-access-key";
    /**
     * Unlike Qiniu, which checks tokens against the account's fixed secret key, this key is drawn
     * at random for each instance, so a token issued before the server restarts is refused with
     * 401 bad token.
     */
    private final byte[] mSecretKey = new byte[20];
    private final String mFileUrl;
    /**
     * Uploads are held only in this map, in memory, so they are gone after a restart, unlike files
     * stored on Qiniu.
     */
    private final Map<String, byte[]> mFiles = new HashMap<>();

    Qiniu(String fileUrl) {
        mFileUrl = fileUrl;
        new SecureRandom().nextBytes(mSecretKey);
    }

    void register(StubServer server) {
        server.route("qiniu/uploadToken", this::uploadToken);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mSecretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object uploadToken(Req r) {
        String bucket = BUCKETS.get(r.s("bucketCode"));
        if (bucket == null) {
            throw new Refusal(1, "空间不存在");
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + r.l("expires", 3600));
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject token = new JsonObject();
        token.addProperty("token", mAccessKey + ":" + sign(encoded) + ":" + encoded);
        token.addProperty("bucketUrl", mFileUrl);
        return token;
    }

    /** The form upload: answers {key, hash}, or Qiniu's {error} with its status. */
    void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex);
        String token = text(parts.get("token"));
        String[] pieces = token.split(":");
        if (pieces.length != 3 || !pieces[0].equals(mAccessKey) || !pieces[1].equals(sign(pieces[2]))) {
            error(ex, 401, "bad token");
            return;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(pieces[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            error(ex, 401, "expired token");
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            error(ex, 400, "file is empty");
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (parts.containsKey("crc32") && !text(parts.get("crc32")).equals("" + crc.getValue())) {
            error(ex, 406, "crc32 not match");
            return;
        }
        String hash = etag(file);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        String scope = policy.get("scope").getAsString();
        if (scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) {
            error(ex, 403, "key doesn't match with scope");
            return;
        }
        mFiles.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        send(ex, 200, answer);
    }

    /** A stored file, or with "?imageInfo" its {format, width, height, colorModel}; other queries are ignored. */
    void serve(HttpExchange ex, String key) throws IOException {
        byte[] file = mFiles.get(key);
        if (file == null && !key.contains("..")) {
            try (InputStream in = Qiniu.class.getResourceAsStream("files/" + key)) {
                file = in == null ? null : in.readAllBytes();
            }
        }
        if (file == null) {
            error(ex, 404, "Document not found");
        } else if ("imageInfo".equals(ex.getRequestURI().getQuery())) {
            imageInfo(ex, file);
        } else {
            String type = URLConnection.guessContentTypeFromName(key);
            StubServer.send(ex, 200, type == null ? "application/octet-stream" : type, file);
        }
    }

    private void imageInfo(HttpExchange ex, byte[] file) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(file))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                error(ex, 400, "unsupported format");
                return;
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            String format = reader.getFormatName().toLowerCase();
            ColorModel model = reader.getImageTypes(0).next().getColorModel();
            JsonObject info = new JsonObject();
            info.addProperty("format", format);
            info.addProperty("width", reader.getWidth(0));
            info.addProperty("height", reader.getHeight(0));
            info.addProperty("colorModel", format.equals("jpeg") ? "ycbcr" : model instanceof IndexColorModel ? "palette"
                    : model.getColorSpace().getType() == ColorSpace.TYPE_GRAY ? "gray" : model.hasAlpha() ? "nrgba" : "rgb");
            send(ex, 200, info);
        }
    }

    /** Qiniu's file hash: SHA-1 of a file up to 4 MiB (prefix 0x16), else SHA-1 of its 4 MiB blocks' SHA-1s (0x96). */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] tag = new byte[21];
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) {
                tag[0] = 0x16;
                digest.update(data);
            } else {
                tag[0] = (byte) 0x96;
                for (int at = 0; at < data.length; at += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, at, Math.min(block, data.length - at));
                    digest.update(one.digest());
                }
            }
            System.arraycopy(digest.digest(), 0, tag, 1, 20);
            return base64(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String delimiter = "\r\n--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = "\r\n" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(delimiter); start >= 0; ) {
            int next = body.indexOf(delimiter, start + delimiter.length());
            int head = body.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            Matcher name = FIELD.matcher(body.substring(start, head));
            if (name.find()) {
                parts.put(name.group(1), body.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next;
        }
        return parts;
    }

    private static String text(byte[] part) {
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        send(ex, status, body);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        StubServer.send(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
