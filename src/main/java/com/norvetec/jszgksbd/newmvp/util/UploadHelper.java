/*
 * Sends avatar requests through CommonHttpUtils with the logged-in user's guid. uploadAvatar posts
 * a multipart form and waits for the reply on the calling thread. downloadAvatar posts a JSON body
 * from a new thread and hands the decoded picture to a Handler.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Uploads the user's own avatar picture and fetches it back.
 */
public class UploadHelper {

    private static String guid() {
        // Reads the guid from the stored login info on each call, so both requests carry whichever
        // user is logged in at that moment.
        return UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo().getGuid();
    }

    /** Sends the picture as multipart/form-data; returns the server's reply, or null when the upload failed. */
    public String uploadAvatar(String localFilePath) {
        File file = new File(localFilePath);
        // The file part is labelled image/jpeg whatever the file's actual format.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("guid", String.valueOf(guid()))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // The multipart content type carries the boundary string that separates the parts, so it
        // is taken from the built body. Try-with-resources closes the reply.
        try (ResponseBody reply = CommonHttpUtils.send(CommonHttpUtils.baseUrl() + "api/uploadAvatar", body.contentType().toString(), body)) {
            String json = reply.string();
            // A reply without a status reads as 0 and returns null, the same as a failed upload.
            return new JSONObject(json).optInt("status") == 200 ? json : null;
        } catch (Exception e) {
            Logger.logError("UploadHelper", e);
            return null;
        }
    }

    /** Fetches the uploaded avatar off the UI thread and posts it to handler as the message's Bitmap obj. */
    public void downloadAvatar(final Handler handler) {
        // The body is built on the caller's thread, so the guid is read before the new thread
        // starts.
        final RequestBody body = CommonHttpUtils.jsonBody(Collections.<String, Object>singletonMap("guid", guid()));
        new Thread(() -> {
            try (ResponseBody reply = CommonHttpUtils.send(CommonHttpUtils.baseUrl() + "api/downloadAvatar", "application/json", body)) {
                Bitmap bitmap = BitmapFactory.decodeStream(reply.byteStream());
                // A reply that does not decode as an image sends no message, so the handler hears
                // nothing when the download fails. A successful decode arrives with what set to 0.
                if (bitmap != null) {
                    handler.sendMessage(handler.obtainMessage(0, bitmap));
                }
            } catch (IOException e) {
                Logger.logError("UploadHelper", e);
            }
        }).start();
    }
}
