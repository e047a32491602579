/*
 * Stand-in for the host kernel's answer to a document read (so.kernel.core.rules.DocumentRead_Item).
 */
package so.kernel.core.rules;

import so.kernel.core.DataSet;

public class DocumentRead_Item {

    private final DataSet dataSet;

    public DocumentRead_Item(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public DataSet getDataSet() {
        return dataSet;
    }
}
