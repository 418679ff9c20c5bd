/*
 * Holds fixed event ids as string constants and builds banner event ids by prefixing "banner_" to
 * an id.
 */
package com.sollalix.base.utils.umeng.buriedPoint;

public class MyUmengEvent {

    /**
     * Ids run consecutively from 2013001 to 2013014 in declaration order.
     */
    public static final String _QQLogin = "2013001";
    public static final String _WeiXinLogin = "2013002";

    public static final String _MyOlder = "2013003";
    public static final String _ShoppingCar = "2013004";
    public static final String _ShareApp = "2013005";
    public static final String _ShareBtnRightTop_Content = "2013006";
    public static final String _VideoLockCount = "2013007";//"视频锁定按钮,计数"
    public static final String _ShangPingRuKou_youZan = "2013008";//"商品入口,计数"
    public static final String _DaoDianTiXing = "2013009";
    public static final String _LiJiGouMai = "2013010";//"立即购买,计数"
    public static final String _MianFeiQiangXianShiChi = "2013011";//"免费,计数"
    public static final String __MianFeiQiangXianChengGongFenXiang = "2013012";
    public static final String _ShiChiPingJiaFenXiang = "2013013";
    public static final String _ShiChiNeiRongLiuLanLiang = "2013014";

    /**
     * 用来获取banner id
     *
     * @param id
     * @return
     */
    public static String getBannerId(String id) {

        // For example id "7" gives "banner_7"; a null id gives "banner_null" through string
        // concatenation.
        return "banner_" + id;
    }

    /**
     * 用来获取banner id
     *
     * @param id
     * @return
     */
    public static String getBannerId(long id) {

        // The long is first turned into its decimal string, so 42 gives "banner_42", the same as
        // passing "42".
        return getBannerId(id + "");
    }
}
