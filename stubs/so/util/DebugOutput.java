/*
 * Stand-in for the host's debug log (so.util.DebugOutput): writes to standard error.
 */
package so.util;

public class DebugOutput {
    public static void print(String s) {
        System.err.println(s);
    }
}
