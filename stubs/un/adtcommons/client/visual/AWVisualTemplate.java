/*
 * Stand-in for the host's page template (un.adtcommons.client.visual.AWVisualTemplate): a page of
 * labels and fields at fixed positions. Tab and Shift+Tab move the keyboard focus through
 * elfFocusRequest(field), a mouse press through elfFocusRequest(field, true).
 */
package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import so.kernel.client.elf.ElfFacet;
import so.kernel.client.elf.ElfField;
import so.kernel.client.elf.ElfFieldPool;
import so.kernel.core.DataSet;
import so.kernel.core.Document;

public abstract class AWVisualTemplate extends JPanel {

    private static final long serialVersionUID = 1L;

    protected transient ElfFieldPool elfFieldPool = new ElfFieldPool();
    private final List<ElfField> fields = new ArrayList<ElfField>();
    private transient Document document;
    private ElfField focused;

    public AWVisualTemplate(String module, int width, int height) {
        super(null);
        setPreferredSize(new Dimension(width, height));
    }

    public abstract void initVisualControls();

    public abstract void initFacets();

    public void initVisualControlsI18n() {
        initVisualControls();
    }

    public void addTitleStripeAndFlag(int x, int y, int w, int h, String title) {
        JLabel stripe = new JLabel("  " + title);
        stripe.setOpaque(true);
        stripe.setBackground(new Color(0, 51, 102));
        stripe.setForeground(Color.white);
        stripe.setFont(stripe.getFont().deriveFont(Font.BOLD));
        stripe.setBounds(x, y, w, h);
        add(stripe);
    }

    public void add(int x, int y, int w, int h, String text) {
        JLabel label = new JLabel(text);
        label.setBounds(x, y, w, h);
        add(label);
    }

    public void add(int x, int y, int w, int h, ElfField field, String name) {
        field.setName(name);
        field.setBounds(x, y, w, h);
        fields.add(field);
        add(field);
    }

    public void addFacetChoice(ElfField field, DataSet element, String[] options) {
        bind(field, ElfFacet.choice(element, options));
    }

    public void addFacetText(ElfField field, DataSet element, String format) {
        bind(field, ElfFacet.text(element, format));
    }

    private void bind(ElfField field, ElfFacet facet) {
        field.setFacetObj(facet);
        JComponent c = facet.getComponent();
        c.setFocusTraversalKeysEnabled(false);
        c.getInputMap().put(KeyStroke.getKeyStroke("TAB"), "elfNext");
        c.getInputMap().put(KeyStroke.getKeyStroke("shift TAB"), "elfPrevious");
        c.getActionMap().put("elfNext", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                facet.commit();
                elfFocusRequest(fields.get((fields.indexOf(field) + 1) % fields.size()));
            }
        });
        c.getActionMap().put("elfPrevious", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                facet.commit();
                focusPreviousComponent(field);
            }
        });
        c.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                elfFocusRequest(field, true);
            }
        });
    }

    public Document getDocument() {
        return document;
    }

    /** Binds the page to its document and builds the facets. */
    public void setDocument(Document document) {
        this.document = document;
        initFacets();
    }

    public void commitEdits() {
        for (ElfField field : fields) {
            if (field.getFacetObj() != null) {
                field.getFacetObj().commit();
            }
        }
    }

    public void elfFocusRequest(ElfField field) {
        moveFocus(field);
    }

    public void elfFocusRequest(ElfField field, boolean mouseRequest) {
        moveFocus(field);
    }

    private void moveFocus(ElfField field) {
        focused = field;
        field.getFacetObj().getComponent().requestFocusInWindow();
    }

    public void focusPreviousComponent(Component c) {
        int i = fields.indexOf(c);
        if (i >= 0) {
            elfFocusRequest(fields.get((i - 1 + fields.size()) % fields.size()));
        }
    }

    public Component getFocusedComponent() {
        return focused;
    }
}
