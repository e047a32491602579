/*
 * Stand-in for the host kernel's data model (so.kernel.core.DataSet); the real client kernel
 * cannot be had. A data set is a tree of named children; the same class serves as a data element
 * (a leaf holding content). Rules are kept per event id and run in the order they were added.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSet {

    private final Map<String, DataSet> children = new LinkedHashMap<String, DataSet>();
    private final Map<Integer, List<Rule>> rules = new LinkedHashMap<Integer, List<Rule>>();
    private final List<Runnable> viewers = new ArrayList<Runnable>();
    private Object content;
    private Object originalContent;

    /** Adds (or returns) the sub data set of that name. */
    public DataSet seg(String name) {
        return put(name, new DataSet());
    }

    /** Adds (or returns) the data element of that name. */
    public DataSet add(String name) {
        return put(name, new DataSet());
    }

    /** Puts a child under a name unless one is there already; gives the child held. */
    public DataSet put(String name, DataSet child) {
        if (!children.containsKey(name)) {
            children.put(name, child);
        }
        return children.get(name);
    }

    /** The sub data set of that name, or null. */
    public DataSet ds(String name) {
        return children.get(name);
    }

    /** The data element of that name, or null. */
    public DataSet de(String name) {
        return children.get(name);
    }

    public Map<String, DataSet> getChildren() {
        return children;
    }

    public Object getContent() {
        return content;
    }

    public String getContentString() {
        return content == null ? "" : content.toString();
    }

    public String getString(String def) {
        return content == null ? def : content.toString();
    }

    public void setString(String s) {
        tryToSetContent(s);
    }

    public int getInt() {
        return content instanceof Number ? ((Number) content).intValue() : Integer.parseInt(content.toString().trim());
    }

    public boolean getBoolean() {
        return content instanceof Boolean ? (Boolean) content : Boolean.parseBoolean(content.toString().trim());
    }

    public boolean getBoolean(boolean def) {
        return content == null ? def : getBoolean();
    }

    public boolean tryToSetContent(Object value) {
        content = value;
        for (Runnable viewer : new ArrayList<Runnable>(viewers)) {
            viewer.run();
        }
        return true;
    }

    public boolean tryToSetContentNull() {
        return tryToSetContent(null);
    }

    public void changeOriginalContent() {
        originalContent = content;
    }

    /** A viewer runs whenever the content is set, so a field can show it again. */
    public void addViewer(Runnable viewer) {
        viewers.add(viewer);
    }

    public void addRule(Rule rule, int eventId) {
        List<Rule> list = rules.get(eventId);
        if (list == null) {
            list = new ArrayList<Rule>();
            rules.put(eventId, list);
        }
        list.add(rule);
    }

    protected Map<Integer, List<Rule>> getRules() {
        return rules;
    }

    /** Runs the rules registered for the event's id, in the order they were added. */
    public void fire(KernelEvent e) {
        List<Rule> list = rules.get(e.getId());
        if (list != null) {
            for (Rule rule : new ArrayList<Rule>(list)) {
                rule.apply(e);
            }
        }
    }
}
