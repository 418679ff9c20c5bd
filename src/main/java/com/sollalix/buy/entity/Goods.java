/*
 * Serializable goods data holder with two groups of String fields: product details such as price
 * and stock, and share-record fields.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

/**
 * 商品详情实体类
 */
public class Goods implements Serializable {



    /**
     * Every field is a String, so price and inventory_num must be parsed before they are used as
     * numbers.
     */
    public String num_iid;
    public String share_url;
    public String detail_url;
    public String pic_url;
    public String pic_thumb_url;
    public String title;
    public String price;
    public String describe;
    public String inventory_num;






    public String id;
    public String shareTime;
    public String itemId;
    public String userId;
    public String userImage;
    public String isDeleted;



}
