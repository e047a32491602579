/*
 * Checks a scanned document barcode against a chosen document type and operation, then either
 * starts the operation interactively or runs it on the server and reports the outcome. apply
 * checks the required fields, sends the barcode and type through middle event 1027, and matches
 * the returned STATUS against the allowed statuses found by checkDocumentStatus; getOpClassName
 * supplies the operation class name. When AUT is "false" it fires a StartOperationEvent with the
 * returned keys; otherwise it calls events 1033 and 1035 and builds the closing dialog through
 * getKEndOfTransactionDialog, updateMsg, updateLabel and updateComment. After most outcomes
 * resetData clears the barcode and information fields and focus moves back on the selected page.
 */
package un.asybar.barcode.client.rules;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.client.VisualForm;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.events.StartOperationEvent;
import so.kernel.core.rules.KR_PrintDocument;
import so.swing.KOptionPane;

import un.asybar.barcode.C_Barcode;
import un.asybar.barcode.D_Barcode;
import un.asybar.barcode.client.VD_Barcode;
import un.asybar.barcode.client.VP_Barcode;

public class R_ValidateOp extends Rule implements C_Barcode {

    /**
     * Source of the TYP, DOM, OPR and AUT fields and of the IDE segment with BAR and INF;
     * resetData also writes here.
     */
    private D_Barcode doc;
    /**
     * Gives access to the selected form and page, which is used only to move keyboard focus back
     * after an outcome.
     */
    private VD_Barcode vd;

    public R_ValidateOp(D_Barcode doc, VD_Barcode vd) {
        this.doc = doc;
        this.vd = vd;
    }

