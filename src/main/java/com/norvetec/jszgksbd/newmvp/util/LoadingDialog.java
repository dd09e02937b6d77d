/*
 * Displays a loading spinner with a message in an AlertDialog. setMessage edits the inflated
 * layout directly, so it can be called before or after show. show attaches that layout and sets
 * transparency and dim on the window. dismiss closes the dialog only when it is showing. The
 * layout is inflated from the application context, while the dialog itself uses the Context that
 * getInstance received.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;

/**
 * One dialog for the whole process, built from the Context passed in. It is rebuilt when a
 * different Context is passed.
 */
public class LoadingDialog {
    private static LoadingDialog instance;
    private  final AlertDialog dialog;
    private  final View contentView;
    private  final Context owner;

    public static LoadingDialog getInstance(Context context) {
        // The Context is compared by identity. Another Activity instance, even one of the same
        // class, therefore builds a new dialog. The check is repeated under the class lock so two
        // threads cannot both build one.
        if (instance == null || instance.owner != context) {
            synchronized (LoadingDialog.class) {
                if (instance == null || instance.owner != context) {
                    instance = new LoadingDialog(context);
                }
            }
        }
        return instance;
    }
    private LoadingDialog(Context context) {
        owner=context;
        dialog=new AlertDialog.Builder(context).create();
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        contentView=View.inflate(MyApplication.getContext(),R.layout.load_progressbar,null);
    }
    public LoadingDialog setMessage(String msg){
        TextView pg_message =contentView.findViewById(R.id.pg_message);
        pg_message.setText(msg);
        return this;
    }

    public void show(boolean unableTouch){
        if(dialog.isShowing()){
            return;
        }
        dialog.show();  // must show first
        // The window is read only after show has run, so the background and dim changes apply to
        // the window the dialog actually uses.
        Window window = dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // When unableTouch is true the area behind the dialog is not dimmed at all; otherwise it
        // is dimmed to half strength.
        if(unableTouch){
            lp.dimAmount = 0f;
        }else{
            lp.dimAmount = 0.5f;
        }
        window.setAttributes(lp);
        // Swapping in the layout after show replaces the AlertDialog's default content. A second
        // show while the dialog is still visible returns early, so the layout is attached once per
        // showing.
        dialog.setContentView(contentView);
    }
    public void dismiss(){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }


}
