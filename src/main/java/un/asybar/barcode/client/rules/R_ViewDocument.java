/*
 * Opens a view of the document that matches an entered barcode. apply checks the same required
 * fields as validation and sends IDE.BAR through the middle event that matches the type's position
 * in DocumentsName. If a DocumentRead_Item with a dataset comes back, it fires a
 * StartOperationEvent in "View" mode. Nothing is cleared on failure, so the barcode stays for
 * correction.
 */
package un.asybar.barcode.client.rules;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.events.StartOperationEvent;
import so.kernel.core.rules.DocumentRead_Item;
import so.swing.KOptionPane;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;
import un.asybar.barcode.client.VD_Barcode;

public class R_ViewDocument extends Rule implements C_Barcode {

    private D_Barcode doc;
    private VD_Barcode vd;

    public R_ViewDocument(D_Barcode doc, VD_Barcode vd) {
        this.doc = doc;
        this.vd = vd;
    }

    /**
     * Each empty required field shows a warning and returns before any server call.
     */
    protected void apply(KernelEvent e) {
        if ("".equals(doc.de("TYP").getString("")) || "".equals(doc.de("DOM").getString(""))) {
            showMessage(lng("Please select a document"));
            return;
        } else {
            if ("".equals(doc.de("OPR").getString(""))) {
                showMessage(lng("Please select an operation for the given document"));
                return;
            }else{
                if ("".equals(doc.ds("IDE").de("BAR").getString(""))){
                    showMessage(lng("Barcode cannot be empty, please enter document's barcode"));
                    return;
                }
                else{
                    DataSet source = new DataSet();
                    DataSet ide = source.seg("IDE");

                    ide.add("BAR");

                    source.ds("IDE").de("BAR").tryToSetContent(doc.ds("IDE").de("BAR").getContent());
                    TransactionEvent te;
                    String binderName = doc.de("TYP").getString("");
                    // The type is matched against column 0 of DocumentsName rows 0 to 3, which map
                    // to events 1032, 1029, 1030 and 1031 in that order. Any other type is
                    // rejected before a request is sent.
                    if(binderName.equals(DocumentsName[0][0])){
                        te = doc.applyMiddleEvent(1032, source);
                    }else if(binderName.equals(DocumentsName[1][0])){
                        te = doc.applyMiddleEvent(1029, source);
                    }
                    else if(binderName.equals(DocumentsName[2][0])){
                        te = doc.applyMiddleEvent(1030, source);
                    }
                    else if(binderName.equals(DocumentsName[3][0])){
                        te = doc.applyMiddleEvent(1031, source);
                    }
                    else{
                        showMessage(lng("Unknown document type"));
                        return;
                    }

                    DataSet result = te.getResult();

                    // Only a null result, a null item or an item without a dataset counts as not
                    // found. The event's exception is not examined here.
                    if (result == null) {
                        showMessage(lng("Cannot find the Document, please check your barcode"));
                        return;
                    }else{
                        DocumentRead_Item item = (DocumentRead_Item) result.getContent();
                        if(item == null || item.getDataSet() == null ){
                            showMessage(lng("Cannot find the Document, please check your barcode"));
                            return;
                        }
                    }

                    // Starts the view with the type name first, then the document, the "View" mode
                    // and the dataset that was read.
                    KernelEvent evt = new StartOperationEvent(doc.de("TYP").getString(""), doc, "View", ((DocumentRead_Item)result.getContent()).getDataSet());
                    doc.fire(evt);

                }
            }
        }
    }

    private void showMessage(String msg) {
        KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), msg, lng("Warning"), JOptionPane.WARNING_MESSAGE);
    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asybar", property);
    }
}
