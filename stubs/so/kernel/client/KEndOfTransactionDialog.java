/*
 * Stand-in for the host's end-of-transaction dialog (so.kernel.client.KEndOfTransactionDialog):
 * a modal dialog with the message lines, the info label, the selection boxes and OK; show()
 * returns when it is closed. Headless, it writes its title, text, label and boxes to standard
 * output and returns at once; the boxes whose text the setting host.headless.tick lists
 * (separated by '|') are ticked, as the user would tick them.
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class KEndOfTransactionDialog {

    private static final String TITLE = "End of transaction";

    private final Component owner;
    private final String msg;
    private final JLabel info;
    private final List<JComponent> selections = new ArrayList<JComponent>();

    public KEndOfTransactionDialog(Component owner, String msg, int type) {
        this(owner, msg, type, null);
    }

    public KEndOfTransactionDialog(Component owner, String msg, int type, JLabel info) {
        this.owner = owner;
        this.msg = msg;
        this.info = info;
    }

    public void addSelectionComponent(JComponent c) {
        selections.add(c);
    }

    public void show() {
        if (GraphicsEnvironment.isHeadless()) {
            List<String> ticked = Arrays.asList(System.getProperty("host.headless.tick", "").split("\\|"));
            System.out.println(TITLE + ": " + msg);
            if (info != null) {
                System.out.println(TITLE + " label: " + info.getText());
            }
            for (JComponent c : selections) {
                if (c instanceof AbstractButton) {
                    AbstractButton box = (AbstractButton) c;
                    if (ticked.contains(box.getText())) {
                        box.setSelected(true);
                    }
                    System.out.println(TITLE + " box: [" + (box.isSelected() ? "x" : " ") + "] " + box.getText());
                }
            }
            return;
        }
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), TITLE, JDialog.DEFAULT_MODALITY_TYPE);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JTextArea text = new JTextArea(msg);
        text.setEditable(false);
        text.setOpaque(false);
        text.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12));
        text.setAlignmentX(0f);
        panel.add(text);
        if (info != null) {
            panel.add(Box.createVerticalStrut(10));
            info.setAlignmentX(0f);
            panel.add(info);
        }
        for (JComponent c : selections) {
            c.setAlignmentX(0f);
            panel.add(c);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
