/*
 * Serializable message record between a sender and a receiver about an item in an activity, with
 * consult status and dates.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

/**
 * 我的消息服务器返回的Bean
 */

public class MyMessageItem implements Serializable {


    public String sendUser;
    public String receiveUser;
    public long itemId;
    public long activityId;
    public String createDate;
    public String itemImage;
    public String content;
    public String isconsult;
    public String consultDate;




    /**
     * The output has no class name or braces, only comma-separated name='value' pairs with every
     * value single-quoted: itemId 5 prints as itemId='5', and a null content prints as
     * content='null'.
     */
    @Override
    public String toString() {
        return  "sendUser='" + sendUser + '\'' +
                ", receiveUser='" + receiveUser + '\'' +
                ", itemId='" + itemId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", createDate='" + createDate + '\'' +
                ", itemImage='" + itemImage + '\'' +
                ", content='" + content + '\'' +
                ", isconsult='" + isconsult + '\'' +
                ", consultDate='" + consultDate + '\'';
    }
}
