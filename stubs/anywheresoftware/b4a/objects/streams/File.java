/*
 * Stand-in for the B4A runtime's streams.File (not served by any registry): file helpers over
 * java.io and the application's assets, written from this project's callers. The members are
 * static, so they work both as File.X and through the instance kept in Common.File.
 */
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * Resolves every dir and fileName pair to java.io.File(dir, fileName), except where the dir is the
 * assets marker: ReadString, ReadMap, the source side of Copy, Exists and ListFiles then read
 * through the AssetManager, while all writing, deleting and folder making go to real files.
 * ReadMap records keys in a LinkedHashMap through an overridden Properties.put so the file order
 * survives, and WriteMap escapes keys and values itself. The folder getters and asset reads need
 * BA.applicationContext set first.
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    /** The folder name that stands for the application's assets (read only). */
    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    /** The app's own external folder: the shared storage root is not writable on current Android. */
    public static String getDirRootExternal() {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        return (f != null ? f : BA.applicationContext.getFilesDir()).getPath();
    }

    private static boolean isAssets(String dir) {
        return ASSETS.equals(dir);
    }

    private static AssetManager assets() {
        return BA.applicationContext.getAssets();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static boolean Exists(String dir, String fileName) {
        if (isAssets(dir)) {
            try {
                assets().open(fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    /** Creates dir/name and any missing parent folders. */
    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static long LastModified(String dir, String fileName) {
        return new java.io.File(dir, fileName).lastModified();
    }

    public static long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    /** The names of the files and folders in dir; an uninitialized list if dir cannot be read. */
    public static List ListFiles(String dir) throws IOException {
        List l = new List();
        String[] names = isAssets(dir) ? assets().list("") : new java.io.File(dir).list();
        if (names == null)
            return l;
        l.Initialize();
        for (String n : names)
            l.Add(n);
        return l;
    }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (isAssets(dir))
            return assets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append)
            throws FileNotFoundException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
            throws IOException {
        try (InputStream in = open(dirSource, fileSource);
                OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = open(dir, fileName)) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                b.write(buf, 0, n);
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Writes text (UTF-8) to dir/fileName, replacing the file. */
    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Reads a map file of key=value lines (java.util.Properties syntax); keys keep the file order. */
    public static Map ReadMap(String dir, String fileName) throws IOException {
        final LinkedHashMap<Object, Object> ordered = new LinkedHashMap<Object, Object>();
        Properties p = new Properties() {
            private static final long serialVersionUID = 1L;

            @Override
            public synchronized Object put(Object key, Object value) {
                ordered.put(key, value);
                return super.put(key, value);
            }
        };
        try (Reader r = new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        Map m = new Map();
        m.Initialize();
        m.getObject().putAll(ordered);
        return m;
    }

    /** Writes the map as key=value lines (java.util.Properties escaping), in the map's order. */
    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8))) {
            for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet()) {
                w.write(escape(BA.ObjectToString(e.getKey()), true));
                w.write('=');
                w.write(escape(BA.ObjectToString(e.getValue()), false));
                w.write('\n');
            }
        }
    }

    private static String escape(String s, boolean key) {
        StringBuilder b = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': b.append("\\\\"); break;
                case '\t': b.append("\\t"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\f': b.append("\\f"); break;
                case '=': case ':': case '#': case '!': b.append('\\').append(c); break;
                case ' ':
                    if (key || i == 0)
                        b.append('\\');
                    b.append(c);
                    break;
                default:
                    if (c < 0x20)
                        b.append(String.format("\\u%04x", (int) c));
                    else
                        b.append(c);
            }
        }
        return b.toString();
    }

    /** An output stream returned by OpenOutput. */
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    /** Writes text (UTF-8) to an output stream. */
    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), 4096));
        }

        public void Write(String text) throws IOException {
            getObject().write(text);
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text);
            getObject().write('\n');
        }

        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
