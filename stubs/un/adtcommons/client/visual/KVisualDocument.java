/*
 * Stand-in for the host's visual document (un.adtcommons.client.visual.KVisualDocument): the
 * forms of one document, with its window title.
 */
package un.adtcommons.client.visual;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import so.kernel.client.VisualForm;
import so.kernel.core.Document;

public abstract class KVisualDocument extends JPanel {

    private static final long serialVersionUID = 1L;

    private final List<VisualForm> forms = new ArrayList<VisualForm>();
    private JTabbedPane tabs;
    private String title = "";

    public KVisualDocument() {
        super(new BorderLayout());
        initializeForms();
        if (forms.size() > 1) {
            tabs = new JTabbedPane();
            for (VisualForm form : forms) {
                tabs.addTab(form.getName(), form);
            }
            add(tabs, BorderLayout.CENTER);
        } else if (!forms.isEmpty()) {
            add(forms.get(0), BorderLayout.CENTER);
        }
    }

    protected abstract void initializeForms();

    public void addForm(VisualForm form) {
        forms.add(form);
    }

    public VisualForm getSelectedForm() {
        return tabs != null ? (VisualForm) tabs.getSelectedComponent() : forms.get(0);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Binds every page to the document. */
    public void setDocument(Document doc) {
        for (VisualForm form : forms) {
            for (JComponent page : form.getPages()) {
                ((AWVisualTemplate) page).setDocument(doc);
            }
        }
    }

    /** Commits the edits still pending in the pages' fields. */
    public void commitEdits() {
        for (VisualForm form : forms) {
            for (JComponent page : form.getPages()) {
                ((AWVisualTemplate) page).commitEdits();
            }
        }
    }
}