    /**
     * Each check below shows a warning and returns before any server call if a required field is
     * empty. Past the checks, each server error or rejection shows its message and returns early.
     */
    protected void apply(KernelEvent e) {
        VisualForm vf = vd.getSelectedForm();
        // The cast assumes the selected page is a VP_Barcode.
        VP_Barcode vp = (VP_Barcode) vf.getSelectedPage();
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
                    // Information is required only when the operation string equals "Manual
                    // discharge" exactly.
                    if("".equals(doc.ds("IDE").de("INF").getString("")) && doc.de("OPR").getString("").equals("Manual discharge")){
                        showMessage(lng("Informations must be filled for Manual discharge"));
                        return;
                    }
                    // The request carries only IDE.BAR and TYP for the barcode check. The same
                    // DataSet is extended later with OCC, OPR, STATUS and INF and reused for
                    // events 1033 and 1035.
                    DataSet source = new DataSet();
                    DataSet ide = source.seg("IDE");

                    ide.add("BAR");
                    source.add("TYP");

                    source.ds("IDE").de("BAR").tryToSetContent(doc.ds("IDE").de("BAR").getContent());
                    source.de("TYP").tryToSetContent(doc.de("TYP").getContent());

                    TransactionEvent te = doc.applyMiddleEvent(1027, source);
                    DataSet result = te.getResult();


                    // A failure here returns without resetData, so the entered barcode stays in
                    // place for another try.
                    if (te.getException() != null || result == null) {
                        showError(lng("Server Error in SR_ChkBarcode, please contact administrator"));
                        return;
                    }


                    // A non-empty LOG means the server rejected the barcode. Clearing BAR and INF
                    // and moving focus back lets the user scan again.
                    if (result.de("LOG") != null){
                        String err = result.de("LOG").getString("");
                        if (!"".equals(err)){
                            showError(err);
                            resetData();
                            vp.focusPreviousComponent(vp.getFocusedComponent());
                            return;
                        }
                    }

                    // doc_status : document status
                    String doc_status = result.de("STATUS").getString("");

                    // The allowed statuses come from the third column of the operation's row in
                    // the table for this type. An unknown type, or a STATUS not in the list,
                    // rejects the operation.
                    boolean check = checkDocumentStatus(doc.de("TYP").getString(""), doc.de("OPR").getString(""), doc_status);
                    if (check == false){
                        showError(lng("Operation cannot be done, the document is ") + doc_status);
                        resetData();
                        vp.focusPreviousComponent(vp.getFocusedComponent());
                        return;
                    }

                    // Taken from the second column of the same row. It is an empty string when the
                    // type or operation is not found.
                    String oc_class_name = getOpClassName(doc.de("TYP").getString(""), doc.de("OPR").getString(""));

                    // "keys" starts a manual operation. "normal" is passed on as doc_normal so its
                    // ITM items can be printed with the SAD document.
                    DataSet doc_keys = result.ds("keys");
                    DataSet doc_normal = result.ds("normal");


                    // In manual mode a null keys segment fires nothing, and control falls through
                    // to the common reset below.
                    if ("false".equals(doc.de("AUT").getString(""))){
                        if (doc_keys != null){
                            doc.fire(new StartOperationEvent(doc, doc.de("DOM").getString(""), oc_class_name, doc_keys));
                        }
                    }else{
                        // The automatic path adds the operation class, the operation name, the
                        // status found above and the user's information to the request.
                        source.add("OCC");
                        source.add("OPR");
                        source.add("STATUS");
                        source.add("INF");

                        source.de("OCC").tryToSetContent(oc_class_name);
                        source.de("STATUS").tryToSetContent(doc_status);
                        source.de("OPR").tryToSetContent(doc.de("OPR").getContent());
                        source.de("INF").tryToSetContent(doc.ds("IDE").de("INF").getContent());


                        // First server step of the automatic path. The error text refers to it as
                        // SR_ValidOp.
                        te = doc.applyMiddleEvent(1033, source);
                        result = te.getResult();

                        if (te.getException() != null || result == null) {
                            showError(lng("Server Error in SR_ValidOp, please contact administrator"));
                            resetData();
                            vp.focusPreviousComponent(vp.getFocusedComponent());
                            return;
                        }

                        /* error in check or generate step */
                        if (result.de("LOG") != null){
                            String err = result.de("LOG").getString("");
                            if (!"".equals(err)){
                                showError(err);
                                resetData();
                                vp.focusPreviousComponent(vp.getFocusedComponent());
                                return;
                            }
                        }

                        KEndOfTransactionDialog dlg = null;
                        
                        // The same request is sent again to fetch the resulting document. A
                        // failure here, or a missing DOCUMENT element, is not treated as an error:
                        // a plain success dialog is shown instead.
                        te = doc.applyMiddleEvent(1035, source);
                        result = te.getResult();
                        // This value is passed unchanged to every KEndOfTransactionDialog built on
                        // this path.
                        int type = 33;

                        if (te.getException() != null || result == null || result.de("DOCUMENT") == null ) {
                            dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), lng(doc.de("OPR").getString("")+lng(" is successful")), type);
                            dlg.show();

                            resetData();
                            vp.focusPreviousComponent(vp.getFocusedComponent());
                            return;
                        }else{
                            Document d = (Document)result.de("DOCUMENT").getContent();
                            // SelectivityAfterAssessment is read as a boolean only when its
                            // content is present, and defaults to false otherwise.
                            boolean selectivityAfterAssessment = (result.de("SelectivityAfterAssessment").getContent()!=null) ? result.de("SelectivityAfterAssessment").getBoolean() : false;
                            // Most branches of getKEndOfTransactionDialog show the dialog
                            // themselves before returning it.
                            dlg = getKEndOfTransactionDialog( doc.de("OPR").getString(""), d, doc_normal, selectivityAfterAssessment, type);

                        }

                    }

                    // This common exit serves both the manual and the automatic paths.
                    resetData();
                    vp.focusPreviousComponent(vp.getFocusedComponent());
                    return;

                }
            }
        }
    }

    /**
     * Returns false for any binder name other than the four handled. The allowed statuses are a
     * comma-separated list; each entry is trimmed and compared exactly. Example: list "Registered,
     * Assessed" with doc_status "Assessed" splits into "Registered" and " Assessed", and the
     * trimmed second entry matches. An operation with no row gives "", which splits into one empty
     * entry, so only an empty doc_status passes.
     */
    private boolean checkDocumentStatus(String binderName, String opName, String doc_status) {
        String status = "";
        if (binderName.equals("un.asybrk B_Exit_Note_Detail")){
           status = getStatus(opName, C_Barcode.ExitNoteOperations);
        }
        else if (binderName.equals("un.asyman B_Bol")){
            status = getStatus(opName, C_Barcode.BlOperations);
        }
        else if (binderName.equals("un.asybrk B_asysad")){
            status = getStatus(opName, C_Barcode.DeclarationOperations);
        }
        else if (binderName.equals("un.nattrs B_T1")){
            status = getStatus(opName, C_Barcode.T1Operations);
        }else{
            return false;
        }

        // status : possible statuses for this operation
        String[] tab_status = status.split(",");
        boolean check = false;
        for(int i = 0; i<tab_status.length && check==false; i++){
            tab_status[i] = tab_status[i].trim();
            if (tab_status[i].equals(doc_status))
                check = true;
        }

        return check;

    }

    /**
     * Uses the same four binder names as checkDocumentStatus. Any other binder name gives an empty
     * class name.
     */
    private String getOpClassName(String binderName, String opName) {
        if (binderName.equals("un.asybrk B_Exit_Note_Detail")){
            return getOcName(opName, C_Barcode.ExitNoteOperations);
        }
        else if (binderName.equals("un.asyman B_Bol")){
            return getOcName(opName, C_Barcode.BlOperations);
        }
        else if (binderName.equals("un.asybrk B_asysad")){
            return getOcName(opName, C_Barcode.DeclarationOperations);
        }
        else if (binderName.equals("un.nattrs B_T1")){
            return getOcName(opName, C_Barcode.T1Operations);
        }
        return "";
    }

    /* get corresponding operation class name                       */
    public String getOcName(String opName, String[][] supportedOps) {
        String ocName = "";
        boolean check = false;
        for (int i = 0; i < supportedOps.length && check == false; i++) {
            if (opName.equals(supportedOps[i][0])) {
                ocName = supportedOps[i][1];
                check = true;
            }
        }
        return ocName;
    }

    /* get status (i.e, status of Document before doing this operation           */
    public String getStatus(String opName, String[][] supportedOps) {
        String status = "";
        boolean check = false;
        for (int i = 0; i < supportedOps.length && check == false; i++) {
            if (opName.equals(supportedOps[i][0])) {
                status = supportedOps[i][2];
                check = true;
            }
        }
        return status;
    }

    /**
     * Clears only the barcode and information fields. The document type and operation stay
     * selected for the next scan.
     */
    private void resetData() {
        doc.ds("IDE").de("BAR").tryToSetContentNull();
        doc.ds("IDE").de("INF").tryToSetContentNull();
    }

    private void showMessage(String msg) {
        KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), msg, lng("Warning"), JOptionPane.WARNING_MESSAGE);
    }

    private void showError(String msg) {
        KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), msg, lng("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Chooses the closing message by operation name. Simple operations get a one-line "done"
     * message. Direct conformance gets the assessment number and date. The assessment operations
     * get a multi-line reference text plus a coloured lane label, and print options for "Assess
     * Registered (direct)".
     */
    private KEndOfTransactionDialog getKEndOfTransactionDialog( String op, Document d, DataSet doc_normal, boolean selectivityAfterAssessment, int type) {

        DataSet normal = d.ds("normal");
        String msg = "";

        KEndOfTransactionDialog dlg = null;

        if (op.equals("Manual discharge") || op.equals("Validate Degroupage") || op.equals("Direct Arrival from Registered")){
                msg = lng(op)+ lng(" is done");
                dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg,type);
                dlg.show();
                return dlg;
        }else if (op.equals("Direct Conform from Goods Arrived") || op.equals("Direct Conform from Registered")){
            // The year and the full date are formatted from the same assessment date. The message
            // has the form "Validation is done # yyyy/NBR On dd/MM/yyyy".
            DateFormat df1 = new SimpleDateFormat("yyyy");
            DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
            // Date of assessment
            String ast_Year = df1.format((Date) normal.ds("IDE").ds("AST").de("DAT").getContent());
            String ast_Date = df2.format((Date) normal.ds("IDE").ds("AST").de("DAT").getContent());
            msg = lng("Validation is done # ") + ast_Year +"/" + normal.ds("IDE").ds("AST").de("NBR").getContent() + lng(" On ") + ast_Date;
            dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg,type);
            dlg.show();
            return dlg;
        }else{

            JLabel labelInfo = new JLabel();
            labelInfo.setOpaque(true);
            // Thirty spaces used to pad each label to a fixed column. Untranslated, "Declarant
            // ref.: " (16 chars) gets 14 spaces to reach 30, "Customs ref.: " (14) gets 15 to
            // reach 29, and "Assessment ref.: " (17) gets 10 to reach 27. A translated label must
            // fit within those widths for the substring bounds to hold.
            String espaces = "                              ";
            StringBuffer decRef = new StringBuffer(lng("Declarant ref.: "));
            // append returns the same buffer, so decRef and decRefStr are one object.
            StringBuffer decRefStr = decRef.append(espaces.substring(0, 30 - decRef.length()));
            StringBuffer cusRef = new StringBuffer(lng("Customs ref.: "));
            StringBuffer cusRefStr = cusRef.append(espaces.substring(0, 30 - (cusRef.length()+1)));
            StringBuffer assRef = new StringBuffer(lng("Assessment ref.: "));
            StringBuffer assRefStr = assRef.append(espaces.substring(0, 30 - (assRef.length()+3)));
            Date regDat = (Date) normal.ds("IDE").ds("REG").de("DAT").getContent();          // Acceptance Date
            String strRegDat = "";

            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            // A null acceptance or assessment date leaves its text empty in the message.
            if (regDat != null) strRegDat = formatter.format(regDat);
            Date assDat =(Date) normal.ds("IDE").ds("AST").de("DAT").getContent();          // Assessment Date
            String strAssDat = "";
            if (assDat != null) strAssDat = formatter.format(assDat);
            // The lane code in PTY.COL.IND selects the colour below: "0" green, "1" blue, "2"
            // yellow, "3" red.
            String colour = normal.ds("PTY").ds("COL").de("IND").getString("");
            // Colour "0" shows a green label and any other code a blue one. Both messages include
            // the assessment reference.
            if (op.equals("Assess from selected standby")) {
                if( "0".equals(colour) ) {
                    msg = updateMsg(msg, lng("Assessment is done."), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                    updateLabel(labelInfo, Color.green, Color.black, "  " + lng("GREEN LANE") + "  ");
                }else{
                    msg = updateMsg(msg, lng("Assessment is done."), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                    updateLabel(labelInfo, Color.blue, Color.white, "  " + lng("BLUE LANE") + "  ");
                }

                dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg,type, labelInfo);
                dlg.show();

            }else if (op.equals("Assess Registered (direct)")){
                // When selectivity does not follow assessment, the lane shown depends on the
                // colour code and on whether an assessment series already exists.
                if (selectivityAfterAssessment == false) {
                    // A non-empty assessment series marks the declaration as already assessed.
                    boolean ase = !"".equals(normal.ds("IDE").ds("AST").de("SER").getString(""));
                    // Not yet assessed: codes 0 to 3 show "Declaration is selected" without an
                    // assessment line. Any other code falls back to the assessed green message.
                    if (ase == false) {
                        if("0".equals(colour)) {
                            msg = updateMsg(msg, lng("Declaration is selected"), normal, false, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.green, Color.black, "  " + lng("STANDBY, GREEN OR BLUE LANE") + "  ");
                        }else if("1".equals(colour)) {
                            msg = updateMsg(msg, lng("Declaration is selected"), normal, false, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.blue, Color.white, "  " + lng("BLUE LANE") + "  ");
                        }else if("2".equals(colour)) {
                            msg = updateMsg(msg, lng("Declaration is selected"), normal, false, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.yellow, Color.black, "  " + lng("YELLOW LANE") + "  ");
                        }else if("3".equals(colour)) {
                            msg = updateMsg(msg, lng("Declaration is selected"), normal, false, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.red, Color.white, "  " + lng("RED LANE") + "  ");
                        }else{
                            msg = updateMsg(msg, lng("Assessment is done."), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.green, Color.black, "  " + lng("GREEN LANE") + "  ");
                        }

                    } else {
                        // Already assessed: only code "1" shows the blue "selected" label. Every
                        // other code shows green with "Assessment is done.". Both include the
                        // assessment reference.
                        if ("1".equals(colour)) {
                            msg = updateMsg(msg, lng("Declaration is selected"), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.blue, Color.white, "  " + lng("BLUE LANE") + "  ");
                        } else {
                            msg = updateMsg(msg, lng("Assessment is done."), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                            updateLabel(labelInfo, Color.green, Color.black, "  " + lng("GREEN LANE") + "  ");
                        }
                    }

                    // A non-empty OAS string replaces the label text with an HTML table of
                    // per-administration lanes.
                    if (normal.ds("PTY").de("OAS").getString("").length() != 0)//if oas modified
                        updateComment(normal.ds("PTY").de("OAS").getString(""), labelInfo);

                    dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(),msg,type, labelInfo);

                    // The checkboxes are added before show and their selections are read after
                    // show returns.
                    JCheckBox printDocument = new JCheckBox(lng("Print S.A.D document, customised"));
                    dlg.addSelectionComponent(printDocument);
                    JCheckBox printInspectForm = new JCheckBox(lng("Print Inspection form"));
                    dlg.addSelectionComponent(printInspectForm);

                    // The inspection form is preselected for every lane code except "0".
                    if (!"0".equals(colour)){
                        printInspectForm.setSelected(true);
                    }

                    dlg.show();

                    if (printDocument.isSelected()) {
                        // Registers a print rule for event 1038 and then fires that event. The
                        // returned document is printed together with the ITM items of the checked
                        // result's normal segment.
                        doc.addRule(new KR_PrintDocument(new P_asysad(d, doc_normal.ds("ITM")), 1), new KernelEvent(1038));
                        doc.fire(new KernelEvent(doc, 1038));
                    }
                    if (printInspectForm.isSelected()) {
                        System.out.println("EXCAMINER "+normal.ds("EXA").de("EXA").getString(""));
                        // The inspection form uses its own event, 1036, so it prints independently
                        // of the SAD document.
                        doc.addRule(new KR_PrintDocument(new P_InspAct(d), 1), new KernelEvent(1036));
                        doc.fire(new KernelEvent(doc, 1036));
                    }

                } else {
                    // When selectivity follows assessment, a grey "ASSESSED" label is shown and no
                    // print options are offered.
                    msg = updateMsg(msg, lng("Assessment is done."), normal, true, decRefStr, cusRefStr, assRefStr, strRegDat, strAssDat);
                    updateLabel(labelInfo, Color.lightGray, Color.white, "  " + lng("ASSESSED") + "  ");

                    dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), msg, type, labelInfo);
                    dlg.show();
                }

            }else {
                // Any other operation name gets a dialog with an empty message and a blank label,
                // returned without being shown here.
                dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), msg, type, labelInfo);
            }
        }
        return dlg;

    }

    /**
     * The incoming msg is ignored and rebuilt. Lines are: the heading text; declarant ref (year,
     * code, number); customs ref (series, number, acceptance date); and, when ass is true,
     * assessment ref (series, number, assessment date). Each reference line starts with its padded
     * label.
     */
    private String updateMsg(String msg, String text, DataSet normal, boolean ass, StringBuffer decRefStr, StringBuffer cusRefStr, StringBuffer assRefStr, String strRegDat, String strAssDat) {
        msg = text + "\n" +
                decRefStr + normal.ds("DEC").ds("REF").de("YER").getString("") + " " +
                normal.ds("DEC").de("COD").getString("") + " " + normal.ds("DEC").ds("REF").de("NBR").getString("") + "\n" +
                cusRefStr + normal.ds("IDE").ds("REG").de("SER").getString("") + " " + normal.ds("IDE").ds("REG").de("NBR").getString("") + " " + strRegDat;
        if (ass){
            msg +="\n" + assRefStr + normal.ds("IDE").ds("AST").de("SER").getString("") + " " + normal.ds("IDE").ds("AST").de("NBR").getString("") +
                    " " + strAssDat;
        }
        return msg;
    }

    /**
     * Labels are made opaque in getKEndOfTransactionDialog, so the background colour set here is
     * visible.
     */
    private void updateLabel(JLabel labelInfo, Color Background, Color Foreground, String text) {
        labelInfo.setText(text);
        labelInfo.setBackground(Background);
        labelInfo.setForeground(Foreground);
    }

    /**
     * Reads OAS as alternating administration;colour tokens, for example "A;red;B;blue", which
     * gives a red row then a blue row. An odd token count makes the second nextToken throw.
     * Colours other than red, yellow or blue add no row. The heading text is white only when the
     * label's foreground is the Color.white constant itself, compared with ==.
     */
    public static void updateComment(String oasComment, JLabel labelInfo) {
            String col = ((labelInfo.getForeground() == Color.white) ? "white" : "black");
            String msg2 = "<html>\n <font size=+1 color=" +col + "> <b>" + labelInfo.getText()+ "</b></font> <BR> <BR> \n";
        StringTokenizer st = new StringTokenizer(oasComment,";");
        msg2+=" <table WIDTH=\"100%\" >\n";
        while(st.hasMoreTokens()) {
            String adm = st.nextToken().toUpperCase();
            String color = st.nextToken().toUpperCase();
            if (color.equalsIgnoreCase("Red"))
                msg2 += "<tr bgcolor=\"#ff0000\"><td><font color=white><b>" + lng(adm) + "&nbsp;&nbsp;" + lng("RED LANE") + "</font> </b></td></tr>";
            if (color.equalsIgnoreCase("Yellow"))
                msg2 += "<tr bgcolor=\"#FFFF00\"><td><font color=black><b>" + lng(adm) + "&nbsp;&nbsp;" + lng("YELLOW LANE") + "</font> </b></td></tr>";
            if (color.equalsIgnoreCase("Blue"))
                msg2 += "<tr bgcolor=\"rgb(0, 0, 255)\"><td><font color=white><b>" + lng(adm) + "&nbsp;&nbsp;" + lng("BLUE LANE") + "</font> </b></td></tr>";
        }
        msg2+="</table>\n</html>\n";

        labelInfo.setText(msg2);


    }

    /**
     * Looks up the translated text for the given key in the "un.asybar" message group.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asybar", property);
    }

}
