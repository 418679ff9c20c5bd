/*
 * Serializable share record for an item in an activity: title, images, sharing text and user id.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

public class ShareForetaste implements Serializable {

    public String title;
    public long itemId;
    public long activityId;
    public String imageUrl;
    public String sharingContent;
    public String userId;
    public String sharingImageUrl;



}
