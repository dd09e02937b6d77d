/*
 * Measures, formats and deletes files through one lazily created instance. getCacheSize and
 * clearCache walk the internal cache and, only when external storage is mounted, the external
 * cache; sizes come back as KB/MB/GB/TB text. deletePath removes a single file or a whole
 * directory tree by path and reports every outcome through Logger. Apart from the static instance
 * there are no fields that change, so each method works from its arguments alone.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    private static final String TAG = "FileUtils";
    private static FileUtils instance;

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        // Every call takes the class lock before checking, so concurrent first calls still create
        // the instance at most once.
        synchronized (FileUtils.class) {
            if(instance == null) {
                instance = new FileUtils(); //初始化实例
            }
        }
        return instance;
    }

    public String getCacheSize(Context context){
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            size=size+getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false.
     * Otherwise the result is whether the directory or file itself was deleted.
     */
    private boolean deleteRecursively(File dir) {
        if (dir!=null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                boolean success = deleteRecursively(child);
                if (!success) {
                    return false;
                }
            }
        }
        assert dir != null;
        return dir.delete();
    }



    public long getFolderSize(File file){
        // A missing path counts as 0 bytes. A plain file gives its own length, and a directory
        // gives the sum of every file anywhere below it.
        if (!file.exists()){
            return 0;
        }
        long size = 0;
        if(file.isDirectory()) {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        }else{
            size = file.length();
        }
        return size;
    }

    public String formatSize(double size) {
        // Uses the same 1024 steps and half-up rounding to two places as CacheUtils, but with
        // upper-case units. For example, 2048 bytes gives kbSize 2.0 and mbSize below 1, so the
        // result is "2.00KB". Under 1024 bytes the result is "0KB".
        double kbSize = size/1024;
        if(kbSize<1){
            return  "0KB";
        }
        double mbSize = kbSize/1024;
        if (mbSize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(kbSize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString() + "KB";
        }
        double gbSize = mbSize/1024;
        if (gbSize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(mbSize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString() + "MB";
        }
        double tbSize = gbSize/1024;
        if (tbSize < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(gbSize)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bg.toPlainString()+"GB";
        }
        BigDecimal bg = new BigDecimal(tbSize).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString()+"TB";
    }


    public boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 删除指定路径的文件或文件夹
     * @param path 文件或文件夹路径
     * @return 删除成功返回true，失败返回false
     */
    public boolean deletePath(String path) {
        try {
            File file = new File(path);
            // A path that does not exist is logged and returns false rather than throwing. Any
            // exception raised during the delete is logged and also becomes false.
            if (!file.exists()) {
                Logger.logInfo(TAG, "失败-文件/文件夹不存在: " + path);
                return false;
            }

            if (file.isFile()) {
                return deleteFile(file);
            } else {
                return deleteDirectory(file);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 删除单个文件
     * @param file 文件对象
     * @return 删除成功返回true，失败返回false
     */
    private boolean deleteFile(File file) {
        // Existence and kind are checked again here, so a path that changed after deletePath
        // checked it is logged and reported as false.
        if (file.exists() && file.isFile()) {
            boolean result = file.delete();
            if (result) {
                Logger.logInfo(TAG, "成功-单文件删除: " + file.getAbsolutePath());
            } else {
                Logger.logInfo(TAG, "失败-单文件删除: " + file.getAbsolutePath());
            }
            return result;
        }
        Logger.logInfo(TAG, "失败-文件不存在: " + file.getAbsolutePath());
        return false;
    }

    /**
     * 删除目录
     * @param dir 目录对象
     * @return 删除成功返回true，失败返回false
     */
    private boolean deleteDirectory(File dir) {
        String dirPath = dir.getAbsolutePath();
        // The trailing separator only affects the path text written to the log; the File being
        // deleted is not changed.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            boolean success = true;
            // 删除目录下的所有文件和子目录
            for (File file : files) {
                // 删除文件
                if (file.isFile()) {
                    success = deleteFile(file);
                    if (!success) break;
                }
                // 递归删除子目录
                else if (file.isDirectory()) {
                    success = deleteDirectory(file);
                    if (!success) break;
                }
            }
            if (!success) {
                Logger.logInfo(TAG, "失败-目录删除");
                return false;
            }
            // 删除当前目录
            if (dir.delete()) {
                Logger.logInfo(TAG, "成功-目录删除: " + dirPath);
                return true;
            } else {
                Logger.logInfo(TAG, "失败-目录删除: " + dirPath);
                return false;
            }
        }
        Logger.logInfo(TAG, "失败-目录不存在: " + dirPath);
        return false;
    }
}
