/*
 * Stand-in for the host kernel's event ids (so.kernel.core.KernelEventConstants).
 */
package so.kernel.core;

public interface KernelEventConstants {
    /** Runs on an element when a user edit of it is committed. */
    int DATA_VERIFY = 1;
    /** Runs on the document when the screen's window gains focus. */
    int GUI_FORM_GAIN_FOCUS = 2;
    /** Runs on the document when an operation is to be started. */
    int START_OPERATION = 3;
}
