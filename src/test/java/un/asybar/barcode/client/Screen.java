package un.asybar.barcode.client;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import so.kernel.client.DesktopMain;
import so.kernel.client.elf.ElfField;

import un.asybar.barcode.D_Barcode;

/**
 * Test driver: opens the screen through the start's wiring and works its own fields and buttons,
 * headless.
 */
class Screen {

    final VD_Barcode vd = Start_Barcode.open();
    final VP_Barcode vp = (VP_Barcode) vd.getSelectedForm().getSelectedPage();
    final D_Barcode doc = (D_Barcode) vp.getDocument();
    /** The page's fields in their order: document type, operation, barcode, info. */
    final List<ElfField> fields = new ArrayList<ElfField>();

    Screen() {
        for (Component c : vp.getComponents()) {
            if (c instanceof ElfField) {
                fields.add((ElfField) c);
            }
        }
    }

    JComboBox<?> choice(int field) {
        return (JComboBox<?>) fields.get(field).getFacetObj().getComponent();
    }

    JTextField text(int field) {
        return (JTextField) fields.get(field).getFacetObj().getComponent();
    }

    /** Picks the document type and operation by name, as a user does in the two lists. */
    Screen choose(String document, String operation) {
        choice(0).setSelectedItem(document);
        if (operation != null) {
            choice(1).setSelectedItem(operation);
        }
        return this;
    }

    /** Types into a text field and presses Enter. */
    Screen type(int field, String value) {
        text(field).setText(value);
        text(field).postActionEvent();
        return this;
    }

    /** Presses the keyboard's Tab in a field. */
    void tab(int field) {
        javax.swing.JComponent c = fields.get(field).getFacetObj().getComponent();
        Object action = c.getInputMap().get(javax.swing.KeyStroke.getKeyStroke("TAB"));
        c.getActionMap().get(action).actionPerformed(new java.awt.event.ActionEvent(c, 0, "TAB"));
    }

    AbstractButton button(String label) {
        return find(DesktopMain.sharedInstance(), label);
    }

    private static AbstractButton find(Container root, String label) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = find((Container) c, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Clicks an operation button and gives what the host wrote meanwhile. */
    String click(String label) {
        return output(() -> button(label).doClick());
    }

    /** What the host writes to standard output while the action runs. */
    static String output(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        String written = buffer.toString();
        out.print(written);
        return written;
    }
}
