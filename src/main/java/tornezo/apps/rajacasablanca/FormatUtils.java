/*
 * Turns raw model values into display text: a second count into minutes and seconds, date or
 * date-time strings into a relative day label or a day with a month name, and a birth date into an
 * age in years. Month names come from the arabic_months_array resource, read through the static
 * appContext. Only the constructor sets appContext, so a FormatUtils must be constructed before
 * formatDate or formatDateTime is first called; the adapters do this just before each call. All
 * comparisons use the device's current date, formatted as yyyy-MM-dd and split into year, month
 * and day strings.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {

    protected static Context appContext;

    public FormatUtils(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Splits seconds into minutes and seconds and pads each to two digits: 125 gives "02:05".
     * Minutes are not capped, so 6000 gives "100:00". A null duration fails when it is unboxed in
     * the zero check.
     */
    public static String formatDuration(Integer duration) {

        if(duration == 0)
        {
            return "00:00";
        }

        String minutes = String.valueOf(duration/60);
        String seconds = String.valueOf(duration % 60);

        minutes = minutes.length() == 1 ? "0" + minutes : minutes;
        seconds = seconds.length() == 1 ? "0" + seconds : seconds;

        return minutes + ":" + seconds;
    }

    public static String formatDateTime(String gameDate) {

        String formattedDate;

        // Input is "yyyy-MM-dd HH:mm:ss"; the all-zero value means no date and is shown as "-".
        if(!gameDate.equalsIgnoreCase("0000-00-00 00:00:00")) {

            String[] dateArray = gameDate.split(" ");

            String[] yearMonthDayArray = dateArray[0].split("-");
            String[] hourMinuteSecondsArray = dateArray[1].split(":");

            String[] arabicMonths = appContext.getResources().getStringArray(R.array.arabic_months_array);

            Date currenctDate = new Date();
            String currenctDateString = new SimpleDateFormat("yyyy-MM-dd").format(currenctDate);
            String[] currenctDateArray = currenctDateString.split("-");

            // Parts are compared as strings, so the input must be zero-padded like the current
            // date's yyyy-MM-dd text; a month of "3" never equals "03". This branch gives the
            // label for today.
            if (currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])
                    && currenctDateArray[1].equalsIgnoreCase(yearMonthDayArray[1])
                    && currenctDateArray[2].equalsIgnoreCase(yearMonthDayArray[2])) {

                formattedDate = "" + "اليوم";

            } else if (currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])
                    && currenctDateArray[1].equalsIgnoreCase(yearMonthDayArray[1])
                    && (Integer.parseInt(currenctDateArray[2]) == Integer.parseInt(yearMonthDayArray[2]) + 1)) {

                // Chosen when year and month match and the game's day is one less than today's,
                // e.g. day 14 seen on day 15.
                formattedDate = "" + "أمس";

            } else if (currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])
                    && currenctDateArray[1].equalsIgnoreCase(yearMonthDayArray[1])
                    && (Integer.parseInt(currenctDateArray[2]) + 1 == Integer.parseInt(yearMonthDayArray[2]))) {

                // Chosen when the game's day is one more than today's within the same year and
                // month.
                formattedDate = "" + "غدا";

            } else {
                // Otherwise the day is followed by the month name at index month - 1 of the
                // resource array, so month 03 reads entry 2; the year is added only when it
                // differs from the current year.
                if (currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])) {
                    formattedDate = "" + yearMonthDayArray[2] + " " + arabicMonths[Integer.parseInt(yearMonthDayArray[1]) - 1];
                } else {
                    formattedDate = "" + yearMonthDayArray[2] + " " + arabicMonths[Integer.parseInt(yearMonthDayArray[1]) - 1] + " " + yearMonthDayArray[0];
                }
            }

            // the time is left out only when it is exactly 00:00
            if (!hourMinuteSecondsArray[0].equalsIgnoreCase("00") || !hourMinuteSecondsArray[1].equalsIgnoreCase("00")) {
                formattedDate = formattedDate + "  " + hourMinuteSecondsArray[0] + ":" + hourMinuteSecondsArray[1];
            }
        }
        else
        {
            formattedDate = "-";
        }
        return formattedDate;
    }

    /**
     * Date-only form of formatDateTime with the same checks, except that it has no label for the
     * next day, so that date falls through to day and month name.
     */
    public static String formatDate(String date) {

        String formattedDate;

        if(!date.equalsIgnoreCase("0000-00-00"))
        {
            String[] yearMonthDayArray = date.split("-");

            String[] arabicMonths = appContext.getResources().getStringArray(R.array.arabic_months_array);

            Date currenctDate = new Date();
            String currenctDateString = new SimpleDateFormat("yyyy-MM-dd").format(currenctDate);
            String[] currenctDateArray = currenctDateString.split("-");

            if(currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])
                    && currenctDateArray[1].equalsIgnoreCase(yearMonthDayArray[1])
                    && currenctDateArray[2].equalsIgnoreCase(yearMonthDayArray[2]))
            {

                formattedDate = "" + "اليوم";

            }
            else if(currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0])
                    && currenctDateArray[1].equalsIgnoreCase(yearMonthDayArray[1])
                    && (Integer.parseInt(currenctDateArray[2]) == Integer.parseInt(yearMonthDayArray[2]) + 1))
            {

                formattedDate = "" + "أمس";

            }
            else
            {
                if(currenctDateArray[0].equalsIgnoreCase(yearMonthDayArray[0]))
                {
                    formattedDate = "" + yearMonthDayArray[2] + " " + arabicMonths[Integer.parseInt(yearMonthDayArray[1]) -1];
                }
                else
                {
                    formattedDate = "" + yearMonthDayArray[2] + " " + arabicMonths[Integer.parseInt(yearMonthDayArray[1]) -1] + " "+ yearMonthDayArray[0];
                }
            }
        }
        else
        {
            formattedDate = "-";
        }
        return  formattedDate;
    }

    /**
     * Starts from the year difference minus one and adds the year back once the current month and
     * day have reached the birth month and day. For someone born on month 06 day 20, exactly 30
     * years later it gives 30 from day 20 on and 29 the day before.
     */
    public static String getAge(String birthDate)
    {
        String age;

        if(!birthDate.equalsIgnoreCase("0000-00-00")) {

            String[] yearMonthDayArrayDataBase = birthDate.split("-");

            Date currenctDate = new Date();
            String currenctDateString = new SimpleDateFormat("yyyy-MM-dd").format(currenctDate);
            String[] currentYearMonthDayArray = currenctDateString.split("-");

            Integer ageInteger = Integer.parseInt(currentYearMonthDayArray[0]) - Integer.parseInt(yearMonthDayArrayDataBase[0]) - 1;

            // add the current year once the birthday has been reached
            if(Integer.parseInt(currentYearMonthDayArray[1]) > Integer.parseInt(yearMonthDayArrayDataBase[1])
                    || ((Integer.parseInt(currentYearMonthDayArray[1]) == Integer.parseInt(yearMonthDayArrayDataBase[1]))
                    && (Integer.parseInt(currentYearMonthDayArray[2]) >= Integer.parseInt(yearMonthDayArrayDataBase[2]))))
            {
                ageInteger =  ageInteger + 1;
            }

            age = "" + ageInteger;
        }
        else
        {
            age = "-";
        }
        return  age;
    }
}
