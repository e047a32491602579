/*
 * Stand-in for the host's global configuration (un.globalConfig.util.GlobalConfigUtilities):
 * its settings are read from the system properties.
 */
package un.globalConfig.util;

import so.kernel.core.Document;

public class GlobalConfigUtilities {
    public static String getProperty(Document doc, String key) {
        return System.getProperty(key);
    }

    public static String getProperty(String key) {
        return System.getProperty(key);
    }
}
