/*
 * Stateless helpers for measuring, trimming and splitting strings, and for deriving display text
 * such as simple class names or a masked user id when a nickname is empty. Only the nickname
 * fallback touches other code, logging through LogUtils.
 */
package com.cyvenex.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvenex.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public final class StringUtils {
	public static String getRMB(){
		return "¥";
	}
	
	/**
	 * True when the weighted length from getStrCharLength reaches targetLen.
	 */
	public static boolean IsStrCharLength(String str,double targetLen){
		return targetLen<=getStrCharLength(str);
	}
	public static double getStrCharLength(String str){
		 double len=0;
		 if(!isEmptyStr(str)){
			 for (int i = 0; i < str.length(); i++) {
				 int ch = str.charAt(i);
				 // Characters 1–126 weigh 0.5 and all others weigh 1, so "ab中" gives 0.5+0.5+1 =
				 // 2.0. Null or empty gives 0.
				 if(ch > 0 && ch < 127){
					len+=0.5;
				 }else{
					len++;
				 }
			 }
		 }
		 return len;
	}
	private static boolean isEmptyStr(String str) {
		return str == null || str.length() == 0;
	}
	 
	public static String isNumNull(String strNum){
		// Null, empty or the literal text "null" become "0"; any other input is returned
		// unchanged.
		return isEmptyStr(strNum)|| "null".equals(strNum) ?"0": strNum;
	}
	 /**
	  * 从后到前截取
	  *
	  * @param str
	  * @param stripChars
	  * @return
	  */
	 public static String subFromEndToStart(String str,String stripChars){
		 String result= null;
		  if (isEmptyStr(str)){
			  
		  }else{
			  int strLength=str.length();
			  // lastIndexOf gives -1 when stripChars is absent, so start+1 is 0 and the whole
			  // string is kept. Everything from the first "$" is then dropped, so "a.b.C$1" with
			  // "." gives "C". Null or empty input returns null.
			  int start=str.lastIndexOf(stripChars);
			  result=str.substring(start+1,strLength);
			if(result .contains("$")){
				int index=result.indexOf("$");
				result=result.substring(0, index);
			}
		  }
		  return result;
	 }
	 
	 /**
	  * Works on the object's qualified class name but keeps any "$" part; a null object gives
	  * null.
	  */
	 public static String subFromEndToStart(Object obj,String stripChars){
		 String result= null;
		 String parentPage=null;
		 if(obj!=null)parentPage=obj.getClass().getName();
		  if (isEmptyStr(parentPage)){
			  
		  }else{
			  int strLength=parentPage.length();
			  int start=parentPage.lastIndexOf(stripChars);
			  result=parentPage.substring(start+1,strLength);
		  }
		  return result;
	 }

	 /**
	  * For example, class com.x.Outer$Inner gives "Outer".
	  */
	 public static String getClassName(Object obj){
		 String result= null;
		 String parentPage=null;
		 String stripChars=".";
		 if(obj!=null)parentPage=obj.getClass().getName();
		  if (isEmptyStr(parentPage)){
			  
		  }else{
			  int strLength=parentPage.length();
			  int start=parentPage.lastIndexOf(stripChars);
			  parentPage=parentPage.substring(start+1,strLength);
			if(parentPage.contains("$")){
				int index=parentPage.indexOf("$");
				parentPage=parentPage.substring(0, index);
			}
			result=parentPage;
		  }
		  return result;
	 }
	/**
	 * 获取StrC出现的次数
	 * @param string
	 * @param strC
	 */
	public static int getStrCForStingCount(String string, String strC){
		int counts =0;
		while (true){
			// Each match moves the search past its end, so matches never overlap: "aaaa" with "aa"
			// counts 2.
			int parStart=string.indexOf(strC);
			if(parStart==-1){
				break;
			}else{
				int leng=strC.length();
				string=string.substring(parStart+leng);
				counts++;
			}
		}
		return counts;
	}

	/**
	 * 获取图片Url，返回一个集合
	 * @param mStrUrls
	 * @return
	 */
	public static Map<Integer, String> getPicUrlToMap(String mStrUrls){
		Map<Integer, String> tempMap = new HashMap<Integer, String>();
		if(mStrUrls.contains(";")){

			// split drops trailing empty pieces, so "a;b;" maps only 0→a and 1→b. Input without
			// ";" is stored whole under key 0.
			String[] pics = mStrUrls.split(";");
			for(int i = 0; i < pics.length; i++){
				tempMap.put(i, pics[i]);
			}
		}else{
			tempMap.put(0, mStrUrls);
		}
		return tempMap;
	}

	/**
	 * 获取activity的类名称
	 * @param activity
	 * @return
	 */
	public static String  getActivtyName(Activity activity){
		String strActivityName="",name="";
		// Class.toString is "class " plus the qualified name, so the text after the last "." is
		// the simple name, with any "$" part kept.
		strActivityName=activity.getClass().toString();
		name=strActivityName.substring(strActivityName.lastIndexOf(".")+1, strActivityName.length());
		return name;
	}
	/**
	 * 去掉最后的市的汉字
	 * @param strCityName
	 * @return
	 */
	public static String getQuDiaoZuiHouWeiSHI(String strCityName){
		String city="";
		if(isEmptyStr(strCityName)){
			 
		}else{
			city=strCityName;
			// Only one trailing 市 is removed; null or empty input gives "".
			if(strCityName.endsWith("市")){
				city=strCityName.substring(0,strCityName.length() -1);
			} else {
				city=strCityName;
			}
		}
		return city;
	}

	public static String getNickName(String nickName, String userId) {
		String realNickName = "";
		// A null nickname becomes "null" here, but isEmpty still sees the null argument and
		// replaces the result.
		realNickName += nickName;

		/***
		 * 如果昵称 为空或者昵称为 "" 则显示 处理后的userId
		 */
		if (TextUtils.isEmpty(nickName)) {
			realNickName = getNickName(userId);

		}

		return realNickName;
	}

	/***
	 * 通过UserId显示 规则  前面三位和后四位
	 */

	public static String getNickName(String userId) {

		String realNickName = "";
		// Ids of 4 characters or fewer give "" and log an error. For example, "13812345678" gives
		// "138****5678".
		if (!TextUtils.isEmpty(userId) && userId.length() > 4) {
			int length = userId.length();
			String top_3 = userId.substring(0, 3);
			String last_4 = userId.substring(length - 4, length);
			realNickName += top_3 + "****" + last_4;
		} else {
			LogUtils.e("sollalix", "userId为空");
		}
		return realNickName;

	}
	
}
