/*
 * Stand-in for the host's printable document (so.kernel.core.PrintableDocument): it collects the
 * pages its subclass prepares.
 */
package so.kernel.core;

import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class PrintableDocument {

    private final List<PrintablePage> pages = new ArrayList<PrintablePage>();

    public abstract void preparePrintedDocument(Document document, PageFormat pageFormat);

    public abstract String getJobName(Document document);

    public void append(PrintablePage page, PageFormat pageFormat) {
        pages.add(page);
    }

    public List<PrintablePage> getPages() {
        return pages;
    }
}
