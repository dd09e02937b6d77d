/*
 * Reports and empties the app's cache. getTotalCacheSize adds up the bytes under the internal
 * cache directory, plus the external cache directory only when external storage is mounted, and
 * turns the total into text through formatSize. clearAllCache deletes those same two trees through
 * deleteRecursively. Every method is static and keeps no state between calls.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when the storage state string equals MEDIA_MOUNTED;
        // in any other state the total covers the internal cache alone.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
            size=size+getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

//清除应用内缓存
    public static void clearAllCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
            deleteRecursively(context.getExternalCacheDir());
        }
    }
//删除文件
    private static boolean deleteRecursively(File dir) {
        // Children are deleted depth-first before the directory itself, because a directory must
        // be empty to be deleted. The first child that fails ends the walk with false, and the
        // remaining entries stay on disk.
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        assert dir != null;
        return dir.delete();
    }
//获得文件大小
    public static long getFolderSize(File file){

        long size = 0;
        // If listing or summing throws, the exception is caught and the bytes counted up to that
        // point are returned. For example, listFiles returns null for a plain file or an
        // unreadable folder, so the result can be a partial total rather than an error.
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
//格式化大小
    public static String formatSize(double size) {
        // Each unit divides the previous one by 1024 and keeps two decimals, rounded half-up. For
        // 1536000 bytes: kbsize is 1500, mbsize is about 1.46 and gbsize is below 1, so the result
        // is "1.46m". Anything under 1024 bytes gives "0k".
        double kbsize = size/1024;
        if(kbsize<1){
            return "0k";
        }
        double mbsize = kbsize/1024;
        if (mbsize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(kbsize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString() + "k";
        }
        double gbsize = mbsize/1024;
        if (gbsize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(mbsize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString() + "m";
        }
        double tbsize = gbsize/1024;
        if (tbsize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(gbsize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString()+"GB";
        }
        BigDecimal bg = new BigDecimal(tbsize).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString()+"TB";
    }
}
