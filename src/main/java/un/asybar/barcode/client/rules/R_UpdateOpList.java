/*
 * Keeps the barcode document in step with the document type picked in the IDE section. apply turns
 * the selected index into a binder name and a DOM value, then rebuilds the operation list
 * (LST.OPR) and its parallel AUT list (LST.AUT) from the matching section (EXI, BOL, SAD or T1).
 * It then resets the operation selection to the first entry and refreshes the facet of the
 * selected page. The two lists must stay index-aligned, because the operation-name rule reads both
 * at the same position.
 */
package un.asybar.barcode.client.rules;

import java.util.ArrayList;

import so.kernel.client.VisualForm;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.util.DebugOutput;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;
import un.asybar.barcode.client.VD_Barcode;
import un.asybar.barcode.client.VP_Barcode;

public class R_UpdateOpList extends Rule implements C_Barcode {

    private D_Barcode doc;
    private VD_Barcode vd;

    public R_UpdateOpList(D_Barcode doc, VD_Barcode vd) {
        this.doc = doc;
        this.vd = vd;
    }

    protected void apply(KernelEvent e) {
        // A missing or blank selection leaves the document unchanged, so the parse and array
        // indexing below never see an empty value.
        if (doc.ds("IDE").de("TYP").getContent() == null || doc.ds("IDE").de("TYP").getContentString().trim().equals("")) {
            return;
        }

        // Update document type
        String choice = doc.ds("IDE").de("TYP").getString("0");
        // The selection is stored as an index string, so "2" picks doc_List[2] and domList.get(2).
        // LST.TYP and LST.DOM must therefore have the same order and length.
        int pos = Integer.parseInt(choice);
        String[] doc_List = (String[]) doc.ds("LST").de("TYP").getContent();
        String docName = doc_List[pos];

        // An unknown display name gives "", which later sends both operation lists to their
        // single-blank fallback.
        doc.de("TYP").tryToSetContent(getBinderName(docName));
        doc.de("TYP").changeOriginalContent();

        ArrayList<String> domList = (ArrayList<String>) doc.ds("LST").de("DOM").getContent();
        doc.de("DOM").tryToSetContent(domList.get(pos));
        doc.de("DOM").changeOriginalContent();
        

        DebugOutput.print("+++ doc.de(TYP).getContent() " + doc.de("TYP").getContent());
        DebugOutput.print("+++ doc.de(DOM).getContent() " + doc.de("DOM").getContent());

        // Update operation type list
        String[] op_List = updateOperationsListName(doc.de("TYP").getString(""), doc);
        String[] op_aut = updateOperationsListAut(doc.de("TYP").getString(""), doc);

        doc.ds("LST").de("OPR").tryToSetContent(op_List);
        doc.ds("LST").de("OPR").changeOriginalContent();
        doc.ds("LST").de("AUT").tryToSetContent(op_aut);
        doc.ds("LST").de("AUT").changeOriginalContent();

        // Update operation type
        doc.ds("IDE").de("OPR").tryToSetContent(0);
        doc.de("OPR").tryToSetContent(op_List[0]);
        doc.de("OPR").changeOriginalContent();
        doc.de("AUT").tryToSetContent(op_aut[0]);
        doc.de("AUT").changeOriginalContent();        

        DebugOutput.print("+++ doc.de(OPR).getContent() " + doc.de("OPR").getContent());
        DebugOutput.print("+++ doc.de(AUT).getContent() " + doc.de("AUT").getContent());

        // Update facet
        VisualForm vf = vd.getSelectedForm();
        VP_Barcode vp = (VP_Barcode) vf.getSelectedPage();
        // The facet is rebuilt from the new operation names only, not from the AUT values.
        vp.updateFacet(op_List);
    }

    /**
     * Scans DocumentsName rows, comparing column 1 and returning column 0 of the first match. For
     * example, a row {X, Y} maps "Y" to "X". With no match the result is "".
     */
    public String getBinderName(String documentName) {
        String binderName = "";
        boolean check = false;
        for (int i = 0; i < DocumentsName.length && check == false; i++) {
            if (documentName.equals(DocumentsName[i][1])) {
                binderName = DocumentsName[i][0];
                check = true;
            }
        }
        return binderName;
    }

    /**
     * Only the section matching binderName has its size checked, so the other lists are not
     * dereferenced. An unknown binder or an empty list yields {""} instead of an empty array.
     */
    public String[] updateOperationsListName(String binderName, D_Barcode doc) {
        String[] op_List = (String[]) doc.ds("LST").de("OPR").getContent();

        ArrayList<String> op_Exit_name = (ArrayList<String>) doc.ds("EXI").de("NAM").getContent();
        ArrayList<String> op_Bl_name = (ArrayList<String>) doc.ds("BOL").de("NAM").getContent();
        ArrayList<String> op_Sad_name = (ArrayList<String>) doc.ds("SAD").de("NAM").getContent();
        ArrayList<String> op_T1_name = (ArrayList<String>) doc.ds("T1").de("NAM").getContent();

        if (binderName.equals("un.asybrk B_Exit_Note_Detail") && op_Exit_name.size() > 0) {
            op_List = fillList(op_Exit_name);
        } else if (binderName.equals("un.asyman B_Bol") && op_Bl_name.size() > 0) {
            op_List = fillList(op_Bl_name);
        } else if (binderName.equals("un.asybrk B_asysad") && op_Sad_name.size() > 0) {
            op_List = fillList(op_Sad_name);
        } else if (binderName.equals("un.nattrs B_T1") && op_T1_name.size() > 0) {
            op_List = fillList(op_T1_name);
        } else {
            op_List = new String[1];
            op_List[0] = "";
        }
        return op_List;
    }
    
    /**
     * Mirrors updateOperationsListName branch for branch over the AUT lists, so both results line
     * up by index.
     */
    public String[] updateOperationsListAut(String binderName, D_Barcode doc){
        String[] op_Aut = (String[]) doc.ds("LST").de("AUT").getContent();

        ArrayList<String> op_Exit_aut = (ArrayList<String>) doc.ds("EXI").de("AUT").getContent();
        ArrayList<String> op_Bl_aut = (ArrayList<String>) doc.ds("BOL").de("AUT").getContent();
        ArrayList<String> op_Sad_aut = (ArrayList<String>) doc.ds("SAD").de("AUT").getContent();
        ArrayList<String> op_T1_aut = (ArrayList<String>) doc.ds("T1").de("AUT").getContent();

        if (binderName.equals("un.asybrk B_Exit_Note_Detail") && op_Exit_aut.size() > 0) {
            op_Aut = fillList(op_Exit_aut);
        } else if (binderName.equals("un.asyman B_Bol") && op_Bl_aut.size() > 0) {
            op_Aut = fillList(op_Bl_aut);
        } else if (binderName.equals("un.asybrk B_asysad") && op_Sad_aut.size() > 0) {
            op_Aut = fillList(op_Sad_aut);
        } else if (binderName.equals("un.nattrs B_T1") && op_T1_aut.size() > 0) {
            op_Aut = fillList(op_T1_aut);
        } else {
            op_Aut = new String[1];
            op_Aut[0] = "";
        }
        return op_Aut;
    }

    /**
     * Copies in list order. An empty list would give a zero-length array, but the callers pass
     * only lists with size > 0.
     */
    public String[] fillList(ArrayList<String> list) {
        String[] op = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            op[i] = list.get(i);
        }
        return op;
    }
}
