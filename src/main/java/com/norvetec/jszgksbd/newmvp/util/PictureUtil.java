/*
 * Runs the avatar flow: it opens the camera or gallery, turns the picked result into a URI, opens
 * a 300 by 300 square crop, then decodes the cropped image, saves it as a JPEG under an
 * external-storage head directory and uploads it. takePhoto and cropPhoto write into HEAD_DIR,
 * which createHeadDir creates. The shared state is the preference entry HEAD_URI_KEY: setPicToView
 * writes the saved file path there and loadHeadIcon reads it back. File paths handed to other apps
 * become FileProvider content URIs from Android N and file URIs below it, except in cropPhoto,
 * which always uses a file URI.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.presenter.MyPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PictureUtil {
    private static final String TAG = "PictureUtil";
    /**
     * Computed once at class load from the external storage root. The camera file, crop.jpg and
     * the Icon subfolder all sit under it.
     */
    private static final String HEAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "yuekao/head";
    private static final String HEAD_ICON_FILE_NAME = "user_head_icon.jpg";
    /**
     * setPicToView stores the saved avatar's full file path under this key, and loadHeadIcon reads
     * it back.
     */
    private static final String HEAD_URI_KEY = "user_head_uri";
    /**
     * Used only by loadHeadIcon, which calls setState(-1) when an upload returns a non-null
     * result.
     */
    private final MyPresenter presenter;

    public PictureUtil(MyPresenter presenter) {
        this.presenter = presenter;
    }

    public String getHeadDir() {
        return HEAD_DIR;
    }

    /**
     * 拍照
     * @param activity 当前Activity
     * @param code 如果拍照成功，通过onActivityResult回调时的requestCode
     */
    public void takePhoto(Activity activity, int code) {
        Intent intentCapture;
        // The camera writes into this fixed file, replacing any earlier capture. Its directory
        // must already exist, so createHeadDir should have run.
        File file= new File(getHeadDir(), HEAD_ICON_FILE_NAME);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // ★ 要求7.0以上android手机摄像头权限问题
            intentCapture = new Intent("android.media.action.IMAGE_CAPTURE");
            intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(activity, "com.norvetec.jszgksbd.fileProvider", file);
        } else {
            intentCapture = new Intent("android.media.action.IMAGE_CAPTURE");
            imageUri = Uri.fromFile(file);
        }

        // EXTRA_OUTPUT sends the full picture to imageUri. The caller therefore finds it at
        // HEAD_DIR/user_head_icon.jpg when onActivityResult arrives with this code.
        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Logger.logError(TAG,"before take photo"+imageUri.toString());
        activity.startActivityForResult(intentCapture, code);
    }


    public void pickPhoto(Activity activity, int code) {
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setType("image/*");
        activity.startActivityForResult(intentPick, code);
    }
    /**
     * 在选择相册获取图片后，需要在onActivityForResult()的回调中，调用此方法，
     * 来获取图片资源的路径
     * @param mContext 当前上下文
     * @param intent 在onActivityForResult()回调中的intent
     * @return 图片资源的路径
     */
    public Uri resolveUri(Context mContext, Intent intent) {
        Uri uri = intent.getData();
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Document URIs carry a document ID instead of a path, so the authority decides which
            // table the ID is looked up in.
            if (DocumentsContract.isDocumentUri(mContext, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                //MediaPicture store
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document IDs have the form "image:1234". The part after the colon is
                    // the MediaStore _ID, so the selection becomes "_id=1234".
                    String id = docId.split(":")[1]; //Separated actual image ID
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    path = queryDataPath(mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    try {
                        // The downloads document ID is parsed as a numeric row ID and appended to
                        // the public downloads URI. A non-numeric ID throws NumberFormatException,
                        // leaves path null, and the original URI is returned.
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docId));
                        path = queryDataPath(mContext, contentUri, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            }//MediaPicture
            else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // A content URI that is not a document URI is queried directly for its DATA
                // column.
                path = queryDataPath(mContext, uri, null);
            }//File uri
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
        } else {
            // Below KitKat the picker hands back a content URI, which is queried directly.
            path = queryDataPath(mContext, intent.getData(), null);
        }

        // If no file path was found, the picker's own URI is returned unchanged. Otherwise the
        // path is re-wrapped below.
        if (path == null) {
            return uri;
        }
        File file = new File(path);
        Uri uri1 ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException if the path is not under a directory
            // configured for this provider authority.
            uri1 = FileProvider.getUriForFile(mContext, "com.norvetec.jszgksbd.fileProvider", file);
        } else {
            uri1 = Uri.fromFile(file);
        }
        return uri1;
    }

    /**
     * Reads the DATA column of the first row only. It returns null if the cursor is null, has no
     * rows or lacks the column, and it closes any non-null cursor.
     */
    private String queryDataPath(Context context,Uri mUri,String selection) {
        Cursor cursor = context.getContentResolver().query(mUri,null,selection,null,null);
        String path = null;
        if(cursor != null){
            if(cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 创建存储头像的路径以及文件的而外目录
     */
    public void createHeadDir() {
        // Does nothing when external storage is not mounted. mkdirs also returns false when the
        // directory already exists, so every call after the first logs the failure message.
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(getHeadDir());
            if(dir.mkdirs()){
                Logger.logError(TAG,"download->文件夹创建成功");
            }else{
                Logger.logError(TAG,"download->文件夹创建失败");
            }
        }
    }

    /**
     * 调用系统裁剪工具进行图片裁剪并保存
     * @param uri 图片路径
     * @param activity 当前Activity
     * @param code 如果裁剪成功，通过onActivityResult回调时的requestCode
     */
    public void cropPhoto(Uri uri, Activity activity, int code) {
        Logger.logError(TAG,"Uri = " + uri.toString());
        // Any crop.jpg left from an earlier crop is deleted first, so the crop app writes a new
        // file.
        File file =  new File(PictureUtil.this.getHeadDir(),"crop.jpg");
        Uri cropUri;
        try {
            if (file.exists()) {
                file.delete();
                Logger.logError(TAG,"delete");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The output target is a file URI on every version. The input uri can be a content URI,
        // which gets the read grant below.
        cropUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果大于等于7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");

        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        //aspectX aspectY 是宽高的比例，这里设置为1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the result goes to the EXTRA_OUTPUT file instead of arriving as
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        Logger.logError(TAG, "cropUri = " + cropUri.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // no face detection
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, code);
    }

    /**
     * 将图片保存到本地，并将图片的硬盘路径存放到SharePreference中，
     * 最后调用loadHeadIcon
     * @param picUri 图片在手机上的路径
     * @param picView 显示头像的ImageView
     * @param activity 当前Activity
     */
    public void setPicToView(Uri picUri,ImageView picView, Activity activity) {

        // A null uri does nothing at all: no save, no upload and no default icon.
        if(picUri != null){
            Bitmap bitmap = null;
            InputStream cropPicInputStream = null;
            try {
                cropPicInputStream=activity.getContentResolver().openInputStream(picUri);

                // decodeStream returns null for undecodable data. A missing source throws
                // FileNotFoundException, which is logged and also leaves bitmap null. Either way
                // the method returns before touching storage.
                bitmap = BitmapFactory.decodeStream(cropPicInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (cropPicInputStream != null) {
                    try {
                        cropPicInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmap == null) {
                return;
            }
            if(Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The saved copy goes to HEAD_DIR/Icon, apart from the camera file, even though
                // both use the same file name.
                File dirFile = new File(HEAD_DIR, "Icon");
                if(!dirFile.exists()) {
                    if(dirFile.mkdirs()){
                        Logger.logError(TAG,"in setPicToView->文件夹创建成功");
                    }else{
                        Logger.logError(TAG,"in setPicToView->文件夹创建失败");
                    }
                }
                File file = new File(dirFile, HEAD_ICON_FILE_NAME);
                //存储完整路径
                PreferenceUtil.getInstance().putString(HEAD_URI_KEY,file.getPath());

                FileOutputStream bos = null;
                try {
                    bos  = new FileOutputStream(file);

                    // Quality 100 re-encodes the whole decoded bitmap with the least JPEG
                    // compression.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs even when storage was not mounted. In that case loadHeadIcon shows the default
            // drawable.
            loadHeadIcon(picView);
        }

    }

    /**
     * Static, so all PictureUtil instances share it. Each upload replaces it with a new
     * UploadHelper.
     */
    private static UploadHelper uploader;
    /**
     * 上传本地头像，没有时显示默认头像
     */
    public void loadHeadIcon(ImageView headIcon){
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            String uriString = PreferenceUtil.getInstance().getString(HEAD_URI_KEY);

            if(new File(uriString).exists()){
                // 图片上传
                uploader = new UploadHelper();
                String result = uploader.uploadAvatar(uriString);
                if (result!=null){
                    presenter.setState(-1);
                }
                Logger.logError(TAG,"上传成功+"+result);
            }else {
                Logger.logError(TAG,"no file");
                headIcon.setImageResource(R.drawable.ic_head_weixiao);
            }

        }else{
            Logger.logError(TAG,"no SD card");
            headIcon.setImageResource(R.drawable.ic_head_weixiao);
        }
    }
}
