/*
 * Stand-in for the host's print rule (so.kernel.core.rules.KR_PrintDocument). The printer is a
 * device and cannot be had: when its event fires, the printable is prepared and each page is
 * written as <job name>-<n>.png into the print folder (setting host.print.dir, default "print").
 */
package so.kernel.core.rules;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.PrintableDocument;
import so.kernel.core.PrintablePage;
import so.kernel.core.Rule;

public class KR_PrintDocument extends Rule {

    /** Pixels per point in the written images (144 dpi). */
    private static final int SCALE = 2;

    private final PrintableDocument printable;
    private final int copies;

    public KR_PrintDocument(PrintableDocument printable, int copies) {
        this.printable = printable;
        this.copies = copies;
    }

    protected void apply(KernelEvent e) {
        Document document = (Document) e.getSource();
        printable.getPages().clear();
        printable.preparePrintedDocument(document, new PageFormat());
        File folder = new File(System.getProperty("host.print.dir", "print"));
        folder.mkdirs();
        String jobName = printable.getJobName(document);
        int n = 0;
        for (PrintablePage page : printable.getPages()) {
            PageFormat format = page.getPageFormat();
            BufferedImage image = new BufferedImage((int) format.getWidth() * SCALE, (int) format.getHeight() * SCALE,
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g.scale(SCALE, SCALE);
            page.paint(g);
            g.dispose();
            File file = new File(folder, jobName + "-" + (++n) + ".png");
            try {
                ImageIO.write(image, "png", file);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            System.out.println("Printed " + file.getPath() + " (" + copies + " copy)");
        }
    }
}
