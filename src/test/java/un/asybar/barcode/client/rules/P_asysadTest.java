/*
 * Builds a P_asysad from the print-rules sample data the same way the validation dialog does, then
 * inspects the printed pages. It checks a continuation page's tax totals and that page and form
 * counts follow the item count. It also checks a first item with no tax lines, and a setting that
 * masks the exporter's code on the first page.
 */
package un.asybar.barcode.client.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.PrintablePage;

import un.asybar.barcode.D_Barcode;

/** The rules the printed declaration rests on: tax totals, page and form counts, hidden fields. */
public class P_asysadTest {

    @After
    public void clearSettings() {
        // Both settings are cleared after each test so other tests get the default server data and
        // an unmasked exporter code.
        System.clearProperty("host.server.data");
        System.clearProperty("Client.AW.CmpExpCod.EX");
    }

    /** The declaration as the validation dialog prints it: DOCUMENT of event 1035, items of event 1027. */
    private static P_asysad declaration(String barcode) {
        // The data file must be set before the events below read it.
        System.setProperty("host.server.data", P_asysadTest.class.getResource("/print-rules-data.txt").getPath());
        DataSet source = new DataSet();
        // The source carries the barcode under IDE.BAR and the binder under TYP; both events read
        // the same source.
        source.seg("IDE").add("BAR").tryToSetContent(barcode);
        source.add("TYP").tryToSetContent("un.asybrk B_asysad");
        D_Barcode doc = new D_Barcode();
        Document d = (Document) doc.applyMiddleEvent(1035, source).getResult().de("DOCUMENT").getContent();
        // The items are the ITM set under "normal" in the result of event 1027.
        return new P_asysad(d, doc.applyMiddleEvent(1027, source).getResult().ds("normal").ds("ITM"));
    }

    private static List<String> texts(PrintablePage page) {
        List<String> texts = new ArrayList<String>();
        // Each component is an Object array whose first element is the Swing component; only
        // labels are kept.
        for (Object[] c : page.getComponents()) {
            if (c[0] instanceof JLabel) {
                texts.add(((JLabel) c[0]).getText().trim());
            }
        }
        return texts;
    }

    @Test
    public void aContinuationPageTotalsThePaidTaxesOfItsThreeItemsForEightCodes() {
        P_asysad p = declaration("1");
        // A null first argument with a default PageFormat is enough to build the pages into
        // getPages().
        p.preparePrintedDocument(null, new PageFormat());
        List<String> page2 = texts(p.getPages().get(1));
        // T1: 1 (item 2) + 0.5 (item 4); not the 100 paid by MOP 2, nor item 5 of page 3.
        assertTrue(page2.toString(), page2.contains("1.50"));
        // Page total of the eight codes T1-T8; the ninth code, T9, is left out.
        assertTrue(page2.toString(), page2.contains("36.50"));
    }

    @Test
    public void pagesAndFormsFollowTheNumberOfItems() {
        P_asysad five = declaration("1");
        five.preparePrintedDocument(null, new PageFormat());
        // Five items give page 1 with item 1, page 2 with items 2 to 4 and page 3 with item 5, so
        // 1 + 1 + 1 = 3 pages. The form count matches, as a string.
        assertEquals(3, five.getPages().size());
        assertEquals(3, five.getNumberOfPages(null, null));
        assertEquals("3", five.calculateTotNbrFrm(null));

        P_asysad one = declaration("2");
        one.preparePrintedDocument(null, new PageFormat());
        // A single item fits on page 1, so there is one page and one form.
        assertEquals(1, one.getPages().size());
        assertEquals(1, one.getNumberOfPages(null, null));
        assertEquals("1", one.calculateTotNbrFrm(null));
    }

    @Test
    public void aFirstItemWithoutTaxLinesStillPrintsPage1() {
        P_asysad p = declaration("3");
        p.preparePrintedDocument(null, new PageFormat());
        // Barcode "3" has a first item with no tax lines; page 1 is still built and no extra page
        // appears.
        assertEquals(1, p.getPages().size());
    }

    @Test
    public void aPSettingHidesTheExportersCodeOfAnExport() {
        P_asysad p = declaration("1");
        p.preparePrintedDocument(null, new PageFormat());
        // Without the setting, the exporter's code is printed as it is.
        assertTrue(texts(p.getPages().get(0)).contains("EXP42"));

        System.setProperty("Client.AW.CmpExpCod.EX", "P");
        // The pages are cleared so that page 0 is the one built under the new setting.
        p.getPages().clear();
        p.preparePrintedDocument(null, new PageFormat());
        List<String> page1 = texts(p.getPages().get(0));
        assertFalse(page1.contains("EXP42"));
        // Under "P" the code is replaced by a run of X characters.
        assertTrue(page1.contains("XXXXXXXXXXXXXXXXX"));
    }
}
