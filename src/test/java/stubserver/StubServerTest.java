package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The stand-in backend's rules the app's jobs rest on, through HTTP as the app sends its requests. */
public class StubServerTest {
    private static StubServer sServer;

    @BeforeClass
    public static void start() throws IOException {
        sServer = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        sServer.stop();
    }

    private static String twice(Object value) {
        return URLEncoder.encode(URLEncoder.encode("" + value, UTF_8), UTF_8);
    }

    /** Posts fields (name, value, ...) encoded twice as the app does; a user's id and token go as headers. */
    private static JsonObject post(String path, JsonObject user, Object... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(twice(fields[i + 1]));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (user != null) {
            connection.setRequestProperty("userid", twice(user.get("userId").getAsString()));
            connection.setRequestProperty("accesstoken", twice(user.get("accessToken").getAsString()));
        }
        connection.getOutputStream().write(body.substring(Math.min(1, body.length())).getBytes(UTF_8));
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
    }

    private static JsonObject signIn(String phone) throws IOException {
        post("user/getVerif", null, "phone", phone);
        return post("user/userRegister", null, "phone", phone, "verificationCode", sServer.lastCode(phone)).getAsJsonObject("data");
    }

    private static long addAddress(JsonObject user, int defaultAddress) throws IOException {
        return post("user/insertAddress", user, "userId", user.get("userId").getAsString(), "name", "张 三", "phone", "13900000000",
                "address", "北京市/朝阳区&建国路1号", "zipCode", "100000", "defaultAddress", defaultAddress).get("data").getAsLong();
    }

    private static JsonArray addresses(JsonObject user) throws IOException {
        return post("user/getAddressByUserId", user, "userId", user.get("userId").getAsString()).getAsJsonArray("data");
    }

    @Test
    public void signInNeedsTheCodeSentToThatPhone() throws IOException {
        post("user/getVerif", null, "phone", "13900000001");
        String code = sServer.lastCode("13900000001");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1, post("user/userRegister", null, "phone", "13900000001", "verificationCode", wrong).get("code").getAsInt());
        JsonObject user = post("user/userRegister", null, "phone", "13900000001", "verificationCode", code).getAsJsonObject("data");
        assertFalse(user.get("accessToken").getAsString().isEmpty());
        // a code is used up; signing in again finds the same user
        assertEquals(1, post("user/userRegister", null, "phone", "13900000001", "verificationCode", code).get("code").getAsInt());
        assertEquals(user.get("userId"), signIn("13900000001").get("userId"));
    }

    @Test
    public void applyIsRefusedUnlessRunningInStockAndFirstAndTakesStock() throws IOException {
        JsonObject user = signIn("13900000002");
        long address = addAddress(user, 0);
        int stock = post("foretaste/detail", user, "itemId", 5, "activityId", 27).getAsJsonObject("data").get("inventory").getAsInt();
        assertEquals(0, post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", address).get("code").getAsInt());
        JsonObject detail = post("foretaste/detail", user, "itemId", 5, "activityId", 27).getAsJsonObject("data");
        assertEquals(stock - 1, detail.get("inventory").getAsInt());
        assertEquals("您已经申请过了", post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", address).get("message").getAsString());
        assertEquals("活动还未开始", post("foretaste/apply", user, "itemId", 6, "activityId", 28, "addressId", address).get("message").getAsString());
        assertEquals("活动已结束", post("foretaste/apply", user, "itemId", 7, "activityId", 29, "addressId", address).get("message").getAsString());
        assertEquals("已经被抢光了", post("foretaste/apply", user, "itemId", 8, "activityId", 30, "addressId", address).get("message").getAsString());
    }

    @Test
    public void aNewDefaultAddressTakesOverAndADeletedOneGoes() throws IOException {
        JsonObject user = signIn("13900000003");
        long first = addAddress(user, 0);
        long second = addAddress(user, 0);
        JsonArray list = addresses(user);
        assertEquals(second, list.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(0, list.get(0).getAsJsonObject().get("defaultAddress").getAsInt());
        assertEquals(1, list.get(1).getAsJsonObject().get("defaultAddress").getAsInt());
        assertEquals("张 三", list.get(1).getAsJsonObject().get("name").getAsString());

        post("user/updateUserAddress", user, "userId", user.get("userId").getAsString(), "id", second, "deleted", 1);
        list = addresses(user);
        assertEquals(1, list.size());
        assertEquals(first, list.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void pagesCutTheListAndCountTheWhole() throws IOException {
        JsonObject scenes = post("scene/sceneList", null, "page", 2, "pageSize", 2).getAsJsonObject("data");
        assertEquals(3, scenes.get("totalCount").getAsInt());
        assertEquals(1, scenes.getAsJsonArray("list").size());
        JsonObject comments = post("itemComment/getItemComment", null, "itemId", 7, "activityId", 29, "pageIndex", 2).getAsJsonObject("data");
        assertEquals(2, comments.get("totalCount").getAsInt());
        assertEquals(0, comments.getAsJsonArray("dataList").size());
    }
}
