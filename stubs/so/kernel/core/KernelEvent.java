/*
 * Stand-in for the host kernel's event (so.kernel.core.KernelEvent): an id and its source.
 */
package so.kernel.core;

public class KernelEvent {

    private final Object source;
    private final int id;

    public KernelEvent(int id) {
        this(null, id);
    }

    public KernelEvent(Object source, int id) {
        this.source = source;
        this.id = id;
    }

    public Object getSource() {
        return source;
    }

    public int getId() {
        return id;
    }
}
