package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stand-in backend, users: sign-in by SMS code (users are created on their first sign-in) or by a third party,
 * profiles, shipping addresses, activity reminders, messages and push client ids.
 *
 * Calls that read or change a user's own data act for the user named by the "userId" field (or the "userid"
 * header when the app sends no such field) and need that user's token in the "accesstoken" header.
 */
class Users {
    private static final String[] PROFILE = {"name", "sexCode", "cityCode", "signature", "birthday", "image"};
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> mAddresses = new ArrayList<>();
    private final List<JsonObject> mReminders = new ArrayList<>();
    private final List<JsonObject> mMessages = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    private long mSeq = 10000;

    void register(StubServer server) {
        server.route("user/getVerif", this::sendCode);
        server.route("user/getBindVerif", this::sendCode);
        server.route("user/userRegister", this::phoneLogin);
        server.route("user/userThridPartRegister", this::thirdPartyLogin);
        server.route("user/getUserInfo", this::signedIn);
        server.route("user/updateUser", this::updateUser);
        server.route("user/userBind", this::remind);
        server.route("user/getUserMessageList", this::messages);
        server.route("user/insertAddress", this::insertAddress);
        server.route("user/updateUserAddress", this::updateAddress);
        server.route("user/getAddressByUserId", this::addresses);
        server.route("system/bindAlias", this::bindAlias);
    }

    String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** The user the request acts for, if its token is that user's; else "请先登录". */
    JsonObject signedIn(Req r) {
        JsonObject user = mUsers.get(r.has("userId") ? r.s("userId") : r.header("userid"));
        if (user == null || !StubServer.str(user, "accessToken").equals(r.header("accesstoken"))) {
            throw new Refusal(1001, "请先登录");
        }
        return user;
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("\\d{11}")) {
            throw new Refusal(1, "手机号码有误");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
        return 0;
    }

