/*
 * String helpers for files: extension and name extraction from paths, MIME lookup built on the
 * extension, human-readable size text, and a storage root directory for the app. getMimeType
 * depends on getExtension, and the one-argument formatSize delegates to the Auto unit.
 */
package com.qiyukf.unicorn.filetransfer;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtil {
    // 文件工具类
    public static String getExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // The last dot wins, so "archive.tar.gz" gives "gz"; a trailing dot as in "file." or
            // no dot at all gives the empty string.
            int i = filename.lastIndexOf('.');

            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return "";
    }

    public static String getFileName(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            int position = filePath.lastIndexOf('/');
            if ((position > -1) && (position < (filePath.length() - 1))) {
                return filePath.substring(position + 1);
            }
        }
        // Null, empty, or a path ending in '/' comes back unchanged, e.g. "dir/sub/" returns
        // "dir/sub/".
        return filePath;
    }

    public static String getMimeType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String ext = getExtension(fileName);
        String type = null;
        if (!TextUtils.isEmpty(ext)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(ext);
        }
        // The result can be null when the platform map has no entry and the extension is not
        // "aac", the only hand-added mapping.
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.equals(ext, "aac")) {
                type = "audio/aac";
            }
        }
        Log.i("FileUtil", "fileName:" + fileName + " type:" + type);
        return type;
    }

    public enum SizeUnit {
        Byte,
        KB,
        MB,
        GB,
        TB,
        Auto,
    }

    public static String formatSize(long size) {
        return formatSize(size, SizeUnit.Auto);
    }

    public static String formatSize(long size, SizeUnit sizeUnit) {
        if (sizeUnit == SizeUnit.Auto) {
            // Thresholds compare against powers of 1024 as doubles; negative sizes fall through to
            // Byte.
            if (size < 1024.0) {
                sizeUnit = SizeUnit.Byte;
            } else if (size < 1024 * 1024.0) {
                sizeUnit = SizeUnit.KB;
            } else if (size < 1024 * 1024 * 1024.0) {
                sizeUnit = SizeUnit.MB;
            } else if (size < 1024 * 1024 * 1024 * 1024.0) {
                sizeUnit = SizeUnit.GB;
            } else {
                sizeUnit = SizeUnit.TB;
            }
        }
        switch (sizeUnit) {
            case KB:
                // KB truncates to a whole number, so 1536 gives "1 KB", while larger units keep
                // one decimal, e.g. 1572864 gives "1.5 MB".
                return String.format(Locale.US, "%d KB", (int) (size / 1024.0));
            case MB:
                return String.format(Locale.US, "%.1f MB", size / (1024 * 1024.0));
            case GB:
                return String.format(Locale.US, "%.1f GB", size / (1024 * 1024 * 1024.0));
            case TB:
                return String.format(Locale.US, "%.1f TB", size / (1024 * 1024 * 1024 * 1024.0));
            default:
                return size + " B";
        }
    }

    /**
     * 获取文件的缓存目录
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath;
        // Uses the app-specific external files directory plus a "com.qiyukf.unicorn/" subfolder
        // when available, otherwise the shared external storage root plus the package name; only
        // the first form ends with a slash.
        if (context.getExternalFilesDir(null) != null) {
            File f = context.getExternalFilesDir(null);
            if (f == null) {
                storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
            } else {
                storageRootPath = f.getAbsolutePath()
                        .concat("/").concat("com.qiyukf.unicorn/");
            }
        } else {
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }
}
