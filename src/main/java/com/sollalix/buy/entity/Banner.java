/*
 * Serializable data holder for a banner entry: id, type, text, image, link, title and pointType.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

public class Banner implements Serializable {

    public long id;
    public int type;
    public String content;
    public String image;
    public String url;
    public String title;
    public String pointType;



}