    /** Uses up the code sent to this phone; refuses any other. */
    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(mCodes.get(phone))) {
            throw new Refusal(1, "验证码错误");
        }
        mCodes.remove(phone);
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        long id = ++mSeq;
        user.addProperty("id", id);
        user.addProperty("userId", "" + id);
        user.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("dateTime", now());
        user.addProperty("createCommunityCount", 0);
        mUsers.put("" + id, user);
        return user;
    }

    private Object phoneLogin(Req r) {
        String phone = r.s("phone");
        checkCode(phone, r.s("verificationCode"));
        for (JsonObject user : mUsers.values()) {
            if (phone.equals(StubServer.str(user, "phone"))) {
                return user;
            }
        }
        JsonObject user = newUser();
        user.addProperty("phone", phone);
        return user;
    }

    private Object thirdPartyLogin(Req r) {
        if (r.s("openId").isEmpty()) {
            throw new Refusal(1, "授权失败");
        }
        for (JsonObject user : mUsers.values()) {
            if (r.s("openId").equals(StubServer.str(user, "openId")) && r.s("openMethod").equals(StubServer.str(user, "openMethod"))) {
                return user;
            }
        }
        JsonObject user = newUser();
        for (String key : new String[]{"openId", "openMethod", "sexCode", "name", "image"}) {
            if (r.has(key)) {
                user.addProperty(key, r.s(key));
            }
        }
        return user;
    }

    private Object updateUser(Req r) {
        JsonObject user = signedIn(r);
        for (String key : PROFILE) {
            if (r.has(key)) {
                user.addProperty(key, r.s(key));
            }
        }
        return 1;
    }

    /** Phone + bind code (+ an address) → a reminder for the activity; binds the phone to a user who has none. */
    private Object remind(Req r) {
        JsonObject user = signedIn(r);
        checkCode(r.s("phone"), r.s("verificationCode"));
        if (StubServer.str(user, "phone").isEmpty()) {
            user.addProperty("phone", r.s("phone"));
        }
        mReminders.removeIf(old -> isFor(old, user) && StubServer.str(old, "activityId").equals(r.s("activityId")));
        JsonObject reminder = new JsonObject();
        reminder.addProperty("id", ++mSeq);
        reminder.addProperty("userId", StubServer.str(user, "userId"));
        for (String key : new String[]{"activityId", "phone", "name", "address"}) {
            reminder.addProperty(key, r.s(key));
        }
        mReminders.add(reminder);
        return mSeq;
    }

    boolean reminded(String userId, long activityId) {
        return mReminders.stream().anyMatch(rem -> StubServer.str(rem, "userId").equals(userId)
                && StubServer.str(rem, "activityId").equals("" + activityId));
    }

    void message(String userId, JsonObject foretaste, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("sendUser", "system");
        message.addProperty("receiveUser", userId);
        message.add("itemId", foretaste.get("itemId"));
        message.add("activityId", foretaste.get("activityId"));
        message.add("itemImage", foretaste.get("banner"));
        message.addProperty("content", text);
        message.addProperty("createDate", now());
        message.addProperty("isconsult", "0");
        mMessages.add(0, message);
    }

    private Object messages(Req r) {
        JsonObject user = signedIn(r);
        return StubServer.page(mMessages.stream().filter(m -> StubServer.str(m, "receiveUser").equals(StubServer.str(user, "userId")))
                .collect(Collectors.toList()), r);
    }

    private static boolean isFor(JsonObject row, JsonObject user) {
        return StubServer.str(row, "userId").equals(StubServer.str(user, "userId"));
    }

    /** The user's address with this id, or null. */
    JsonObject address(String userId, long id) {
        for (JsonObject address : mAddresses) {
            if (StubServer.str(address, "userId").equals(userId) && address.get("id").getAsLong() == id) {
                return address;
            }
        }
        return null;
    }

    private void fill(JsonObject address, Req r) {
        for (String key : new String[]{"name", "phone", "address", "zipCode", "activityId"}) {
            if (r.has(key)) {
                address.addProperty(key, r.s(key));
            }
        }
        // 0 marks the default address: one per user
        address.addProperty("defaultAddress", r.l("defaultAddress", 1));
        if (r.l("defaultAddress", 1) == 0) {
            for (JsonObject other : mAddresses) {
                if (other != address && StubServer.str(other, "userId").equals(StubServer.str(address, "userId"))) {
                    other.addProperty("defaultAddress", 1);
                }
            }
        }
    }

    private Object insertAddress(Req r) {
        JsonObject user = signedIn(r);
        JsonObject address = new JsonObject();
        address.addProperty("id", ++mSeq);
        address.addProperty("userId", StubServer.str(user, "userId"));
        address.addProperty("deleted", 0);
        address.addProperty("createDate", System.currentTimeMillis());
        mAddresses.add(address);
        fill(address, r);
        return mSeq;
    }

    private Object updateAddress(Req r) {
        JsonObject user = signedIn(r);
        JsonObject address = address(StubServer.str(user, "userId"), r.l("id", -1));
        if (address == null) {
            throw new Refusal(1, "收货地址不存在");
        }
        if (r.l("deleted", 0) == 1) {
            mAddresses.remove(address);
        } else {
            fill(address, r);
        }
        return address.get("id").getAsLong();
    }

    /** The user's addresses, the default one first. */
    private Object addresses(Req r) {
        JsonObject user = signedIn(r);
        return mAddresses.stream().filter(a -> isFor(a, user))
                .sorted(Comparator.comparingLong(a -> a.get("defaultAddress").getAsLong() == 0 ? 0 : 1))
                .collect(Collectors.toList());
    }

    /** The user's push client id (Getui), which their profile then carries. */
    private Object bindAlias(Req r) {
        JsonObject user = mUsers.get(r.s("userId"));
        if (user == null || r.s("clientId").isEmpty()) {
            throw new Refusal(1, "用户不存在");
        }
        user.addProperty("clientId", r.s("clientId"));
        return 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
