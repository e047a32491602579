/*
 * Applies a newly selected operation index to the barcode document. It reads LST.OPR and LST.AUT
 * at that same position and stores the results in the top-level OPR and AUT elements.
 */
package un.asybar.barcode.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.util.DebugOutput;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;

public class R_UpdateOperationName extends Rule implements C_Barcode {

    private D_Barcode doc;

    public R_UpdateOperationName(D_Barcode doc) {
        this.doc = doc;
    }

    protected void apply(KernelEvent e) {
        // A missing or blank selection returns before the index is parsed.
        if (doc.ds("IDE").de("OPR").getContent() == null || doc.ds("IDE").de("OPR").getContentString().trim().equals("")) {
            return;
        }
        String choice = doc.ds("IDE").de("OPR").getString("0");
        // The index must lie within LST.OPR, which the type-change rule rebuilds and resets to 0.
        int pos = Integer.parseInt(choice);

        String[] op_List = (String[]) doc.ds("LST").de("OPR").getContent();

        String opName = op_List[pos];
        doc.de("OPR").tryToSetContent(opName);
        doc.de("OPR").changeOriginalContent();
        
        String[] op_aut = (String[]) doc.ds("LST").de("AUT").getContent();
        // Reads the same position as the name, relying on LST.AUT being built in step with
        // LST.OPR.
        String opIsAutofinish = op_aut[pos];
        doc.de("AUT").tryToSetContent(opIsAutofinish);
        doc.de("AUT").changeOriginalContent();
        
        

        DebugOutput.print("+++ doc.de(OPR).getContent() " + doc.de("OPR").getContent());
        DebugOutput.print("+++ doc.de(AUT).getContent() " + doc.de("AUT").getContent());
    }
}
