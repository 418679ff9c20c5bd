package com.sollalix.buy.constant;

/**
 * 有赞商城页面地址
 */
public class YouZanUrls {
    /** 商城首页 */
    public static String shopping = MyWebUrls.getUrlAddress() + "/shop";
    /** 我的订单 */
    public static String mall = MyWebUrls.getUrlAddress() + "/shop/orders";
    /** 购物车 */
    public static String shoppingCar = MyWebUrls.getUrlAddress() + "/shop/cart";
}
