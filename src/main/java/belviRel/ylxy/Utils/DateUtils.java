/*
 * String helpers for yyyy-MM-dd HH:mm:ss timestamps; each call builds a new SimpleDateFormat, so
 * calls from several threads share no formatter.
 */
package belviRel.ylxy.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDate() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 yyyy-MM-dd，无法解析时原样返回
     */
    public static String formatDateCustom(String date) {
        try {
            // parse only needs the text to begin with the pattern and ignores the rest; null input
            // throws rather than reaching the catch.
            Date d = new SimpleDateFormat(PATTERN, Locale.US).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
