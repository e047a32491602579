/*
 * Runs the direct Assess Registered operation through the Screen driver, with host.print.dir
 * pointed at a temporary folder under target and host.headless.tick naming the print box to tick,
 * then checks which page images land in that folder. The declaration test also decodes the barcode
 * drawn on its first page with ZXing. The inspection form test checks that the folder ends up with
 * exactly one file.
 */
package un.asybar.barcode.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/** The print boxes of the validation dialog print the declaration and the inspection form. */
public class PrintJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder(new File("target"));

    /**
     * Holds the previous host.print.dir, as returned by System.setProperty, so restoreSettings can
     * put it back after each test.
     */
    private String printDir;

    @Before
    public void printIntoTheTestFolder() {
        printDir = System.setProperty("host.print.dir", folder.getRoot().getPath());
    }

    @After
    public void restoreSettings() {
        System.setProperty("host.print.dir", printDir);
        // Cleared so that a later test in the same JVM does not start with a box already ticked.
        System.clearProperty("host.headless.tick");
    }

    /**
     * The tick is set before the screen is built and Validate is clicked, so it is in place when
     * the validation dialog shows its print boxes.
     */
    private static String assessDirect(String barcode, String tick) {
        System.setProperty("host.headless.tick", tick);
        return new Screen().choose("Declaration", "Assess Registered (direct)").type(2, barcode).click("Validate");
    }

    @Test
    public void theDeclarationPrintsOnTwoPagesWithItsBarcode() throws Exception {
        String written = assessDirect("2000000005", "Print S.A.D document, customised");
        assertTrue(written, written.contains("[x] Print S.A.D document, customised"));
        assertTrue(new File(folder.getRoot(), "Confirmation-2.png").exists());
        // Pages are written as Confirmation-1.png, Confirmation-2.png and so on, so a page 2 with
        // no page 3 means exactly two pages.
        assertFalse("four items take two pages", new File(folder.getRoot(), "Confirmation-3.png").exists());

        BufferedImage page = ImageIO.read(new File(folder.getRoot(), "Confirmation-1.png"));
        // The whole first page is read as packed ARGB ints, row by row, which is the input
        // RGBLuminanceSource expects.
        int[] pixels = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(page.getWidth(), page.getHeight(), pixels)));
        // TRY_HARDER lets the reader search the full page; the decoded text must be the barcode
        // typed into field 2.
        assertEquals("2000000005",
                new MultiFormatReader().decode(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
    }

    @Test
    public void theInspectionFormPrintsOnOnePage() {
        String written = assessDirect("2000000006", "Print Inspection form");
        assertTrue(written, written.contains("[ ] Print S.A.D document, customised"));
        assertTrue(new File(folder.getRoot(), "test-1.png").exists());
        // A single entry in the folder shows the declaration was not printed, which matches its
        // unticked box above.
        assertEquals(1, folder.getRoot().list().length);
    }
}
