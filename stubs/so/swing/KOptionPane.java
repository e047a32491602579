/*
 * Stand-in for the host's message dialog (so.swing.KOptionPane): a Swing message dialog of the
 * given JOptionPane message type; headless, its title and text go to standard output.
 */
package so.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class KOptionPane {
    public static int showConfirmDialog(Component parent, Object message, String title, int messageType) {
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println(title + ": " + message);
        } else {
            JOptionPane.showMessageDialog(parent, message, title, messageType);
        }
        return JOptionPane.OK_OPTION;
    }
}
