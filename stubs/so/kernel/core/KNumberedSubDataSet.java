/*
 * Stand-in for the host kernel's numbered sub data set (items, tax lines): documents numbered
 * from 1.
 */
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public class KNumberedSubDataSet extends DataSet {

    private final List<DataSet> documents = new ArrayList<DataSet>();

    /** The document numbered i (from 1), or null when there is none. */
    public DataSet getDocument(int i) {
        return i >= 1 && i <= documents.size() ? documents.get(i - 1) : null;
    }

    public int countDocuments() {
        return documents.size();
    }

    public DataSet addDocument() {
        DataSet d = new DataSet();
        documents.add(d);
        return d;
    }
}
