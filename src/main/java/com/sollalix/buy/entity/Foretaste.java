/*
 * Serializable data holder for one item in an activity, with timing, prices, stock, state flags,
 * and banner and content blocks stored as lists of untyped maps; toString dumps the fields for
 * logging.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Foretaste implements Serializable {

    public long itemId;
    public long activityId;
    public long systime;
    public long startTime;
    public long endTime;
    public float price;
    public float origPrice;
    public boolean flag;
    public String title;
    public String banner;
    public int inventory;
    public String note;
    public String customizeUrl;
    public boolean notified;
    public boolean finished;
    /**
     * Map values are typed as Object, so readers must cast each entry themselves.
     */
    public List<Map<String, Object>> bannerArray;
    public List<Map<String, Object>> content;


    /**
     * String fields are single-quoted, and both lists print through their own toString, so nested
     * maps appear inline and a null list prints as null.
     */
    @Override
    public String toString() {
        return "Foretaste{" +
                "itemId=" + itemId +
                ", itemId=" + itemId +
                ", activityId=" + activityId +
                ", title='" + title + '\'' +
                ", banner='" + banner + '\'' +
                ", flag=" + flag +
                ", systime=" + systime +
                ", startTime=" + startTime +
                ", price=" + price +
                ", origPrice=" + origPrice +
                ", endTime=" + endTime +
                ", finished=" + finished +
                ", inventory=" + inventory +
                ", note='" + note + '\'' +
                ", customizeUrl='" + customizeUrl + '\'' +
                ", notified=" + notified +
                ", bannerArray=" + bannerArray +
                ", content=" + content +
                '}';
    }
}
