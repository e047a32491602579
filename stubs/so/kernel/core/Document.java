/*
 * Stand-in for the host kernel's document (so.kernel.core.Document): a data set with document
 * rules, operation events that can be enabled or disabled, and middle events sent to the server
 * stand-in (so.kernel.server.MiddleServer), in process.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import so.kernel.server.MiddleServer;

public class Document extends DataSet {

    private final Map<Integer, Boolean> enabledEvents = new HashMap<Integer, Boolean>();
    private final List<Runnable> operationEventListeners = new ArrayList<Runnable>();

    /** The rule handling this event replaces any earlier one for the same event. */
    public void addRule(Rule rule, KernelEvent event) {
        getRules().remove(event.getId());
        addRule(rule, event.getId());
    }

    /** The event ids that have rules on this document. */
    public Set<Integer> getRuleEventIds() {
        return getRules().keySet();
    }

    public TransactionEvent applyMiddleEvent(int eventId, DataSet source) {
        return MiddleServer.sharedInstance().apply(eventId, source);
    }

    public void setEnabledOperationEvent(int eventId, boolean enabled) {
        enabledEvents.put(eventId, enabled);
        for (Runnable listener : new ArrayList<Runnable>(operationEventListeners)) {
            listener.run();
        }
    }

    /** Operation events are enabled until a rule disables them. */
    public boolean isEnabledOperationEvent(int eventId) {
        return !Boolean.FALSE.equals(enabledEvents.get(eventId));
    }

    public void addOperationEventListener(Runnable listener) {
        operationEventListeners.add(listener);
    }

    public String getHumanName() {
        return getClass().getSimpleName();
    }
}
