/*
 * Stand-in for the host's localised date format (so.swing.i18n.format.DateFormatProxy).
 */
package so.swing.i18n.format;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatProxy {

    private final String pattern;

    public DateFormatProxy(String pattern) {
        this.pattern = pattern;
    }

    public String format(Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
