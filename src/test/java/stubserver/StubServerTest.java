/*
 * Calls TestBackend over HTTP directly, with no Android runtime, to pin down the backend behaviour
 * the app's screen tests rely on. signIn requests a code, reads it back with lastCode and
 * registers with it, then maps the response data onto UserInfo. addAddress and addresses wrap the
 * address calls. The tests cover code sign-in, the trial apply rules and stock, the default
 * address and deletion, and paging.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import static com.sollalix.buy.TestBackend.lastCode;
import static com.sollalix.buy.TestBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The stand-in backend's rules the app's jobs rest on, through HTTP as the app sends its requests. */
public class StubServerTest {

    @BeforeClass
    public static void start() throws IOException {
        TestBackend.start();
    }

    private static UserInfo signIn(String phone) throws IOException {
        post("user/getVerif", null, "phone", phone);
        // Gson maps the "data" object onto UserInfo, so the test reads userId and the token from
        // the same keys the app uses.
        return new Gson().fromJson(post("user/userRegister", null, "phone", phone, "verificationCode", lastCode(phone))
                .getAsJsonObject("data"), UserInfo.class);
    }

    private static long addAddress(UserInfo user, int defaultAddress) throws IOException {
        // The insert answers with the new address's id as its data, read as a long for later
        // lookups.
        return post("user/insertAddress", user, "userId", user.userId, "name", "张 三", "phone", "13900000000",
                "address", "北京市/朝阳区&建国路1号", "zipCode", "100000", "defaultAddress", defaultAddress).get("data").getAsLong();
    }

    private static JsonArray addresses(UserInfo user) throws IOException {
        return post("user/getAddressByUserId", user, "userId", user.userId).getAsJsonArray("data");
    }

    @Test
    public void signInNeedsTheCodeSentToThatPhone() throws IOException {
        post("user/getVerif", null, "phone", "13900000001");
        String code = lastCode("13900000001");
        // Picks a code that surely differs from the real one, so the wrong-code attempt cannot
        // match by chance.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // A code of 1 marks a refused request, here the wrong code.
        assertEquals(1, post("user/userRegister", null, "phone", "13900000001", "verificationCode", wrong).get("code").getAsInt());
        JsonObject user = post("user/userRegister", null, "phone", "13900000001", "verificationCode", code).getAsJsonObject("data");
        assertFalse(user.get("accessToken").getAsString().isEmpty());
        // a code is used up; signing in again finds the same user
        assertEquals(1, post("user/userRegister", null, "phone", "13900000001", "verificationCode", code).get("code").getAsInt());
        // signIn requests a fresh code, so this registration succeeds and must return the same
        // userId as the first.
        assertEquals(user.get("userId").getAsString(), signIn("13900000001").userId);
    }

    @Test
    public void applyIsRefusedUnlessRunningInStockAndFirstAndTakesStock() throws IOException {
        UserInfo user = signIn("13900000002");
        long address = addAddress(user, 0);
        // The stock is read before applying so the later check is relative: with 10 in stock, a
        // successful apply leaves 9.
        int stock = post("foretaste/detail", user, "itemId", 5, "activityId", 27).getAsJsonObject("data").get("inventory").getAsInt();
        assertEquals(0, post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", address).get("code").getAsInt());
        JsonObject detail = post("foretaste/detail", user, "itemId", 5, "activityId", 27).getAsJsonObject("data");
        assertEquals(stock - 1, detail.get("inventory").getAsInt());
        // A second apply by the same user is refused with a message; items 6 to 8 with activities
        // 28 to 30 each give their own refusal message, and only the message is checked.
        assertEquals("您已经申请过了", post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", address).get("message").getAsString());
        assertEquals("活动还未开始", post("foretaste/apply", user, "itemId", 6, "activityId", 28, "addressId", address).get("message").getAsString());
        assertEquals("活动已结束", post("foretaste/apply", user, "itemId", 7, "activityId", 29, "addressId", address).get("message").getAsString());
        assertEquals("已经被抢光了", post("foretaste/apply", user, "itemId", 8, "activityId", 30, "addressId", address).get("message").getAsString());
    }

    @Test
    public void aNewDefaultAddressTakesOverAndADeletedOneGoes() throws IOException {
        UserInfo user = signIn("13900000003");
        long first = addAddress(user, 0);
        long second = addAddress(user, 0);
        JsonArray list = addresses(user);
        // The newest address comes first, still with defaultAddress 0, while the first one, also
        // sent with 0, is listed with 1; the name check shows the stored fields come back as sent.
        assertEquals(second, list.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(0, list.get(0).getAsJsonObject().get("defaultAddress").getAsInt());
        assertEquals(1, list.get(1).getAsJsonObject().get("defaultAddress").getAsInt());
        assertEquals("张 三", list.get(1).getAsJsonObject().get("name").getAsString());

        // Deletion goes through the update call with deleted set to 1; afterwards only the first
        // address is listed.
        post("user/updateUserAddress", user, "userId", user.userId, "id", second, "deleted", 1);
        list = addresses(user);
        assertEquals(1, list.size());
        assertEquals(first, list.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void pagesCutTheListAndCountTheWhole() throws IOException {
        // Page 2 with a page size of 2 over 3 scenes holds the single third scene, while
        // totalCount still counts all 3.
        JsonObject scenes = post("scene/sceneList", null, "page", 2, "pageSize", 2).getAsJsonObject("data");
        assertEquals(3, scenes.get("totalCount").getAsInt());
        assertEquals(1, scenes.getAsJsonArray("list").size());
        // Comments page with pageIndex and return dataList instead of list; with 2 comments in
        // all, page 2 comes back empty while totalCount still reports 2.
        JsonObject comments = post("itemComment/getItemComment", null, "itemId", 7, "activityId", 29, "pageIndex", 2).getAsJsonObject("data");
        assertEquals(2, comments.get("totalCount").getAsInt());
        assertEquals(0, comments.getAsJsonArray("dataList").size());
    }
}
