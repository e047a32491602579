/*
 * Keeps operation event 1028 enabled only while TYP, OPR and DOM on the document and BAR under IDE
 * are all non-empty. The checks run in that order, and the first empty value disables the event.
 * DC_Barcode registers this rule on field verification and on form focus, so it re-evaluates after
 * each such event.
 */
package un.asybar.barcode.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;

public class R_ManageViewEvent extends Rule implements C_Barcode {
    
    private transient D_Barcode doc;
    
    public R_ManageViewEvent(D_Barcode doc) {
        this.doc = doc;
    }
    
    public void apply(KernelEvent e) {

        if("".equals(doc.de("TYP").getString("")))
            doc.setEnabledOperationEvent(1028, false);
        else
        if("".equals(doc.de("OPR").getString("")))
            doc.setEnabledOperationEvent(1028, false);
        else
        if("".equals(doc.de("DOM").getString("")))
            doc.setEnabledOperationEvent(1028, false);
        else
        if("".equals(doc.ds("IDE").de("BAR").getString("")))
            doc.setEnabledOperationEvent(1028, false);
        else
            doc.setEnabledOperationEvent(1028, true);
        
    }
    
}
