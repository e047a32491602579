/*
 * Stand-in for the host's message translation (so.i18n.IntlObj). The host's message bundles are
 * not at hand, so a message is its key.
 */
package so.i18n;

public class IntlObj {
    public static String createMessage(String set, String key) {
        return key;
    }
}
