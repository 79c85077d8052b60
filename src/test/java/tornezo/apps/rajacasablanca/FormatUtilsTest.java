/*
 * Checks FormatUtils' static formatters against strings built from today's date, so the checks
 * hold on any day; where yesterday or tomorrow falls in another month or year, the expected text
 * is built from the app's month names. FormatUtils is constructed with the application before any
 * formatter runs.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    private final LocalDate today = LocalDate.now();
    private String[] months;

    @Before
    public void setUp() {
        new FormatUtils(RuntimeEnvironment.getApplication());
        months = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.arabic_months_array);
    }

    /**
     * Two-digit day, a space and the month name; months run from 1 to 12, hence the minus one: 5
     * March gives "05 " and months[2].
     */
    private String dayAndMonth(LocalDate date) {
        return String.format("%02d %s", date.getDayOfMonth(), months[date.getMonthValue() - 1]);
    }

    @Test
    public void durationIsMinutesAndSeconds() {
        // Seconds become minutes and seconds: 65 gives 01:05, and minutes are not capped at 59, so
        // 6000 gives 100:00.
        assertEquals("00:00", FormatUtils.formatDuration(0));
        assertEquals("01:05", FormatUtils.formatDuration(65));
        assertEquals("100:00", FormatUtils.formatDuration(6000));
    }

    @Test
    public void dateTimeSaysTodayYesterdayTomorrowOrTheDayWithTheTimeWhenNotMidnight() {
        assertEquals("اليوم  14:30", FormatUtils.formatDateTime(today + " 14:30:00"));
        // A time of exactly midnight is left out.
        assertEquals("اليوم", FormatUtils.formatDateTime(today + " 00:00:00"));
        // yesterday and tomorrow are told within the same month
        LocalDate yesterday = today.minusDays(1);
        assertEquals(yesterday.getMonth() == today.getMonth() ? "أمس" : dayAndMonth(yesterday) + (yesterday.getYear() == today.getYear() ? "" : " " + yesterday.getYear()),
                FormatUtils.formatDateTime(yesterday + " 00:00:00"));
        LocalDate tomorrow = today.plusDays(1);
        assertEquals(tomorrow.getMonth() == today.getMonth() ? "غدا  09:05" : dayAndMonth(tomorrow) + (tomorrow.getYear() == today.getYear() ? "" : " " + tomorrow.getYear()) + "  09:05",
                FormatUtils.formatDateTime(tomorrow + " 09:05:00"));
        // Day 3 when today is past the 15th, else day 25, keeps the date at least ten days from
        // today, so it is never today, yesterday or tomorrow.
        LocalDate thisYear = today.withDayOfMonth(today.getDayOfMonth() > 15 ? 3 : 25);
        assertEquals(dayAndMonth(thisYear) + "  20:00", FormatUtils.formatDateTime(thisYear + " 20:00:00"));
        assertEquals("05 مارس 2019", FormatUtils.formatDateTime("2019-03-05 00:00:00"));
        assertEquals("-", FormatUtils.formatDateTime("0000-00-00 00:00:00"));
    }

    @Test
    public void dateHasNoTomorrowAndNoTime() {
        assertEquals("اليوم", FormatUtils.formatDate(today.toString()));
        LocalDate tomorrow = today.plusDays(1);
        // formatDate has no word for tomorrow: it gives day and month, plus the year when tomorrow
        // falls in the next year.
        assertEquals(dayAndMonth(tomorrow) + (tomorrow.getYear() == today.getYear() ? "" : " " + tomorrow.getYear()),
                FormatUtils.formatDate(tomorrow.toString()));
        assertEquals("31 دجنبر 2019", FormatUtils.formatDate("2019-12-31"));
        assertEquals("-", FormatUtils.formatDate("0000-00-00"));
    }

    @Test
    public void ageCountsTheBirthdayOnItsDay() {
        assertEquals("20", FormatUtils.getAge(today.minusYears(20).toString()));
        // Someone born one day short of 20 years ago is still 19: the year counts only from the
        // birthday itself.
        assertEquals("19", FormatUtils.getAge(today.minusYears(20).plusDays(1).toString()));
        assertEquals("-", FormatUtils.getAge("0000-00-00"));
    }
}
