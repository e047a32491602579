/*
 * Stand-in for the customs server, reached by the host kernel through middle events; the real
 * server cannot be had. It runs in process and computes every answer from its store and the
 * source it is sent. The store is a plain text data file (format at the top of the sample,
 * server-data.txt, read from the class path), or the file the system property host.server.data
 * names; statuses changed by operations are kept in memory only. Every document it returns holds
 * the elements listed in server-schema.txt (empty when the data gives no value).
 */
package so.kernel.server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;

public class MiddleServer {

    /** Names the data file to read instead of the sample on the class path. */
    public static final String DATA_SETTING = "host.server.data";

    private static final MiddleServer instance = new MiddleServer();

    /** One stored document: its status, SelectivityAfterAssessment value and fields by path. */
    private static class Doc {
        String status = "";
        Boolean selectivity;
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
    }

    private String loadedFrom;
    private Map<String, Doc> documents;
    private Map<String, String> statusAfter;
    private List<String[]> schema;
    private Set<String> numberedSets;

    public static MiddleServer sharedInstance() {
        return instance;
    }

    public synchronized TransactionEvent apply(int eventId, DataSet source) {
        try {
            load();
            switch (eventId) {
                case 1027: return new TransactionEvent(checkBarcode(source), null);
                case 1029: return new TransactionEvent(read("un.asyman B_Bol", source), null);
                case 1030: return new TransactionEvent(read("un.asybrk B_asysad", source), null);
                case 1031: return new TransactionEvent(read("un.nattrs B_T1", source), null);
                case 1032: return new TransactionEvent(read("un.asybrk B_Exit_Note_Detail", source), null);
                case 1033: return new TransactionEvent(runOperation(source), null);
                case 1035: return new TransactionEvent(readAfterOperation(source), null);
                default: throw new IllegalArgumentException("No middle event " + eventId);
            }
        } catch (Exception e) {
            return new TransactionEvent(null, e);
        }
    }

    /** 1027: LOG when not found, else STATUS, keys (binder and barcode) and normal (the data). */
    private DataSet checkBarcode(DataSet source) {
        String binder = source.de("TYP").getString("");
        String barcode = barcode(source);
        DataSet result = new DataSet();
        Doc doc = documents.get(binder + " " + barcode);
        if (doc == null) {
            result.add("LOG").tryToSetContent(notFound(binder, barcode));
            return result;
        }
        result.add("STATUS").tryToSetContent(doc.status);
        DataSet keys = result.seg("keys");
        keys.add("TYP").tryToSetContent(binder);
        keys.seg("IDE").add("BAR").tryToSetContent(barcode);
        result.put("normal", data(doc, barcode));
        return result;
    }

    /** 1029-1032: the result's content is a DocumentRead_Item with the data, or with none. */
    private DataSet read(String binder, DataSet source) {
        String barcode = barcode(source);
        Doc doc = documents.get(binder + " " + barcode);
        DataSet result = new DataSet();
        result.tryToSetContent(new DocumentRead_Item(doc == null ? null : data(doc, barcode)));
        return result;
    }

    /** 1033: LOG when the document is gone or no longer in STATUS, else the operation is done. */
    private DataSet runOperation(DataSet source) {
        String binder = source.de("TYP").getString("");
        String barcode = barcode(source);
        String operation = source.de("OPR").getString("");
        Doc doc = documents.get(binder + " " + barcode);
        DataSet result = new DataSet();
        if (doc == null) {
            result.add("LOG").tryToSetContent(notFound(binder, barcode));
        } else if (!doc.status.equals(source.de("STATUS").getString(""))) {
            result.add("LOG").tryToSetContent("The document is " + doc.status + ", not "
                    + source.de("STATUS").getString(""));
        } else if (!statusAfter.containsKey(operation)) {
            result.add("LOG").tryToSetContent("Operation " + operation + " is not known to the server");
        } else {
            doc.status = statusAfter.get(operation);
        }
        return result;
    }

    /** 1035: DOCUMENT (root and "normal" reach the data) and SelectivityAfterAssessment. */
    private DataSet readAfterOperation(DataSet source) {
        String binder = source.de("TYP").getString("");
        String barcode = barcode(source);
        Doc doc = documents.get(binder + " " + barcode);
        DataSet result = new DataSet();
        result.add("SelectivityAfterAssessment").tryToSetContent(doc == null ? null : doc.selectivity);
        if (doc == null) {
            result.add("LOG").tryToSetContent(notFound(binder, barcode));
            return result;
        }
        DataSet data = data(doc, barcode);
        Document document = new Document();
        for (Map.Entry<String, DataSet> child : data.getChildren().entrySet()) {
            document.put(child.getKey(), child.getValue());
        }
        document.put("normal", data);
        result.add("DOCUMENT").tryToSetContent(document);
        return result;
    }

    private static String barcode(DataSet source) {
        return source.ds("IDE").de("BAR").getString("");
    }

    private static String notFound(String binder, String barcode) {
        return "No document with barcode " + barcode + " in " + binder;
    }

