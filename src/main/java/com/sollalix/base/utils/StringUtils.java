/*
 * Static string helpers. They compute a weighted length, in which codes 1 to 126 count half and
 * every other char counts one, and count how often one string occurs in another. Others trim class
 * names, split semicolon-separated picture addresses, mask a user id into a nickname, and
 * normalise empty, "null" or newline text. The weighted length from getStrCharLength is shared by
 * IsStrCharLength here and by TextViewMaxLength.
 */
package com.sollalix.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    
    /**
     * 获取 ¥
     * 
     * @return
     */
    public static String getRMB(){
        return "¥";
    }

    /**
     * 判断字符串长度 是否大于等于 length
     * 
     * @param str
     *            字符串
     * @param length
     *            长度
     * 
     * @return 返回 true 或者false
     */
    public static boolean IsStrCharLength(String str, double length) {
        // For example "ab中" weighs 2, so length 2 gives true and 2.5 gives false.
        return length <= getStrCharLength(str);
    }

    /**
     * 返回字符串的长度 字符不足一个长度的按照半长返回（即含一个汉字 返回 1，含两个汉字 和 一个字母 返回为 2.5）
     * 
     * @param str
     *            字符串
     * @return 字符串的长度 ，为空是 返回 0
     */
    public static double getStrCharLength(String str) {
        double length = 0;
        if (isEmptyStr(str)) return length;
        for (int i = 0; i < str.length(); i++) {
            int temp = str.charAt(i);
            // Char 0 and anything from 127 up, such as Chinese, count 1: "ab中" gives 0.5 + 0.5 + 1
            // = 2.
            if (temp > 0 && temp < 127) {
                length += 0.5;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 判断字符串str是否为空，或者长度为空
     * 
     * @param str
     *            字符串
     * @return true 为空，false 不为空
     */
    private static boolean isEmptyStr(String str) {
        return null == str || 0 == str.length();
    }


    public static String isNumNull (String strNum){
        String strInteger = "0";
        // Null, empty and the literal text "null" map to "0"; any other text, numeric or not, is
        // returned unchanged.
        if (isEmptyStr(strNum) || "null".equals(strNum)) return strInteger;
        
        return strNum;
    }

    /**
     * 移除从尾到开头的 字符串
     * 
     * @param str
     *            用于截取的字符串
     * @param stripChars
     *            标记字符串
     * @return str 为空时返回 null, 否则返回截取后的字符串
     */
    public static String subFromEndToStart(String str, String stripChars) {
        String strReturn = null;
        if (isEmptyStr(str)) return strReturn;
        int length = str.length();
        // 获取最后一次出现指定字符串的索引号
        int i = str.lastIndexOf(stripChars);
        // 截取后的字符串
        strReturn = str.substring(i + 1, length);
        // 截取 $ 以前的
        if(strReturn.contains("$")){

            int j = strReturn.indexOf("$");

            strReturn = strReturn.substring(0, j);
        }
        return strReturn;
    }

    /**
     * 移除从尾到开头的 字符串
     * 
     * @param obj
     *            class
     * @param stripChars
     *            标记字符串
     * @return obj 为 null 时返回 null, 否则返回截取后的类名
     */
    public static String subFromEndToStart(Object obj, String stripChars) {
        String strReturn = null;
        if(obj == null) return strReturn;
        String str = obj.getClass().getName();
        if (isEmptyStr(str)) return strReturn;
        int length = str.length();
        // 获取最后一次出现指定字符串的索引号
        int i = str.lastIndexOf(stripChars);
        // 截取后的字符串
        strReturn = str.substring(i + 1, length);
        return strReturn;
    }

    /**
     * 获取class 的类名 不带包名 ，内部类截取 $ 以前的部分
     * 
     * @param obj
     *            对象
     * @return 类名
     */
    public static String getClassName(Object obj) {
        String strReturn = null;
        String stripChars = ".";
        if(obj == null)  return strReturn;
        // getName gives the binary name, so "com.x.Outer$Inner" ends up as "Outer".
        String strActivityName  = obj.getClass().getName();
        if (isEmptyStr(strActivityName)) return strReturn;
        int length = strActivityName.length();
        // 获取最后一次出现指定字符串的索引号
        int i = strActivityName.lastIndexOf(stripChars);
        // 截取后的字符串
        strReturn = strActivityName.substring(i + 1, length);
        // 截取类名里 $ 以前的
        if(strReturn.contains("$")){
            
            int j = strReturn.indexOf("$");
            
            strReturn = strReturn.substring(0, j);
        }
        return strReturn;
    }

    /**
     * 获取在 字符串里 查询字符串的个数
     * 
     * @param string
     * @param strC
     * @return
     */
    public static int getStrCForStingCount(String string , String strC){
        int num = 0;

        while (num != -1) {
            // 查找之后将指定字符及其之前的字符去掉
            int i = string.indexOf(strC);
            if (i == -1) {
                break;
            }
            int l = strC.length();

            string = string.substring(i + l);
            num++;
        }

        return num;
    }
    

    /**
     * 按分号拆分图片地址
     *
     * @return 索引 -> 地址
     */
    public static Map<Integer, String> getPicUrlToMap(String mStrUrls) {
        Map<Integer, String> tempMap = new HashMap<>();
        if (mStrUrls.contains(";")){
            // String.split drops trailing empty entries, so "a;b;" maps 0 to "a" and 1 to "b";
            // text without ";" becomes the single entry 0.
            String[] pics = mStrUrls.split(";");

            for (int i = 0; i < pics.length; i++) {
                tempMap.put(i, pics[i]);
            }
        }else{
            tempMap.put(0, mStrUrls);
        }

        return tempMap;
    }

    /**
     *  获取 Activity名称
     * @param activity
     * @return
     */
    public static String getActivtyName(Activity activity){
        // Class.toString prefixes "class ", and the text after the last dot is the simple name; an
        // inner class keeps its $ part here.
        String strActivityName = activity.getClass().toString();
        int lastIndexOf = strActivityName.lastIndexOf(".");
        int length = strActivityName.length();
        return strActivityName.substring(lastIndexOf+1, length);
    }


    public static String getQuDiaoZuiHouWeiSHI(String strCityName) {
        String str = "";
        if(isEmptyStr(strCityName)) return str;
        else{
            str = strCityName;
            // Only one trailing 市 is removed; null or empty input gives "".
            if (strCityName.endsWith("市")) {
                str = strCityName.substring(0, strCityName.length()-1);
            }
            return str;
        }
        
    }

    public static String getNickName(String name, String userId) {
        // When name is null or empty, the masked userId is used instead.
        String str = "" + name;
        if(TextUtils.isEmpty(name)){
            str = getNickName(userId);
        }
        return str;
    }
    
    public static String getNickName(String userId) {
        String nickname = "";

        // Ids of 4 chars or fewer are not masked and give "".
        if (TextUtils.isEmpty(userId) || userId.length()<=4) {
            nickname = "";
            LogUtils.e("sollalix", "userId为空");
            return nickname;
        }
        
        int length = userId.length();
        
        String head = userId.substring(0,3);
        String tail = userId.substring(length -4,length);
        
        // Keeps the first 3 and the last 4 chars: "12345678901" becomes "123****8901".
        nickname = head + "****" + tail;
        return nickname;
    }

    public static String replaceEnter (String str){
        // Concatenation turns a null input into the text "null", which is what the method returns
        // for null.
        String dest = "" + str;    
        if (str!=null) {    
                Pattern p = Pattern.compile("\n");    
                Matcher m = p.matcher(str);    
                // Only line-feed characters are removed; carriage returns stay.
                dest = m.replaceAll("");    
        }    
       return dest;    
    }
}
