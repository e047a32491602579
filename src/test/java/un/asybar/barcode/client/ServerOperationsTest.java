/*
 * Drives View and Validate end to end with the Screen driver, then checks what the host writes to
 * standard output. That output includes operation windows, end-of-transaction messages, warnings,
 * errors, dialog labels and print boxes. Each barcode selects a record whose status or lane leads
 * to a different branch. The last test builds the screen by hand over a D_Barcode whose event 1035
 * returns an empty result.
 */
package un.asybar.barcode.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.TransactionEvent;

import un.asybar.barcode.D_Barcode;

/**
 * View and Validate against the server stand-in and its sample data
 * (stubs/server-data.txt), then the branches of R_ViewDocument and R_ValidateOp. A test that
 * changes a document's status has documents of its own.
 */
public class ServerOperationsTest {

    /**
     * Chooses the document and operation, types the barcode into field 2 and presses Enter, then
     * clicks Validate and returns what was written.
     */
    private static String validate(String document, String operation, String barcode) {
        return new Screen().choose(document, operation).type(2, barcode).click("Validate");
    }

    /**
     * Each part must appear as a substring; a failure shows the missing part together with the
     * full output.
     */
    private static void assertHas(String written, String... parts) {
        for (String part : parts) {
            assertTrue("missing <" + part + "> in:\n" + written, written.contains(part));
        }
    }

    @Test
    public void viewOpensTheDeclarationWithItsData() {
        // With no operation named, the first operation of the list is selected. The opened
        // document is then listed as path = value lines, with numbered items as ITM.1 and so on.
        String written = new Screen().choose("Declaration", null).type(2, "2000000008").click("View");
        assertHas(written, "Operation window: un.asybrk B_asysad - View", "IDE.REG.NBR = 1508",
                "IDE.BAR = 2000000008", "CMP.CON.NAM = Atlas Trading Co.", "ITM.1.TAX.LIN.1.AMT = 2310.00");
    }

    @Test
    public void assessRegisteredDirectSelectsTheDeclarationAndTheStoreHoldsItAssessed() {
        Screen s = new Screen().choose("Declaration", "Assess Registered (direct)");
        String written = s.type(2, "2000000001").click("Validate");
        // The dialog shows the lane label and both print boxes, but no assessment reference,
        // because this path only selects the declaration.
        assertHas(written, "End of transaction: Declaration is selected", "2026 00123 88",
                "label:   STANDBY, GREEN OR BLUE LANE", "] Print S.A.D document, customised", "] Print Inspection form");
        assertFalse("not assessed yet: no assessment reference", written.contains("Assessment ref.:"));
        // After a successful operation the barcode is cleared, while the chosen operation stays.
        assertNull("barcode cleared", s.doc.ds("IDE").de("BAR").getContent());
        assertEquals("Assess Registered (direct)", s.doc.de("OPR").getContent());

        // The same barcode is now refused because the server data holds it as Assessed, so no
        // other test may use 2000000001.
        assertHas(s.type(2, "2000000001").click("Validate"),
                "Error: Operation cannot be done, the document is Assessed");
    }

    @Test
    public void validateWarnsAboutMissingChoicesBarcodeAndInfo() {
        // Warnings come in order: the document choice is checked first, then the barcode, then the
        // info that Manual discharge requires.
        assertHas(new Screen().click("Validate"), "Warning: Please select a document");
        assertHas(new Screen().choose("Declaration", "Assess Registered (direct)").click("Validate"),
                "Warning: Barcode cannot be empty, please enter document's barcode");
        Screen s = new Screen().choose("Bill of Lading", "Manual discharge");
        assertHas(s.type(2, "3000000002").click("Validate"), "Warning: Informations must be filled for Manual discharge");
        // After a warning the barcode is kept, unlike after the server rejections below.
        assertEquals("the barcode stays", "3000000002", s.doc.ds("IDE").de("BAR").getContent());
    }

    @Test
    public void validateShowsServerRejectionsAndClearsTheBarcode() {
        Screen s = new Screen().choose("Declaration", "Assess Registered (direct)");
        assertHas(s.type(2, "2999999999").click("Validate"),
                "Error: No document with barcode 2999999999 in un.asybrk B_asysad");
        assertNull(s.doc.ds("IDE").de("BAR").getContent());
        // Both the data element and the text field are emptied.
        assertEquals("", s.text(2).getText());

        assertHas(s.type(2, "2000000009").click("Validate"), "Error: Operation cannot be done, the document is Cancelled");
        assertNull(s.doc.ds("IDE").de("BAR").getContent());

        // A store the server cannot read is a server error, and the barcode stays.
        System.setProperty("host.server.data", "/nonexistent/server-data.txt");
        try {
            assertHas(s.type(2, "2000000008").click("Validate"),
                    "Error: Server Error in SR_ChkBarcode, please contact administrator");
            assertEquals("2000000008", s.doc.ds("IDE").de("BAR").getContent());
        } finally {
            System.clearProperty("host.server.data");
        }
    }

