/*
 * Turns numbered request types into parameter maps for WrittenModel, and loads a remote image as a
 * TextView background. requestData uses this.params, userLoginInfo and model inherited from
 * BasePresenter. For types 1, 4, 5 and 6 it replaces the caller's map with one built from the
 * login info. Type 3 passes the caller's map through unchanged, and type 2 is handed to the base
 * class.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.model.WrittenModel;

import java.util.Map;

public class WrittenPresenter extends BasePresenter {
    private static final String TAG = "WrittenPresenter";

    public WrittenPresenter(Activity activity) {
        super(activity);
    }


    /**
     * createModel goes through this method, so the model built for the presenter is a WrittenModel
     * bound to this presenter as its callback.
     */
    public WrittenModel newModel(Activity activity) {
        return new WrittenModel(activity, this);
    }

    @Override
    public MvpContract.ModelCallback createModel(Activity activity) {
        return newModel(activity);
    }


    @Override
    public void requestData(int methodType, Map params) {
        // A methodType with no case sends nothing.
        switch (methodType) {
            case 1:
            // Types 1 and 4 build the same map, with type fixed at 2, and ignore the params
            // argument.
            case 4:
                this.params.clear();
                this.params.put("guid", userLoginInfo.getGuid());
                this.params.put("appID", userLoginInfo.getAppID());
                this.params.put("type", 2);
                ((WrittenModel) model).requestData(methodType, this.params);
                break;
            case 2:
                // Unlike the other types, type 2 is handled entirely by BasePresenter.requestData.
                super.requestData(methodType, params);
                break;
            case 3:
                ((WrittenModel) model).requestData(methodType, params);
                break;
            case 5:
                this.params.clear();
                this.params.put("guid", userLoginInfo.getGuid());
                this.params.put("appID", userLoginInfo.getAppID());
                ((WrittenModel) model).requestData(methodType, this.params);
                break;
            case 6:
                this.params.clear();
                // Builds the inner operation map first; this uses the lowercase key "appid",
                // unlike the "appID" key in the cases above.
                this.params.put("appid", userLoginInfo.getAppID());
                this.params.put("notBuy", 1);
                // The map is serialized before the second clear below; reversing the order would
                // serialize an empty map.
                String json = GsonUtils.toJson(this.params);
                this.params.clear();
                this.params.put("guid", userLoginInfo.getGuid());
                this.params.put("appid", userLoginInfo.getAppID());
                // The outer map sends eventID 26 and carries the first map as a JSON string under
                // "operation"; for example it would hold {"appid":…, "notBuy":1}.
                this.params.put("eventID", 26);
                this.params.put("operation", json);
                ((WrittenModel) model).requestData(methodType, this.params);
                break;
        }
    }


    public void loadImageBackground(final Context context, final TextView textView, String image) {
        // The load is asynchronous, and only success is handled; until a bitmap arrives, or if
        // loading fails, the view keeps its current background.
        Glide.with(context)
                .asBitmap().load(image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Wraps the bitmap with the context's resources, so it is scaled for the
                        // display density before it is set as the background.
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                                resource);
                        textView.setBackground(drawable);
                    }
                });

    }
}
