/*
 * Copies selected keys of one JSONObject into a ContentValues for a database write. Each column is
 * named as the prefix DbStr followed by the JSON key, so prefix user_ and key name give the column
 * user_name. The caller runs the put methods for the keys it wants, then takes the result from
 * getContentValues. Each put returns false and adds nothing when the object is null, lacks the key
 * or its value cannot be converted, and the conversion error is only printed.
 */
package com.sollalix.buy.dbInfo;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDbPutJsonUtils {

	private JSONObject reJson = null;
	private ContentValues args = null;
	private String DbStr = null;
	
	public MyDbPutJsonUtils(JSONObject reJson,String DbStr){
		this.reJson = reJson;
		this.args = new ContentValues();
		this.DbStr = DbStr;
	}
	
	/**
	 * Returns the live instance, not a copy, so puts made after this call still change what the
	 * caller holds.
	 */
	public ContentValues getContentValues(){
		return this.args;
	}
	
	/**
	 * 把reJson中的数据放进Db中
	 * @param reJsonKey reJson中的key
	 * @return 是否放入成功
	 */
	public boolean putStrToDb(String reJsonKey){
		boolean isOk = false;
		if(reJson != null && reJson.has(reJsonKey)){
			try {
				// Putting the same key twice replaces the earlier value in the ContentValues.
				args.put(DbStr + reJsonKey, reJson.getString(reJsonKey));
				isOk = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}
	
	/**
	 * 把reJson中的数据放进Db中
	 * @param reJsonKey reJson中的key
	 * @return 是否放入成功
	 */
	public boolean putIntToDb(String reJsonKey){
		boolean isOk = false;
		if(reJson != null && reJson.has(reJsonKey)){
			try {
				// getInt accepts numbers and numeric strings, so 12 or "12" stores 12, while "abc"
				// throws JSONException and the column is left out.
				args.put(DbStr + reJsonKey, reJson.getInt(reJsonKey));
				isOk = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}
	
	/**
	 * 把reJson中的数据放进Db中
	 * @param reJsonKey reJson中的key
	 * @return 是否放入成功
	 */
	public boolean putLongToDb(String reJsonKey){
		boolean isOk = false;
		if(reJson != null && reJson.has(reJsonKey)){
			try {
				args.put(DbStr + reJsonKey, reJson.getLong(reJsonKey));
				isOk = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}
	
	/**
	 * 把reJson中的数据放进Db中
	 * @param reJsonKey reJson中的key
	 * @return 是否放入成功
	 */
	public boolean putDoubleToDb(String reJsonKey){
		boolean isOk = false;
		if(reJson != null && reJson.has(reJsonKey)){
			try {
				args.put(DbStr + reJsonKey, reJson.getDouble(reJsonKey));
				isOk = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}
	
	/**
	 * 把reJson中的数据放进Db中
	 * @param reJsonKey reJson中的key
	 * @return 是否放入成功
	 */
	public boolean putBooleanToDb(String reJsonKey){
		boolean isOk = false;
		if(reJson != null && reJson.has(reJsonKey)){
			try {
				args.put(DbStr + reJsonKey, reJson.getBoolean(reJsonKey));
				isOk = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}
}
