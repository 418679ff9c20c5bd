/*
 * Checks the city-code data the app seeds on its first start. MySpCityCode must report its seed
 * tag, and MyCityCode must map a city name to its city and province codes and a city code back to
 * both names.
 */
package com.sollalix.buy.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sollalix.base.utils.location.MyCityCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city-code tables the app seeds on its first start from data.json, as MyCityCode reads them. */
@RunWith(RobolectricTestRunner.class)
public class MySpCityCodeTest {

    @Test
    public void seededOnStartAndLookedUpByNameAndCode() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(new MySpCityCode(app).hasCityCodeTag());
        MyCityCode codes = new MyCityCode(app);
        assertEquals("1300100", codes.getCityId("南京市"));
        assertEquals("1300000", codes.getShengId("南京市"));
        assertEquals("江苏省", codes.getShengName("1300100"));
        assertEquals("南京市", codes.getCityName("1300100"));
        // A name that is not in the tables gives "-1" instead of null.
        assertEquals("-1", codes.getCityId("火星市"));
    }

    @Test
    public void anUnknownCityGivesTheDefaultProvince() {
        MyCityCode codes = new MyCityCode(RuntimeEnvironment.getApplication());
        // The "-1" from an unknown city still maps to a province name, 浙江省, so callers always get
        // a name.
        assertEquals("浙江省", codes.getShengName(codes.getCityId("火星市")));
    }
}
