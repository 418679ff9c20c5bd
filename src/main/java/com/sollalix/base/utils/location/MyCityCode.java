/*
 * Maps between city names and region codes using two JSON tables read from MySpCityCode: one from
 * name to code and one from code to name. A province code comes from a city code by keeping its
 * first three characters and adding four zeros. Lookups that miss fall back to fixed values
 * instead of failing.
 */
package com.sollalix.base.utils.location;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.Preference.MySpCityCode;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCityCode {
	private Context mContext;

	public MyCityCode(Context context) {
		mContext = context;
	}

	/**
	 * 输入城市名,返回城市ID
	 * 
	 * @param strCityName
	 * @return
	 */
	public String getCityId(String strCityName) {

		LogUtils.d("MyCityCode", "getCityCode_" + "cityKey = " + strCityName
				+ ";");
		// Returned when the name is absent from the table or the lookup throws.
		String codeValue = "-1";

		MySpCityCode spCityCode = new MySpCityCode(mContext);
		JSONObject mJsonCity = spCityCode.getCityCode();
		try {
			if (mJsonCity.has(strCityName))
				codeValue = (String) mJsonCity.get(strCityName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return codeValue;
	}

	/**
	 * 输入城市名获取省id
	 * 
	 * @param strCityName
	 * @return
	 */
	public String getShengId(String strCityName) {

		String codeValue = getCityId(strCityName);

		if (!TextUtils.isEmpty(codeValue) && codeValue.length() > 3) {
			// For example, 1234567 becomes 1230000, while the two-character fallback -1 is
			// returned unchanged.
			codeValue = codeValue.substring(0, 3) + "0000";
		}
		return codeValue;
	}
	
	/**
	 * 输入城市id获取省id
	 * 
	 * @param strCityId
	 * @return
	 */
	public String getShengId_(String strCityId) {

		String codeValue = strCityId;

		if (!TextUtils.isEmpty(codeValue) && codeValue.length() > 3) {
			// Same truncation as getShengId, applied to an id the caller already has.
			codeValue = codeValue.substring(0, 3) + "0000";
		}
		return codeValue;
	}

	/**
	 * 输入城市id获取省名
	 * 
	 * @param id
	 * @return
	 */
	public String getShengName(String id) {
		String codeValue = "";
		if (TextUtils.isEmpty(id)) {
			return codeValue;
		}
		// An empty id returns an empty string. An id shorter than three characters, such as the -1
		// fallback of getCityId, is looked up as it is.
		String codeKey = id.length() >= 3 ? id.substring(0, 3) + "0000" : id;
		LogUtils.d("MyCityCode", "getCityName_" + "codeKey = " + codeKey + ";");
		// Default province name, returned when the derived key is not in the code-to-name table.
		codeValue = "浙江省";

		MySpCityCode spCityCode = new MySpCityCode(mContext);
		JSONObject mJsonCodeCity = spCityCode.getCodeCity();
		try {
			if (mJsonCodeCity.has(codeKey))
				codeValue = (String) mJsonCodeCity.get(codeKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return codeValue;
	}

	/**
	 * 输入城市ID,返回城市
	 * 
	 * @param codeKey
	 * @return
	 */
	public String getCityName(String codeKey) {
		LogUtils.d("MyCityCode", "getCityName_" + "codeKey = " + codeKey + ";");
		// Default city name for a key missing from the table; an empty key yields an empty string
		// instead.
		String codeValue = "杭州市";

		MySpCityCode spCityCodeBaiDuCodeCity = new MySpCityCode(mContext);
		JSONObject mJsonCodeCity = spCityCodeBaiDuCodeCity.getCodeCity();
		if (TextUtils.isEmpty(codeKey)) {
			codeValue = "";
		} else
			try {
				if (mJsonCodeCity.has(codeKey))
					codeValue = (String) mJsonCodeCity.get(codeKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return codeValue;
	}

}
