/*
 * Stand-in for the host's format dictionary (un.kernel.client.FormatDictionary): the numeric
 * formats the printouts name, as plain DecimalFormat patterns, and the date format "Date".
 */
package un.kernel.client;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import so.swing.i18n.format.DateFormatProxy;

public class FormatDictionary {

    private static final FormatDictionary instance = new FormatDictionary();

    public static FormatDictionary getInstance() {
        return instance;
    }

    public DecimalFormat getNumericFormat(String name) {
        String pattern;
        if ("RAT".equals(name) || "Taxes".equals(name)) {
            pattern = "#,##0.0000";
        } else if ("WGT".equals(name) || "NETMASS".equals(name) || "SUP".equals(name)) {
            pattern = "#,##0.000";
        } else {
            pattern = "#,##0.00";
        }
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    public Object getDateFormat(String name) {
        return new DateFormatProxy("dd/MM/yyyy");
    }
}
