/*
 * Stand-in for the host's translator (so.i18n.Translator): the current locale is the JVM's.
 */
package so.i18n;

import java.util.Locale;

public class Translator {

    private static final Translator translator = new Translator();

    public static Translator getTranslator() {
        return translator;
    }

    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
