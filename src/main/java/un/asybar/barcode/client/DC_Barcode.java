/*
 * Attaches rules to a D_Barcode document so that edits and GUI events drive its behaviour. The
 * one-argument initRules hooks only the OPR field of IDE on data verification. The overload taking
 * the VD_Barcode view adds rules on TYP, OPR and BAR, one on form focus gain, and the handlers
 * bound to operation events 1028 and 1026.
 */
package un.asybar.barcode.client;

import so.i18n.IntlObj;
import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;
import un.asybar.barcode.client.rules.R_ManageViewEvent;
import un.asybar.barcode.client.rules.R_UpdateOpList;
import un.asybar.barcode.client.rules.R_UpdateOperationName;
import un.asybar.barcode.client.rules.R_ValidateOp;
import un.asybar.barcode.client.rules.R_ViewDocument;

public class DC_Barcode extends ClientDocument implements C_Barcode {
    
    /**
    * Adds rules to the document. Rules are useful for controlling
    * the behavior of data in this document.
    */
    void initRules(D_Barcode doc) {
    
        doc.ds("IDE").de("OPR").addRule(new R_UpdateOperationName(doc),KernelEventConstants.DATA_VERIFY);
    }
    
    void initRules(D_Barcode doc,VD_Barcode vd) {
        
        doc.ds("IDE").de("TYP").addRule(new R_UpdateOpList(doc,vd),KernelEventConstants.DATA_VERIFY);
        doc.ds("IDE").de("TYP").addRule(new R_ManageViewEvent(doc),KernelEventConstants.DATA_VERIFY);
        doc.ds("IDE").de("OPR").addRule(new R_ManageViewEvent(doc),KernelEventConstants.DATA_VERIFY);
        doc.ds("IDE").de("BAR").addRule(new R_ManageViewEvent(doc),KernelEventConstants.DATA_VERIFY);
        
         // R_ManageViewEvent enables or disables event 1028, on which R_ViewDocument is registered
         // below, so gaining focus re-checks whether that operation is allowed.
         doc.addRule(new R_ManageViewEvent(doc), KernelEventConstants.GUI_FORM_GAIN_FOCUS);
         doc.addRule(new R_ViewDocument(doc,vd),1028);
         doc.addRule(new R_ValidateOp(doc,vd),1026);
    }
         
    /**
     * Translation facility. 
     */
    public static String lng(String property){
        return IntlObj.createMessage ("un.asybar", property);
    }
}
