/*
 * Stand-in for the host's field facet (so.kernel.client.elf): binds a data element to its editor.
 * A choice puts the chosen position (an Integer) into the element; a text takes at most the
 * format's length ("N": digits only) and an empty text gives null. A committed user edit runs the
 * element's DATA_VERIFY rules; the editor shows the element again whenever code sets it.
 */
package so.kernel.client.elf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class ElfFacet {

    private final DataSet dataField;
    private final JComponent component;
    private boolean showing;

    private ElfFacet(DataSet dataField, JComponent component) {
        this.dataField = dataField;
        this.component = component;
        dataField.addViewer(this::show);
        show();
    }

    public static ElfFacet choice(DataSet dataField, String[] options) {
        JComboBox<String> combo = new JComboBox<String>(options);
        ElfFacet facet = new ElfFacet(dataField, combo);
        combo.addActionListener(e -> {
            if (!facet.showing) {
                facet.commit();
            }
        });
        return facet;
    }

    public static ElfFacet text(DataSet dataField, String format) {
        JTextField text = new JTextField();
        boolean digits = format.startsWith("N");
        int length = Integer.parseInt(format.substring(1));
        ((AbstractDocument) text.getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass fb, int offset, int len, String s, AttributeSet a)
                    throws BadLocationException {
                String t = s == null ? "" : s;
                if (fb.getDocument().getLength() - len + t.length() <= length && (!digits || t.matches("[0-9]*"))) {
                    super.replace(fb, offset, len, t, a);
                }
            }

            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
                    throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }
        });
        ElfFacet facet = new ElfFacet(dataField, text);
        text.addActionListener(e -> facet.commit());
        text.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                facet.commit();
            }
        });
        return facet;
    }

    /** Replaces the options of a choice with the String[] given first. */
    public void setParam(Object[] params) {
        @SuppressWarnings("unchecked")
        JComboBox<String> combo = (JComboBox<String>) component;
        showing = true;
        combo.removeAllItems();
        for (String option : (String[]) params[0]) {
            combo.addItem(option);
        }
        showing = false;
        show();
    }

    public DataSet getDataField() {
        return dataField;
    }

    public JComponent getComponent() {
        return component;
    }

    /** Puts the edited value into the element when it differs, then verifies the element. */
    public void commit() {
        Object value;
        if (component instanceof JComboBox) {
            int index = ((JComboBox<?>) component).getSelectedIndex();
            value = index < 0 ? null : Integer.valueOf(index);
            if (Objects.equals(String.valueOf(value), String.valueOf(dataField.getContent()))) {
                return;
            }
        } else {
            String text = ((JTextField) component).getText();
            value = text.isEmpty() ? null : text;
            if (Objects.equals(value, dataField.getContent() == null ? null : dataField.getContentString())) {
                return;
            }
        }
        dataField.tryToSetContent(value);
        dataField.fire(new KernelEvent(dataField, KernelEventConstants.DATA_VERIFY));
    }

    private void show() {
        showing = true;
        Object content = dataField.getContent();
        if (component instanceof JComboBox) {
            JComboBox<?> combo = (JComboBox<?>) component;
            int index = content == null || content.toString().trim().isEmpty() ? -1 : Integer.parseInt(content.toString().trim());
            combo.setSelectedIndex(index < combo.getItemCount() ? index : -1);
        } else {
            ((JTextField) component).setText(dataField.getString(""));
        }
        showing = false;
    }
}
