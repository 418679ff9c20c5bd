/*
 * Checks MyTimes. getFormatTime is expected to give the day after the calendar's date as
 * yyyy-MM-dd, reaching 29 February only in a leap year. getWeek gives an empty string for text
 * that does not match its pattern.
 */
package com.sollalix.base.utils.times;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyTimesTest {

    @Test
    public void theDayAfter28FebruaryIs29FebruaryInALeapYear() {
        assertEquals("2024-02-29", MyTimes.getFormatTime(new GregorianCalendar(2024, Calendar.FEBRUARY, 28)));
        assertEquals("2024-03-01", MyTimes.getFormatTime(new GregorianCalendar(2024, Calendar.FEBRUARY, 29)));
        assertEquals("2023-03-01", MyTimes.getFormatTime(new GregorianCalendar(2023, Calendar.FEBRUARY, 28)));
    }

    @Test
    public void aTimeNotInItsPatternHasNoWeekday() {
        // Slashes in the text do not match the dashes in the pattern, so no weekday is expected.
        assertEquals("", MyTimes.getWeek("2024/02/28 09:00", "yyyy-MM-dd HH:mm"));
    }
}
