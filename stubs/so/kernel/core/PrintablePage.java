/*
 * Stand-in for the host's printed page (so.kernel.core.PrintablePage). The printer is a device and
 * cannot be had: a page keeps what is added to it and paints it into an image. Positions are in
 * points, or in centimetres after setCmUnit, measured from the page's content origin (setY1).
 */
package so.kernel.core;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class PrintablePage {

    private static final double POINTS_PER_CM = 72 / 2.54;

    private final PageFormat pageFormat;
    private final List<Object[]> components = new ArrayList<Object[]>();
    private final List<Object[]> strokes = new ArrayList<Object[]>();
    private double unit = 1.0;
    private double y1Points = 0.0;

    public PrintablePage(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    public PrintablePage(PageFormat pageFormat, String headerStr, ImageIcon icon, String footerStr, int pageNo) {
        this(pageFormat, headerStr, icon, footerStr, pageNo, new StandardHeaderAndFooter());
    }

    public PrintablePage(PageFormat pageFormat, String headerStr, ImageIcon icon, String footerStr, int pageNo,
            StandardHeaderAndFooter headerAndFooter) {
        this(pageFormat);
        headerAndFooter.addHeader(this, headerStr, icon);
        headerAndFooter.addFooter(this, footerStr, pageNo);
    }

    public void setCmUnit() {
        unit = POINTS_PER_CM;
    }

    public void setY1(double y1) {
        y1Points = y1 * unit;
    }

    public double getY1() {
        return y1Points / unit;
    }

    public double getX2() {
        return (pageFormat.getImageableX() + pageFormat.getImageableWidth()) / unit;
    }

    public double getPrintableHeight() {
        return pageFormat.getImageableHeight() / unit;
    }

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public List<Object[]> getComponents() {
        return components;
    }

    private double px(double x) {
        return pageFormat.getImageableX() + x * unit;
    }

    private double py(double y) {
        return pageFormat.getImageableY() + y1Points + y * unit;
    }

    public void addComponent(double x, double y, Component c) {
        components.add(new Object[] {c, new Rectangle2D.Double(px(x), py(y), c.getWidth(), c.getHeight())});
    }

    public void addComponent(double x, double y, double w, double h, Component c) {
        c.setSize((int) Math.round(w * unit), (int) Math.round(h * unit));
        components.add(new Object[] {c, new Rectangle2D.Double(px(x), py(y), w * unit, h * unit)});
    }

    public void addBox(double x, double y, double w, double h) {
        strokes.add(new Object[] {new Rectangle2D.Double(px(x), py(y), w * unit, h * unit), 1f, Color.black});
    }

    public void addHorizontalLine(double x, double y, double length) {
        addHorizontalLine(x, y, length, 1);
    }

    public void addHorizontalLine(double x, double y, double length, int thickness) {
        addHorizontalLine(x, y, length, (float) thickness, Color.black);
    }

    public void addHorizontalLine(double x, double y, double length, float thickness, Color color) {
        strokes.add(new Object[] {new Line2D.Double(px(x), py(y), px(x + length), py(y)), thickness, color});
    }

    public void addVerticalLine(double x, double y, double length) {
        strokes.add(new Object[] {new Line2D.Double(px(x), py(y), px(x), py(y + length)), 1f, Color.black});
    }

    /** Paints the page, in points, on a graphics already scaled to the output. */
    public void paint(Graphics2D g) {
        for (Object[] s : strokes) {
            g.setColor((Color) s[2]);
            g.setStroke(new BasicStroke((Float) s[1]));
            g.draw((java.awt.Shape) s[0]);
        }
        CellRendererPane pane = new CellRendererPane();
        for (Object[] c : components) {
            Rectangle2D r = (Rectangle2D) c[1];
            Graphics2D cg = (Graphics2D) g.create();
            cg.translate(r.getX(), r.getY());
            SwingUtilities.paintComponent(cg, (Component) c[0], pane, 0, 0,
                    (int) Math.round(r.getWidth()), (int) Math.round(r.getHeight()));
            cg.dispose();
        }
    }
}
