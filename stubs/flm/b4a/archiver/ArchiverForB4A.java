/*
 * Stand-in for the Archiver library's ArchiverForB4A (not served by any registry): zips files with
 * java.util.zip, written from this project's caller (tripviewer.java).
 */
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArchiverForB4A {
    /**
     * Zips dir/files[i] into destDir/zipName and returns how many files were added. Raises
     * prefix_ZipProgression(number, fileName) after each file and prefix_ZipDone(success, count).
     */
    public int ZipFiles(BA ba, String dir, String[] files, String destDir, String zipName, String eventPrefix) {
        String progress = (eventPrefix + "_ZipProgression").toLowerCase(BA.cul);
        int count = 0;
        boolean success = true;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(destDir, zipName)))) {
            byte[] buf = new byte[8192];
            for (String name : files) {
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(new File(dir, name))) {
                    for (int n; (n = in.read(buf)) > 0;)
                        zip.write(buf, 0, n);
                }
                zip.closeEntry();
                count++;
                ba.raiseEventFromUI(null, progress, count, name);
            }
        } catch (Exception e) {
            success = false;
            BA.LogInfo("ZipFiles: " + e);
        }
        ba.raiseEventFromUI(null, (eventPrefix + "_ZipDone").toLowerCase(BA.cul), success, count);
        return count;
    }
}
