/*
 * Measures a file or, recursively, a folder tree in bytes and converts the total to B, KB, MB or
 * GB with 1024-based units.
 */
package com.cynolor.app.base.util;

import java.io.File;

public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of all files under a folder, in the given unit (1 B, 2 KB, 3 MB, 4 GB).
     * A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        // A path that does not exist is not a directory, and File.length gives 0 for it.
        long blockSize = file.isDirectory() ? getFileSizes(file) : file.length();
        return formatFileSize(blockSize, sizeType);
    }

    private static long getFileSizes(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null when the folder cannot be read, which counts as empty.
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            // Recurses into subfolders; a folder entry adds only the sizes of what it contains.
            size += f.isDirectory() ? getFileSizes(f) : f.length();
        }
        return size;
    }

    private static double formatFileSize(long fileS, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                // Dividing by a double keeps the fraction, e.g. 1536 bytes gives 1.5.
                return fileS / 1024d;
            case SIZETYPE_MB:
                return fileS / 1048576d;
            case SIZETYPE_GB:
                return fileS / 1073741824d;
            case SIZETYPE_B:
            // Unknown type codes fall back to bytes.
            default:
                return fileS;
        }
    }
}
