/*
 * Checks the barcode screen through the Screen driver. It covers the labels, document list and
 * buttons the screen opens with, and how choosing a document type refills the operation list and
 * writes TYP, DOM, OPR and AUT into the document. It also covers when View is enabled and how Tab
 * behaves on an empty field.
 */
package un.asybar.barcode.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

/** The screen, its two choices, the View button and the focus rule. */
public class ScreenTest {

    /**
     * Copies a combo box's items in their order, so they can be compared with a List.
     */
    private static List<String> options(javax.swing.JComboBox<?> box) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++) {
            list.add((String) box.getItemAt(i));
        }
        return list;
    }

    @Test
    public void screenOpensWithItsTitleLabelsChoicesAndOperationButtons() {
        Screen s = new Screen();
        assertEquals("Fast Customs Processing", s.vd.getTitle());
        List<String> labels = new ArrayList<String>();
        for (Component c : s.vp.getComponents()) {
            if (c instanceof JLabel) {
                // Labels are compared trimmed, so padding around a label's text does not affect
                // the match.
                labels.add(((JLabel) c).getText().trim());
            }
        }
        assertEquals(List.of("Fast Customs Processing", "Supported e-Documents", "Supported Operations", "Barcode",
                "Additional Info"), labels);
        // The order and names follow the second column of the DocumentsName rows in C_Barcode.
        assertEquals(List.of("Exit Note", "Bill of Lading", "Declaration", "Transit T1"), options(s.choice(0)));
        // One field each for document type, operation, barcode and additional info, in page order.
        assertEquals(4, s.fields.size());
        assertTrue(s.button("Validate") != null && s.button("View") != null);
    }

    @Test
    public void choosingADocumentTypeRefillsTheOperationsAndSelectsTheFirst() {
        Screen s = new Screen().choose("Bill of Lading", null);
        // Choosing the display name "Bill of Lading" stores its row's binder name and domain, not
        // the text shown.
        assertEquals("un.asyman B_Bol", s.doc.de("TYP").getContent());
        assertEquals("un.asyman", s.doc.de("DOM").getContent());
        assertEquals(List.of("Validate Degroupage", "Manual discharge"), options(s.choice(1)));
        // The first operation is selected without user action, so OPR and AUT come from row 0 of
        // BlOperations: "Validate Degroupage" and "true".
        assertEquals(0, s.choice(1).getSelectedIndex());
        assertEquals("Validate Degroupage", s.doc.de("OPR").getContent());
        assertEquals("true", s.doc.de("AUT").getContent());

        // A cleared document type changes nothing that was derived from the previous one.
        s.choice(0).setSelectedIndex(-1);
        assertEquals("un.asyman B_Bol", s.doc.de("TYP").getContent());
        assertEquals(List.of("Validate Degroupage", "Manual discharge"), options(s.choice(1)));

        // Another type gets its own operations, autofinish flags included.
        s.choose("Declaration", null);
        // The Declaration flags are the fourth column of DeclarationOperations, copied in row
        // order into LST.AUT.
        assertArrayEquals(new String[] {"true", "true", "false"}, (String[]) s.doc.ds("LST").de("AUT").getContent());
        assertEquals(3, s.choice(1).getItemCount());
    }

    @Test
    public void choosingAnOperationSetsItsNameAndAutofinish() {
        Screen s = new Screen().choose("Bill of Lading", "Manual discharge");
        assertEquals("Manual discharge", s.doc.de("OPR").getContent());
        assertEquals("true", s.doc.de("AUT").getContent());
        s.choose("Declaration", "Assess Registered");
        assertEquals("Assess Registered", s.doc.de("OPR").getContent());
        assertEquals("false", s.doc.de("AUT").getContent());

        // A cleared operation keeps the last name.
        s.choice(1).setSelectedIndex(-1);
        assertEquals("Assess Registered", s.doc.de("OPR").getContent());
    }

    @Test
    public void viewIsEnabledOnlyWithTypeOperationAndBarcode() {
        Screen s = new Screen();
        // Headless, DesktopMain opens no frame, so its focus listener never fires; the focus event
        // is fired by hand so the View state is computed from this point.
        s.doc.fire(new KernelEvent(s.doc, KernelEventConstants.GUI_FORM_GAIN_FOCUS));
        assertFalse(s.button("View").isEnabled());
        s.type(2, "123");
        // A barcode alone is not enough; choosing Transit T1 next supplies the type, and its first
        // operation is selected at the same time.
        assertFalse("no document type yet", s.button("View").isEnabled());
        s.choose("Transit T1", null);
        assertTrue(s.button("View").isEnabled());
        s.type(2, "");
        // An emptied barcode leaves BAR null rather than an empty string, and View turns off
        // again.
        assertNull(s.doc.ds("IDE").de("BAR").getContent());
        assertFalse(s.button("View").isEnabled());
        assertTrue("Validate is never disabled", s.button("Validate").isEnabled());
        // The barcode field takes digits only.
        s.text(2).setText("12a");
        // The whole text "12a" is rejected, not just the letter, so the field stays empty.
        assertEquals("", s.text(2).getText());
    }

    @Test
    public void leavingAnEmptyFieldSendsTheFocusToTheBarcode() {
        Screen s = new Screen();
        // Focus is placed on the info field, index 3, before Tab is pressed there while the field
        // is still empty.
        s.vp.elfFocusRequest(s.fields.get(3), true);
        s.tab(3);
        assertSame("empty info sends focus to the barcode", s.fields.get(2), s.vp.getFocusedComponent());
        s.text(2).setText("42");
        s.tab(2);
        assertSame("a filled barcode lets focus move on", s.fields.get(3), s.vp.getFocusedComponent());
        // The Tab also commits the typed text into IDE.BAR.
        assertEquals("42", s.doc.ds("IDE").de("BAR").getContent());
    }
}
