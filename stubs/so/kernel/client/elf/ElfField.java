/*
 * Stand-in for the host's screen field (so.kernel.client.elf.ElfField): a place on the page that
 * shows the editor of its facet.
 */
package so.kernel.client.elf;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ElfField extends JPanel {

    private static final long serialVersionUID = 1L;

    private transient ElfFacet facet;

    public ElfField() {
        super(new BorderLayout());
    }

    public ElfFacet getFacetObj() {
        return facet;
    }

    public void setFacetObj(ElfFacet facet) {
        this.facet = facet;
        removeAll();
        add(facet.getComponent(), BorderLayout.CENTER);
        revalidate();
    }
}
