/*
 * Stand-in for the customs server (reached by the host kernel through middle events).
 */
package so.kernel.server;

import so.kernel.core.DataSet;
import so.kernel.core.TransactionEvent;

public class MiddleServer {

    private static final MiddleServer instance = new MiddleServer();

    public static MiddleServer sharedInstance() {
        return instance;
    }

    public TransactionEvent apply(int eventId, DataSet source) {
        return new TransactionEvent(null, new IllegalArgumentException("No middle event " + eventId));
    }
}