    /** A new data set of the document: its fields, IDE.BAR and every element of the schema. */
    private DataSet data(Doc doc, String barcode) {
        DataSet root = new DataSet();
        for (Map.Entry<String, Object> field : doc.fields.entrySet()) {
            String[] path = field.getKey().split("\\.");
            DataSet ds = root;
            String kind = "";
            for (String name : path) {
                if (name.matches("\\d+")) {
                    if (!(ds instanceof KNumberedSubDataSet) || Integer.parseInt(name) < 1) {
                        throw new IllegalStateException("Not a numbered set: " + field.getKey());
                    }
                    KNumberedSubDataSet numbered = (KNumberedSubDataSet) ds;
                    while (numbered.countDocuments() < Integer.parseInt(name)) {
                        numbered.addDocument();
                    }
                    ds = numbered.getDocument(Integer.parseInt(name));
                    kind += ".#";
                } else {
                    kind += (kind.isEmpty() ? "" : ".") + name;
                    ds = child(ds, name, kind);
                }
            }
            ds.tryToSetContent(field.getValue());
        }
        DataSet bar = child(child(root, "IDE", "IDE"), "BAR", "IDE.BAR");
        if (bar.getContent() == null) {
            bar.tryToSetContent(barcode);
        }
        for (String[] path : schema) {
            addPath(root, path, 0, "");
        }
        return root;
    }

    private void addPath(DataSet ds, String[] path, int i, String kind) {
        if (i == path.length) {
            return;
        }
        if (path[i].equals("#")) {
            KNumberedSubDataSet numbered = (KNumberedSubDataSet) ds;
            for (int n = 1; n <= numbered.countDocuments(); n++) {
                addPath(numbered.getDocument(n), path, i + 1, kind + ".#");
            }
        } else {
            String name = kind.isEmpty() ? path[i] : kind + "." + path[i];
            addPath(child(ds, path[i], name), path, i + 1, name);
        }
    }

    /** The child of that name, added (numbered when the schema numbers it) when missing. */
    private DataSet child(DataSet ds, String name, String kind) {
        return ds.put(name, numberedSets.contains(kind) ? new KNumberedSubDataSet() : new DataSet());
    }

    /** Reads the schema once, and the data file whenever the setting names another one. */
    private void load() throws IOException {
        if (schema == null) {
            List<String[]> paths = new ArrayList<String[]>();
            Set<String> numbered = new HashSet<String>();
            for (String line : lines(MiddleServer.class.getResourceAsStream("/server-schema.txt"))) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    paths.add(line.split("\\."));
                    for (int i = line.indexOf(".#"); i >= 0; i = line.indexOf(".#", i + 1)) {
                        numbered.add(line.substring(0, i));
                    }
                }
            }
            schema = paths;
            numberedSets = numbered;
        }
        String file = System.getProperty(DATA_SETTING);
        String from = file == null ? "" : file;
        if (documents != null && from.equals(loadedFrom)) {
            return;
        }
        documents = null;
        InputStream in = file == null ? MiddleServer.class.getResourceAsStream("/server-data.txt")
                : new FileInputStream(file);
        parse(lines(in));
        loadedFrom = from;
    }

    private static List<String> lines(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("Server resource missing from the class path");
        }
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private void parse(List<String> lines) throws IOException {
        Map<String, Doc> docs = new HashMap<String, Doc>();
        Map<String, String> after = new HashMap<String, String>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setLenient(false);
        Doc doc = null;
        String binder = null;
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            int eq = line.indexOf('=');
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            } else if (line.startsWith("[") && line.endsWith("]") && line.lastIndexOf(' ') > 0) {
                binder = line.substring(1, line.lastIndexOf(' ')).trim();
                doc = new Doc();
                docs.put(binder + " " + line.substring(line.lastIndexOf(' ') + 1, line.length() - 1), doc);
                continue;
            } else if (eq < 0) {
                throw new IOException("Line " + (n + 1) + " has no '=': " + line);
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim().replace("\\n", "\n");
            if (key.startsWith("after ")) {
                after.put(key.substring(6).trim(), value);
            } else if (doc == null) {
                throw new IOException("Line " + (n + 1) + " is outside a document: " + line);
            } else if (key.equals("STATUS")) {
                doc.status = value;
            } else if (key.equals("SelectivityAfterAssessment")) {
                doc.selectivity = value.isEmpty() ? null : Boolean.valueOf(value);
            } else if (key.equals("LIKE")) {
                Doc like = docs.get(binder + " " + value);
                if (like == null) {
                    throw new IOException("Line " + (n + 1) + ": no earlier document " + value);
                }
                doc.fields.putAll(like.fields);
            } else if (value.isEmpty()) {
                doc.fields.put(key, null);
            } else if (value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                try {
                    doc.fields.put(key, dateFormat.parse(value));
                } catch (ParseException e) {
                    throw new IOException("Line " + (n + 1) + " has a wrong date: " + line, e);
                }
            } else {
                doc.fields.put(key, value);
            }
        }
        documents = docs;
        statusAfter = after;
    }
}
