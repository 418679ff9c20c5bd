package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in backend, free trials: the activities of seed.json (start and end times set around the server's start),
 * their stock, the users' applications, evaluations and the comment lists.
 */
class Trials {
    private static final long HOUR = 3600 * 1000L;
    private final Users mUsers;
    private final List<JsonObject> mForetastes = new ArrayList<>();
    private final List<JsonObject> mComments = new ArrayList<>();
    private final List<JsonObject> mApplications = new ArrayList<>();
    private long mSeq = 70000;

    Trials(JsonObject seed, Users users) {
        mUsers = users;
        long start = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("foretastes")) {
            JsonObject foretaste = e.getAsJsonObject();
            foretaste.addProperty("startTime", start + foretaste.get("startHours").getAsLong() * HOUR);
            foretaste.addProperty("endTime", start + foretaste.get("endHours").getAsLong() * HOUR);
            mForetastes.add(foretaste);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject();
            comment.addProperty("id", ++mSeq);
            comment.addProperty("createTime", start - comment.get("hoursAgo").getAsLong() * HOUR);
            mComments.add(comment);
        }
    }

    void register(StubServer server) {
        server.route("foretaste/list", r -> StubServer.page(mForetastes.stream().map(f -> view(f, r.header("userid"))).collect(Collectors.toList()), r));
        server.route("foretaste/detail", r -> view(find(r.l("itemId", 0), r.l("activityId", 0)), r.header("userid")));
        server.route("foretaste/apply", this::apply);
        server.route("itemComment/getItemComment", this::comments);
        server.route("itemComment/insertItemComment", this::evaluate);
        server.route("itemComment/getMyItemComment", this::myTrials);
        server.route("itemComment/isPushBetweenFiveDay", this::evaluationDue);
    }

    private JsonObject find(long itemId, long activityId) {
        for (JsonObject foretaste : mForetastes) {
            if (foretaste.get("itemId").getAsLong() == itemId && foretaste.get("activityId").getAsLong() == activityId) {
                return foretaste;
            }
        }
        throw new Refusal(1, "该商品或活动已不存在");
    }

    private JsonObject applicationOf(String userId, long activityId) {
        for (JsonObject application : mApplications) {
            if (StubServer.str(application, "userId").equals(userId) && application.get("activityId").getAsLong() == activityId) {
                return application;
            }
        }
        return null;
    }

    /** The activity as this user sees it now. */
    private JsonObject view(JsonObject foretaste, String userId) {
        JsonObject view = foretaste.deepCopy();
        long now = System.currentTimeMillis();
        long activityId = foretaste.get("activityId").getAsLong();
        view.addProperty("systime", now);
        view.addProperty("finished", now >= foretaste.get("endTime").getAsLong() || foretaste.get("inventory").getAsInt() <= 0);
        view.addProperty("notified", mUsers.reminded(userId, activityId));
        view.addProperty("flag", applicationOf(userId, activityId) != null);
        return view;
    }

    /** The calling user (userid and accesstoken headers) applies for an activity with one of their addresses. */
    private Object apply(Req r) {
        JsonObject user = mUsers.signedIn(r);
        String userId = StubServer.str(user, "userId");
        JsonObject foretaste = find(r.l("itemId", 0), r.l("activityId", 0));
        long now = System.currentTimeMillis();
        if (now < foretaste.get("startTime").getAsLong()) {
            throw new Refusal(1, "活动还未开始");
        }
        if (now >= foretaste.get("endTime").getAsLong()) {
            throw new Refusal(1, "活动已结束");
        }
        if (applicationOf(userId, foretaste.get("activityId").getAsLong()) != null) {
            throw new Refusal(1, "您已经申请过了");
        }
        if (foretaste.get("inventory").getAsInt() <= 0) {
            throw new Refusal(1, "已经被抢光了");
        }
        if (mUsers.address(userId, r.l("addressId", -1)) == null) {
            throw new Refusal(1, "请选择收货地址");
        }
        foretaste.addProperty("inventory", foretaste.get("inventory").getAsInt() - 1);
        JsonObject application = new JsonObject();
        application.addProperty("id", ++mSeq);
        application.addProperty("userId", userId);
        application.add("itemId", foretaste.get("itemId"));
        application.add("activityId", foretaste.get("activityId"));
        application.addProperty("addressId", r.l("addressId", -1));
        application.addProperty("createTime", now);
        application.addProperty("evaluated", false);
        mApplications.add(0, application);
        mUsers.message(userId, foretaste, "恭喜您申请到「" + StubServer.str(foretaste, "title") + "」的试吃，我们会尽快为您寄出");
        return mSeq;
    }

    /** Comments, newest first, of one activity when itemId/activityId are given, else of all. */
    private Object comments(Req r) {
        return StubServer.page(mComments.stream()
                .filter(c -> !r.has("itemId") || c.get("itemId").getAsLong() == r.l("itemId", 0))
                .filter(c -> !r.has("activityId") || c.get("activityId").getAsLong() == r.l("activityId", 0))
                .collect(Collectors.toList()), r);
    }

    /** The user's evaluation of a trial they applied for: joins the comment lists and marks the trial evaluated. */
    private Object evaluate(Req r) {
        JsonObject user = mUsers.signedIn(r);
        JsonObject application = applicationOf(StubServer.str(user, "userId"), r.l("activityId", 0));
        if (application == null || application.get("itemId").getAsLong() != r.l("itemId", 0)) {
            throw new Refusal(1, "您没有申请过该试吃");
        }
        if (application.get("evaluated").getAsBoolean()) {
            throw new Refusal(1, "您已经评价过了");
        }
        JsonObject foretaste = find(r.l("itemId", 0), r.l("activityId", 0));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ++mSeq);
        comment.add("itemId", foretaste.get("itemId"));
        comment.add("activityId", foretaste.get("activityId"));
        String name = StubServer.str(user, "name");
        comment.addProperty("userName", name.isEmpty() ? "用户" + StubServer.str(user, "userId") : name);
        comment.addProperty("userImage", StubServer.str(user, "image"));
        comment.addProperty("content", r.s("content"));
        comment.addProperty("itemCommentImage", r.s("images"));
        comment.add("customizeUrl", foretaste.get("customizeUrl"));
        comment.addProperty("createTime", System.currentTimeMillis());
        mComments.add(0, comment);
        application.addProperty("evaluated", true);
        return true;
    }

    /** The user's trials, newest first, flag true once evaluated. */
    private Object myTrials(Req r) {
        JsonObject user = mUsers.signedIn(r);
        List<JsonObject> trials = new ArrayList<>();
        for (JsonObject application : mApplications) {
            if (StubServer.str(application, "userId").equals(StubServer.str(user, "userId"))) {
                JsonObject view = view(find(application.get("itemId").getAsLong(), application.get("activityId").getAsLong()), StubServer.str(user, "userId"));
                view.add("flag", application.get("evaluated"));
                trials.add(view);
            }
        }
        return StubServer.page(trials, r);
    }

    /** True when the user has a trial applied for more than five days ago and not evaluated. */
    private Object evaluationDue(Req r) {
        long now = System.currentTimeMillis();
        return mApplications.stream().anyMatch(a -> StubServer.str(a, "userId").equals(r.s("userId"))
                && !a.get("evaluated").getAsBoolean() && now - a.get("createTime").getAsLong() > 5 * 24 * HOUR);
    }
}
