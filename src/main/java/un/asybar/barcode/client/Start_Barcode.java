package un.asybar.barcode.client;

import javax.swing.SwingUtilities;

import so.kernel.client.DesktopMain;

import un.asybar.barcode.D_Barcode;

/**
 * Starts the barcode screen: the document, its visual document and its rules, shown in the
 * desktop.
 */
public class Start_Barcode {

    public static VD_Barcode open() {
        D_Barcode doc = new D_Barcode();
        VD_Barcode vd = new VD_Barcode();
        DC_Barcode dc = new DC_Barcode();
        dc.initRules(doc);
        dc.initRules(doc, vd);
        DesktopMain.sharedInstance().openDocument(vd, doc);
        return vd;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(Start_Barcode::open);
    }
}
