/*
 * Unpacks a zip archive entry by entry into an output folder, refusing any entry whose resolved
 * path falls outside it, and streams each file through one shared 8 KB buffer.
 */
package com.zaldaria.androideasywin.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives (the downloaded game resources).
 */
public class ZipUtils {

    /** Unpacks every entry of the zip file into outDirPath, keeping the folders inside it. */
    public static void unzip(String zipPath, String outDirPath) throws IOException {
        File outDir = new File(outDirPath);
        // Resolved once, this canonical folder path is the prefix every entry's canonical path is
        // checked against.
        String outDirCanonical = outDir.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                // The added separator stops a sibling such as "out2" passing as inside "out"; an
                // entry like "../x" throws and ends the unzip, leaving earlier files written.
                if (!targetCanonical.equals(outDirCanonical)
                        && !targetCanonical.startsWith(outDirCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside the output folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parents are made here too, because an archive need not list folder entries
                    // before their files.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        copy(zip, out, buffer);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
