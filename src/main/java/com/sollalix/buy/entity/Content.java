/*
 * Flat data holder for one content item that mixes text, author, image, link, video and sales
 * fields; all of them are public and set directly.
 */
package com.sollalix.buy.entity;

public class Content {


    public int type;
    public String content;
    public String image;
    public String imageUrl;
    public String tags;
    public String signature;
    public String userName;
    public String title;
    public String contentId;
    public String createUser;
    public String userImage;
    public String pointType;
    public String url;
    public int soldNum;

    public String bannerImage;
    public String videoIconUrl;
    public String videoUrl;
    public String remark;


}
