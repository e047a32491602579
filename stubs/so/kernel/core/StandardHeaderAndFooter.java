/*
 * Stand-in for the host's page header and footer (so.kernel.core.StandardHeaderAndFooter): a
 * header line with its text and icon, a footer with its text and the page number.
 */
package so.kernel.core;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class StandardHeaderAndFooter {

    protected Color headerColor = Color.darkGray;

    public void addHeader(PrintablePage page, String headerStr, ImageIcon icon) {
        page.setCmUnit();
        addLabel(page, 1.0, 0.5, new JLabel(headerStr));
        if (icon != null) {
            JLabel iconLabel = new JLabel(icon);
            iconLabel.setSize(icon.getIconWidth(), icon.getIconHeight());
            page.addComponent(15.0, 0.3, iconLabel);
        }
        page.addHorizontalLine(1.0, 1.5, 19.0, 2.0f, headerColor);
        page.setY1(2.0);
    }

    public void addFooter(PrintablePage page, String footerStr, int pageNo) {
        double y1 = page.getY1();
        page.setCmUnit();
        page.setY1(0.0);
        addLabel(page, 1.0, page.getPrintableHeight() - 1.0, new JLabel(footerStr + "    " + pageNo));
        page.setY1(y1);
    }

    private void addLabel(PrintablePage page, double x, double y, JLabel label) {
        label.setSize(label.getPreferredSize());
        page.addComponent(x, y, label);
    }
}
