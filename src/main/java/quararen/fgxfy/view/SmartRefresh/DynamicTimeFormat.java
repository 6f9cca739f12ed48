package quararen.fgxfy.view.SmartRefresh;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time by how far back it is - "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year,
 * "yyyy-MM-dd HH:mm" before - and puts it into the pattern given (e.g. "更新于 %s"). Format only.
 */
public class DynamicTimeFormat extends DateFormat {

    private final String mPattern;

    public DynamicTimeFormat(String pattern) {
        mPattern = pattern;
        // format writes into the inherited calendar field, which DateFormat leaves null unless it
        // is set here.
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        // now is read on every call, so the same date moves from "HH:mm" to "昨天 HH:mm" once
        // midnight passes.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        String day;
        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            day = "yyyy-MM-dd HH:mm";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            day = "HH:mm";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            day = "昨天 HH:mm";
        } else {
            day = "MM-dd HH:mm";
        }
        // mPattern must hold exactly one %s for the time text. A SimpleDateFormat is built per
        // call because the day pattern changes.
        return toAppendTo.append(String.format(mPattern, new SimpleDateFormat(day, Locale.CHINA).format(date)));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
