/*
 * Checks MyZodiacOrConstellation. The zodiac animal depends on the year alone. At each sampled
 * boundary, the test checks the day before a constellation begins and its first day.
 */
package com.sollalix.base.utils.times;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyZodiacOrConstellationTest {

    /**
     * Takes a one-based month and subtracts one for GregorianCalendar's zero-based months, so
     * day(1990, 1, 20) is 20 January.
     */
    private static Calendar day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day);
    }

    @Test
    public void zodiacFollowsTheYear() {
        assertEquals("鼠", MyZodiacOrConstellation.date2Zodiac(day(2020, 6, 1)));
        assertEquals("猪", MyZodiacOrConstellation.date2Zodiac(day(2019, 6, 1)));
        assertEquals("猴", MyZodiacOrConstellation.date2Zodiac(day(2016, 6, 1)));
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        // 19 January is still 摩羯座 and 20 January starts 水瓶座; the same pair of days is tested at
        // the October and December boundaries.
        assertEquals("摩羯座", MyZodiacOrConstellation.date2Constellation(day(1990, 1, 19)));
        assertEquals("水瓶座", MyZodiacOrConstellation.date2Constellation(day(1990, 1, 20)));
        assertEquals("天秤座", MyZodiacOrConstellation.date2Constellation(day(1990, 10, 23)));
        assertEquals("天蝎座", MyZodiacOrConstellation.date2Constellation(day(1990, 10, 24)));
        assertEquals("射手座", MyZodiacOrConstellation.date2Constellation(day(1990, 12, 21)));
        assertEquals("摩羯座", MyZodiacOrConstellation.date2Constellation(day(1990, 12, 22)));
    }
}
