/*
 * Each route reads the seed parsed at start and never changes it; only the want-eat votes change
 * while the server runs, and an unknown contentId in the pages, goods and want-eat routes ends in
 * a Refusal with code 1.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in backend, content from seed.json: banners, scenes and their items, the high-quality subjects, contents
 * (image pages or a video), the goods of a content, buyer diaries; plus want-eat votes (one per caller and content)
 * and the app-update check.
 */
class Catalog {
    private final JsonObject mSeed;
    private final List<JsonObject> mContents = new ArrayList<>();
    /**
     * Votes are kept only in memory, keyed by contentId with one entry per userid header, so they
     * start empty whenever the server starts.
     */
    private final Map<String, Set<String>> mVotes = new HashMap<>();

    Catalog(JsonObject seed) {
        mSeed = seed;
        for (JsonElement e : seed.getAsJsonArray("contents")) {
            mContents.add(e.getAsJsonObject());
        }
    }

    void register(StubServer server) {
        server.route("banner/getHFiveList", r -> mSeed.get("banners"));
        server.route("banner/getContentReList", r -> StubServer.page(mContents, r));
        server.route("scene/sceneList", r -> StubServer.page(rows("scenes", o -> true), r));
        server.route("scene/highQualityList", this::subjects);
        server.route("scene/itemList", r -> StubServer.page(items(c -> StubServer.str(c, "sceneId").equals(r.s("sceneId"))), r));
        server.route("content/getContentList", this::pages);
        server.route("content/getContentVideoList", r -> contents(c -> c.get("type").getAsInt() == 0
                && StubServer.str(c, "createUser").equals(r.s("createUser")) && !StubServer.str(c, "contentId").equals(r.s("contentId"))));
        server.route("kdt/getItemByContentId", this::goods);
        server.route("noteBook/getNoteBookList", r -> StubServer.page(rows("diaries",
                d -> Arrays.asList(r.s("itemId").split(",")).contains(StubServer.str(d, "itemId"))), r));
        server.route("wantEat/getWantEatCount", this::wantEatCount);
        server.route("wantEat/insertWantEat", this::wantEat);
        server.route("system/updateClient", this::updateCheck);
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray(name)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private List<JsonObject> contents(Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject content : mContents) {
            if (test.test(content)) {
                rows.add(content);
            }
        }
        return rows;
    }

    private JsonObject content(String contentId) {
        List<JsonObject> found = contents(c -> StubServer.str(c, "contentId").equals(contentId));
        if (found.isEmpty()) {
            throw new Refusal(1, "内容不存在");
        }
        return found.get(0);
    }

    /** Contents as ContentContainer rows {id, type, model}. */
    private List<JsonObject> items(Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject content : contents(test)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(StubServer.str(content, "contentId")));
            row.add("type", content.get("type"));
            row.add("model", content);
            rows.add(row);
        }
        return rows;
    }

    private Object subjects(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject subject : rows("highQuality", o -> true)) {
            JsonObject row = new JsonObject();
            row.add("id", subject.get("id"));
            row.add("title", subject.get("title"));
            List<String> ids = new ArrayList<>();
            subject.getAsJsonArray("contents").forEach(id -> ids.add(id.getAsString()));
            row.add("sceneItems", StubServer.GSON.toJsonTree(items(c -> ids.contains(StubServer.str(c, "contentId")))));
            rows.add(row);
        }
        return StubServer.page(rows, r);
    }

    /** The pages of the content with this pointType and type, each a Content with its own image, title and text. */
    private Object pages(Req r) {
        List<JsonObject> found = contents(c -> StubServer.str(c, "pointType").equals(r.s("pointType"))
                && StubServer.str(c, "type").equals(r.s("type")));
        if (found.isEmpty()) {
            throw new Refusal(1, "内容不存在");
        }
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement page : found.get(0).getAsJsonArray("pages")) {
            JsonObject row = found.get(0).deepCopy();
            row.remove("pages");
            page.getAsJsonObject().entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
            pages.add(row);
        }
        return pages;
    }

    private Object goods(Req r) {
        JsonObject content = content(r.s("contentId"));
        JsonObject container = StubServer.page(rows("goods", g -> StubServer.str(g, "contentId").equals(r.s("contentId"))), r);
        container.add("itemDescribe", content.get("itemDescribe"));
        return container;
    }

    private Object wantEatCount(Req r) {
        JsonObject count = new JsonObject();
        count.addProperty("count", mVotes.getOrDefault(StubServer.str(content(r.s("contentId")), "contentId"), Set.of()).size());
        return count;
    }

    /** A vote of the caller (the userid header; the "userId" field names the content's author). */
    private Object wantEat(Req r) {
        String contentId = StubServer.str(content(r.s("contentId")), "contentId");
        if (!mVotes.computeIfAbsent(contentId, k -> new HashSet<>()).add(r.header("userid"))) {
            throw new Refusal(1, "您已经想吃过了");
        }
        return true;
    }

    /** isupdate 2 (forced) when the app's softversion header is below the seed's minVersion, 1 when below its latestVersion, else 0. */
    private Object updateCheck(Req r) {
        JsonObject update = new JsonObject();
        double version;
        try {
            version = Double.parseDouble(r.header("softversion"));
        } catch (NumberFormatException e) {
            version = 0;
        }
        // A softversion that is not a number counts as 0 and gets isupdate 0, never a forced
        // update; for example, 1.5 against a minVersion of 2 gives 2.
        update.addProperty("isupdate", version <= 0 ? 0 : version < mSeed.get("minVersion").getAsDouble() ? 2
                : version < mSeed.get("latestVersion").getAsDouble() ? 1 : 0);
        return update;
    }
}
