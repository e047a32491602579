/*
 * Stand-in for the host's icon loader (so.swing.IconResourcer): an image from the class path.
 */
package so.swing;

import java.net.URL;

import javax.swing.ImageIcon;

public class IconResourcer {
    /** The class-path image, or null when there is none. */
    public static ImageIcon getIcon(String path) {
        URL url = IconResourcer.class.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }
}
