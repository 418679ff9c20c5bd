/*
 * Loads a province, city and county tree from the app's data.json asset, once per instance. It
 * exposes the province list, plus the first province's cities and that first city's counties as
 * the starting lists for the wheels. All the work happens synchronously in the constructor, so
 * creating an instance reads and parses the whole file. An IOException or JSONException leaves the
 * province list empty, and the other two lists empty as well.
 */
package com.sollalix.buy.dialog.cityAll;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.base.utils.log.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CityAllData {

    ArrayList<CityAllItem> listProvince = null;
    ArrayList<CityAllItem> listCity = null;
    ArrayList<CityAllItem> listConty = null;

    public CityAllData() {
        listProvince = new ArrayList<>();
        listCity = new ArrayList<>();
        listConty = new ArrayList<>();

        // Replaces the empty list created above with the parsed tree.
        listProvince = getDataProvince();
        if (listProvince != null && !listProvince.isEmpty()) {
            // The cast relies on Gson filling List fields with ArrayList.
            listCity = (ArrayList<CityAllItem>) listProvince.get(0).child;
            if (listCity != null && !listCity.isEmpty()) {
                listConty = (ArrayList<CityAllItem>) listCity.get(0).child;
                // A null county list becomes an empty list, so the right wheel still gets a list.
                if (listConty == null) {
                    listConty = new ArrayList<>();
                }
            }
        }

        LogUtils.d("listProvince.size:" + listProvince.size() + ", listCity.size:" + listCity.size() + ", listConty.size:" + listConty.size());
    }

    public ArrayList<CityAllItem> getListProvince() {
        return listProvince;
    }

    public ArrayList<CityAllItem> getListCity() {
        return listCity;
    }

    public ArrayList<CityAllItem> getListConty() {
        return listConty;
    }

    /**
     * Parses the array under the top-level "data" key into CityAllItem nodes with nested child
     * lists. Returns an empty list when that key is absent or an IOException or JSONException is
     * caught.
     */
    private static ArrayList<CityAllItem> getDataProvince() {
        ArrayList<CityAllItem> bean = new ArrayList<CityAllItem>();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The file is read fully into memory in 1024-byte chunks and decoded as a whole before
            // parsing, so a character split between two chunks stays whole.
            InputStream is = BaseApplication.getContext().getAssets().open("data.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            String s = bytes.toString("UTF-8");

            JSONObject data = new JSONObject(s);
            if (data != null && data.has("data")) {
                bean = new Gson().fromJson(data.getString("data"), new MyTypeToken<ArrayList<CityAllItem>>() {
                }.getType());
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("wrm", "json解析错误", e);
        }

        return bean;
    }


    /**
     * Returns the province's child list, or an empty list for a null province. A non-null province
     * whose child is null yields null.
     */
    private static ArrayList<CityAllItem> getDataCity(CityAllItem dataProvince) {
        ArrayList<CityAllItem> listCity = new ArrayList<CityAllItem>();
        if (dataProvince != null) {
            listCity = (ArrayList<CityAllItem>) dataProvince.child;
        }
        return listCity;
    }

    /**
     * Same as getDataCity one level down, returned as a raw ArrayList.
     */
    private static ArrayList getDataCounty(CityAllItem dataCity) {
        ArrayList<CityAllItem> listCounty = new ArrayList<CityAllItem>();
        if (dataCity != null) {
            listCounty = (ArrayList<CityAllItem>) dataCity.child;
        }
        return listCounty;
    }


}
