package un.asybar.barcode;

import java.util.ArrayList;

import so.kernel.core.DataSet;
import so.kernel.core.Document;

/**
 * Data of the barcode screen. The root holds the chosen binder (TYP), operation name (OPR), domain
 * (DOM) and autofinish flag (AUT); IDE holds what the officer enters; LST holds the choice lists;
 * EXI, BOL, SAD and T1 hold the operation names and autofinish flags of each document type.
 */
public class D_Barcode extends Document implements C_Barcode {

    public D_Barcode() {
        add("TYP");
        add("OPR");
        add("DOM");
        add("AUT");

        DataSet ide = seg("IDE");
        ide.add("TYP");
        ide.add("OPR");
        ide.add("BAR");
        ide.add("INF");

        DataSet lst = seg("LST");
        lst.add("TYP");
        lst.add("OPR");
        lst.add("AUT");
        lst.add("DOM");

        String[] doc_List = new String[DocumentsName.length];
        ArrayList<String> domList = new ArrayList<String>();
        for (int i = 0; i < DocumentsName.length; i++) {
            doc_List[i] = DocumentsName[i][1];
            domList.add(DocumentsName[i][2]);
        }
        lst.de("TYP").tryToSetContent(doc_List);
        lst.de("DOM").tryToSetContent(domList);
        // Until a document type is chosen the operation lists hold one blank entry.
        lst.de("OPR").tryToSetContent(new String[] {""});
        lst.de("AUT").tryToSetContent(new String[] {""});

        addOperations("EXI", ExitNoteOperations);
        addOperations("BOL", BlOperations);
        addOperations("SAD", DeclarationOperations);
        addOperations("T1", T1Operations);
    }

    private void addOperations(String name, String[][] operations) {
        DataSet ops = seg(name);
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> aut = new ArrayList<String>();
        for (int i = 0; i < operations.length; i++) {
            names.add(operations[i][0]);
            aut.add(operations[i][3]);
        }
        ops.add("NAM").tryToSetContent(names);
        ops.add("AUT").tryToSetContent(aut);
    }
}
