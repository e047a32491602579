/*
 * Stand-in for the host kernel's answer to a middle event (so.kernel.core.TransactionEvent):
 * the server's result, or the exception that ended it.
 */
package so.kernel.core;

public class TransactionEvent {

    private final DataSet result;
    private final Exception exception;

    public TransactionEvent(DataSet result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public DataSet getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
