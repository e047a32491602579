/*
 * Stand-in for the host's visual form (so.kernel.client.VisualForm): a form of one or more pages,
 * shown in tabs when there are several or when the form asks for them.
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class VisualForm extends JPanel {

    private static final long serialVersionUID = 1L;

    private final List<JComponent> pages = new ArrayList<JComponent>();
    private JTabbedPane tabs;

    public VisualForm() {
        super(new BorderLayout());
        initializePages();
        if (pages.size() > 1 || isTabbedPaneAlwaysVisible()) {
            tabs = new JTabbedPane();
            for (JComponent page : pages) {
                tabs.addTab(String.valueOf(tabs.getTabCount() + 1), page);
            }
            add(tabs, BorderLayout.CENTER);
        } else if (!pages.isEmpty()) {
            add(pages.get(0), BorderLayout.CENTER);
        }
    }

    protected abstract void initializePages();

    public void addPage(JComponent page) {
        pages.add(page);
    }

    public List<JComponent> getPages() {
        return pages;
    }

    public boolean isTabbedPaneAlwaysVisible() {
        return true;
    }

    public JComponent getSelectedPage() {
        return tabs != null ? (JComponent) tabs.getSelectedComponent() : pages.get(0);
    }
}