    @Test
    public void interactiveAssessRegisteredOpensTheOperationWithTheKeys() {
        String written = validate("Declaration", "Assess Registered", "2000000008");
        // Autofinish "false" opens an operation window titled with the domain and operation class
        // and listing TYP and the barcode, without a server transaction.
        assertHas(written, "Operation window: un.asybrk - OC_Assess", "TYP = un.asybrk B_asysad", "IDE.BAR = 2000000008");
        assertFalse(written.contains("End of transaction"));
        // The server did not run the operation: the document is still Registered.
        assertHas(validate("Declaration", "Assess Registered", "2000000008"), "IDE.BAR = 2000000008");
    }

    @Test
    public void billAndExitNoteOperationsEndWithTheirMessages() {
        // The Bill of Lading message quotes the operation name, while the Exit Note message quotes
        // the validation number and date returned for the document.
        assertHas(validate("Bill of Lading", "Validate Degroupage", "3000000001"),
                "End of transaction: Validate Degroupage is done");
        assertHas(validate("Exit Note", "Direct Conform from Registered", "1000000001"),
                "End of transaction: Validation is done # 2026/1204 On 04/03/2026");
    }

    @Test
    public void assessmentDialogsFollowStandbyAndSelectivityAfterAssessment() {
        String standby = validate("Declaration", "Assess from selected standby", "2000000007");
        assertHas(standby, "End of transaction: Assessment is done.", "Assessment ref.:", "L 979 06/03/2026",
                "label:   GREEN LANE");
        // The standby path ends with an assessment reference and a lane label, and shows no print
        // boxes.
        assertFalse("standby has no print boxes", standby.contains("box:"));

        String selectivity = validate("Declaration", "Assess Registered (direct)", "2000000004");
        assertHas(selectivity, "End of transaction: Assessment is done.", "L 978 05/03/2026", "label:   ASSESSED");
        assertFalse(selectivity.contains("box:"));
    }

    @Test
    public void assessedOrPerAdministrationLanesShowTheirLabelAndPreselectInspection() {
        String assessed = validate("Declaration", "Assess Registered (direct)", "2000000003");
        assertHas(assessed, "End of transaction: Declaration is selected", "L 977 03/03/2026", "label:   BLUE LANE",
                "box: [x] Print Inspection form");

        String oas = validate("Declaration", "Assess Registered (direct)", "2000000002");
        // Lanes set per administration appear as HTML table rows, each row coloured for its lane;
        // both hex and rgb colour forms are expected.
        assertHas(oas, "Declaration is selected", "<b>  YELLOW LANE  </b>",
                "<tr bgcolor=\"#ff0000\"><td><font color=white><b>CUS&nbsp;&nbsp;RED LANE",
                "<tr bgcolor=\"rgb(0, 0, 255)\"><td><font color=white><b>VET&nbsp;&nbsp;BLUE LANE",
                "box: [x] Print Inspection form");
    }

    @Test
    public void viewWarnsWithoutChoicesAndForAnUnknownBarcode() {
        Screen s = new Screen();
        // Event 1028 is fired directly because with nothing chosen the View button is disabled,
        // and DesktopMain fires nothing for a disabled button.
        assertHas(Screen.output(() -> s.doc.fire(new KernelEvent(s.doc, 1028))), "Warning: Please select a document");
        assertHas(new Screen().choose("Transit T1", null).type(2, "4999999999").click("View"),
                "Warning: Cannot find the Document, please check your barcode");
    }

    @Test
    public void successMessageIsShownWhenTheServerBringsNoDocument() {
        D_Barcode doc = new D_Barcode() {
            public TransactionEvent applyMiddleEvent(int eventId, DataSet source) {
                // Only event 1035 is answered with an empty DataSet; every other event id goes to
                // the normal D_Barcode handling.
                return eventId == 1035 ? new TransactionEvent(new DataSet(), null) : super.applyMiddleEvent(eventId, source);
            }
        };
        // The same wiring as Start_Barcode.open, but over the overridden document.
        VD_Barcode vd = new VD_Barcode();
        DC_Barcode dc = new DC_Barcode();
        dc.initRules(doc);
        dc.initRules(doc, vd);
        DesktopMain.sharedInstance().openDocument(vd, doc);
        // The root and IDE.BAR are set directly, bypassing the lists, with the values of the
        // Transit T1 row and its first operation.
        doc.de("TYP").tryToSetContent("un.nattrs B_T1");
        doc.de("DOM").tryToSetContent("un.nattrs");
        doc.de("OPR").tryToSetContent("Direct Arrival from Registered");
        doc.de("AUT").tryToSetContent("true");
        doc.ds("IDE").de("BAR").tryToSetContent("4000000001");

        // Event 1026 is fired directly. Since event 1035 brings no document, the run ends with a
        // message built from the operation name, and the barcode is cleared.
        String written = Screen.output(() -> doc.fire(new KernelEvent(doc, 1026)));
        assertHas(written, "End of transaction: Direct Arrival from Registered is successful");
        assertNull(doc.ds("IDE").de("BAR").getContent());
    }
}
