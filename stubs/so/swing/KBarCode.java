/*
 * Stand-in for the host's barcode component (so.swing.KBarCode): paints its value as a Code 128
 * barcode in its foreground and background colours; the bars are encoded by ZXing.
 */
package so.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

public class KBarCode extends JComponent {

    private static final long serialVersionUID = 1L;

    private final String value;
    private Color barCodeForeground = Color.black;
    private Color barCodeBackground = Color.white;

    /**
     * Only the value is used for the bars; the other arguments (type, text, checksum and text
     * flags, code set, bar and margin measures) are the host's layout settings.
     */
    public KBarCode(int type, String text, boolean checkCharacter, boolean showText, char codeSet, char guard,
            double barHeight, double moduleWidth, double ratio, double leftMargin, double topMargin, String value) {
        this.value = value;
    }

    public void setBarCodeForeground(Color c) {
        barCodeForeground = c;
    }

    public void setBarCodeBackground(Color c) {
        barCodeBackground = c;
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(barCodeBackground);
        g2.fillRect(0, 0, getWidth(), getHeight());
        if (value == null || value.isEmpty()) {
            return;
        }
        BitMatrix bars = new Code128Writer().encode(value, BarcodeFormat.CODE_128, 0, 0);
        double module = (double) getWidth() / bars.getWidth();
        g2.setColor(barCodeForeground);
        for (int x = 0; x < bars.getWidth(); x++) {
            if (bars.get(x, 0)) {
                g2.fill(new Rectangle2D.Double(x * module, 0, module, getHeight()));
            }
        }
    }
}
