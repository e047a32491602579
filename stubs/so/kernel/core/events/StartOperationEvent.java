/*
 * Stand-in for the host kernel's request to open an operation on a document
 * (so.kernel.core.events.StartOperationEvent); the desktop stand-in opens a window for it.
 */
package so.kernel.core.events;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class StartOperationEvent extends KernelEvent {

    private final String binderName;
    private final String operation;
    private final DataSet data;

    /** Opens the document of a binder in an operation, with the data read from the server. */
    public StartOperationEvent(String binderName, Document doc, String operation, DataSet data) {
        super(doc, KernelEventConstants.START_OPERATION);
        this.binderName = binderName;
        this.operation = operation;
        this.data = data;
    }

    /** Starts an operation class of a domain on the document that the keys name. */
    public StartOperationEvent(Document doc, String domain, String operationClass, DataSet keys) {
        this(domain, doc, operationClass, keys);
    }

    public String getBinderName() {
        return binderName;
    }

    public String getOperation() {
        return operation;
    }

    public DataSet getData() {
        return data;
    }
}
