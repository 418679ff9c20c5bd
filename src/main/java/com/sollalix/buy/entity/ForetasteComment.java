/*
 * Data holder for one comment on an item in an activity, with author, time, image and text,
 * building on Entity.
 */
package com.sollalix.buy.entity;

import com.cyvenex.base.entity.Entity;

public class ForetasteComment extends Entity {

    public String userImage;
    public long createTime;
    public String itemCommentImage;
    public String userName;
    public String content;
    public String customizeUrl;
    public long itemId;
    public long activityId;

    /**
     * Prints only five fields, each in single quotes, including the numeric createTime;
     * customizeUrl, itemId and activityId are left out.
     */
    @Override
    public String toString() {
        return "ForetasteComment{" +
                "userImage='" + userImage + '\'' +
                ", createTime='" + createTime + '\'' +
                ", itemCommentImage='" + itemCommentImage + '\'' +
                ", userName='" + userName + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
