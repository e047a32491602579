/*
 * Stand-in for the host's desktop (so.kernel.client.DesktopMain). It shows a visual document in a
 * window with one button per operation event that has a rule on the document and a label in
 * host.properties, and opens a window for each operation started on the document. Headless, it
 * creates no window and writes the started operations to standard output.
 */
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.events.StartOperationEvent;
import un.adtcommons.client.visual.KVisualDocument;

public class DesktopMain extends JPanel {

    private static final long serialVersionUID = 1L;
    private static DesktopMain instance;
    private static Properties settings;

    private DesktopMain() {
        super(new BorderLayout());
    }

    public static synchronized DesktopMain sharedInstance() {
        if (instance == null) {
            instance = new DesktopMain();
        }
        return instance;
    }

    public static String lng(String s) {
        return s;
    }

    /** A host setting, or the key itself when there is none. */
    public static synchronized String getString(String key) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = DesktopMain.class.getResourceAsStream("/host.properties")) {
                settings.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return settings.getProperty(key, key);
    }

    /** Shows the visual document of a document with its operation buttons. */
    public void openDocument(KVisualDocument vd, Document doc) {
        vd.setDocument(doc);
        doc.addRule(new Rule() {
            protected void apply(KernelEvent e) {
                startOperation((StartOperationEvent) e);
            }
        }, KernelEventConstants.START_OPERATION);

        JPanel buttons = new JPanel();
        for (Integer id : new TreeSet<Integer>(doc.getRuleEventIds())) {
            String label = getString("event." + id);
            if (label.equals("event." + id)) {
                continue;
            }
            JButton button = new JButton(label);
            button.addActionListener(e -> {
                vd.commitEdits();
                if (doc.isEnabledOperationEvent(id)) {
                    doc.fire(new KernelEvent(doc, id));
                }
            });
            button.setEnabled(doc.isEnabledOperationEvent(id));
            doc.addOperationEventListener(() -> button.setEnabled(doc.isEnabledOperationEvent(id)));
            buttons.add(button);
        }
        removeAll();
        add(vd, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);

        if (!GraphicsEnvironment.isHeadless()) {
            JFrame frame = new JFrame(vd.getTitle());
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.setContentPane(this);
            frame.addWindowFocusListener(new WindowAdapter() {
                public void windowGainedFocus(WindowEvent e) {
                    doc.fire(new KernelEvent(doc, KernelEventConstants.GUI_FORM_GAIN_FOCUS));
                }
            });
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        }
    }

    /** Opens a window titled with the binder or domain and the operation, listing its data. */
    private void startOperation(StartOperationEvent e) {
        String title = e.getBinderName() + " - " + e.getOperation();
        StringBuilder text = new StringBuilder();
        list(e.getData(), "", text);
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("Operation window: " + title + "\n" + text);
            return;
        }
        JFrame window = new JFrame(title);
        JTextArea area = new JTextArea(text.toString());
        area.setEditable(false);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(500, 400));
        window.setContentPane(scroll);
        window.pack();
        window.setLocationRelativeTo(this);
        window.setVisible(true);
    }

    private static void list(DataSet ds, String path, StringBuilder text) {
        if (ds.getContent() != null) {
            text.append(path).append(" = ").append(ds.getContent()).append('\n');
        }
        for (Map.Entry<String, DataSet> child : ds.getChildren().entrySet()) {
            list(child.getValue(), path.isEmpty() ? child.getKey() : path + "." + child.getKey(), text);
        }
        if (ds instanceof KNumberedSubDataSet) {
            KNumberedSubDataSet numbered = (KNumberedSubDataSet) ds;
            for (int i = 1; i <= numbered.countDocuments(); i++) {
                list(numbered.getDocument(i), path + "." + i, text);
            }
        }
    }
}
