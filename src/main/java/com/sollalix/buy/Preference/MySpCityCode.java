/*
 * Builds two JSON lookup tables from the province and city levels of CityAllData and stores each
 * as a string through MySpUtils, together with a boolean tag. The getters read the tables back and
 * substitute an empty JSONObject when getData gives null. initData returns the editor from its
 * last put and leaves saving to the caller.
 */
package com.sollalix.buy.Preference;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.sollalix.buy.dialog.cityAll.CityAllData;
import com.sollalix.buy.dialog.cityAll.CityAllItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市码表：城市名 ↔ 7位城市码（省码 = 前三位 + "0000"），数据来自 assets/data.json 的省、市两级，
 * 首次启动时由 initData() 写入。
 */
public class MySpCityCode extends MySpUtils {

    public static final String PREFERENCE_NAME = "MySpCityCode";
    private static final String SHARED_KEY_TAG = "shared_key_city_code_tag";
    private static final String SHARED_KEY_CITY_CODE = "shared_key_city_code";
    private static final String SHARED_KEY_CODE_CITY = "shared_key_code_city";

    public MySpCityCode(Context context) {
        super(context, PREFERENCE_NAME);
    }

    /**
     * 是否已经初始化过城市码表
     */
    public boolean hasCityCodeTag() {
        // Only whether the key is present counts, not its boolean value.
        return contains(SHARED_KEY_TAG);
    }

    /**
     * 城市名 → 城市码；没有数据时为空表
     */
    public JSONObject getCityCode() {
        return getTable(SHARED_KEY_CITY_CODE);
    }

    /**
     * 城市码 → 城市名；没有数据时为空表
     */
    public JSONObject getCodeCity() {
        return getTable(SHARED_KEY_CODE_CITY);
    }

    private JSONObject getTable(String key) {
        JSONObject json = getData(key);
        // A missing table becomes a new empty object, so callers can look entries up without a
        // null check.
        return json == null ? new JSONObject() : json;
    }

    /**
     * 写入两张码表和 tag，调用者 commit() 后保存
     */
    public Editor initData() {
        JSONObject cityCode = new JSONObject();
        JSONObject codeCity = new JSONObject();
        try {
            for (CityAllItem province : new CityAllData().getListProvince()) {
                // Each entry is written in both directions. A name that appears twice keeps the
                // last id put, because JSONObject.put replaces an existing key.
                cityCode.put(province.name, province.id);
                codeCity.put(province.id, province.name);
                // Only provinces and their direct children are added; any deeper levels under the
                // cities are not.
                if (province.child != null) {
                    for (CityAllItem city : province.child) {
                        cityCode.put(city.name, city.id);
                        codeCity.put(city.id, city.name);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putString(SHARED_KEY_CITY_CODE, cityCode.toString());
        putString(SHARED_KEY_CODE_CITY, codeCity.toString());
        return putBoolean(SHARED_KEY_TAG, true);
    }
}
