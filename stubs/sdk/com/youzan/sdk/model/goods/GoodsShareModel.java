package com.youzan.sdk.model.goods;

import org.json.JSONObject;

/**
 * Stand-in for the Youzan SDK: what the shop's page asks the app to share (title, description,
 * link and image), read from the JSON the page sent.
 */
public class GoodsShareModel {

    private final String title;
    private final String desc;
    private final String link;
    private final String imgUrl;

    public GoodsShareModel(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data == null ? "{}" : data);
        } catch (org.json.JSONException e) {
            json = new JSONObject();
        }
        title = json.optString("title");
        desc = json.optString("desc");
        link = json.optString("link");
        imgUrl = json.optString("img_url");
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
