/*
 * Drives the home screen's requests and its two pop-ups, an activity banner dialog and a system
 * notice dialog. requestData returns early unless a user is logged in; otherwise it fills the
 * shared params for each code and passes them to the MainModel from createModel. showBanner opens
 * the banner dialog for the first child when that child is set to pop out. If its reminder box is
 * ticked, the image or the close control posts request 5 before dismissing. Either control of the
 * notice dialog posts request 3 and dismisses it, and that dismissal then posts request 4.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.ActiviityBannerBean;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.newmvp.model.MainModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.ConvertDialogFragment;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.List;
import java.util.Map;

public class HomeBannerPresenter extends BasePresenter {
    /**
     * Host activity used for the dialogs, the fragment manager, intents and the VIP lookup.
     */
    private final NewMainActivity activity;

    @Override
    public MainModel createModel(Activity self) {
        return newModel(self);
    }

    public HomeBannerPresenter(NewMainActivity activity) {
        super(activity);
        this.activity = activity;

    }

    /**
     * Writes the current login fields, including the phone number, to the error log under the tag
     * Native. It sends no request.
     */
    public void logAppInfo() {
        Logger.logError("Native", "appName:" + userLoginInfo.getAppName() +
                " , UserID:" + userLoginInfo.getUserID() +
                ", AppEName:" + userLoginInfo.getAppEName() +
                ", AppID:" + userLoginInfo.getAppID() +
                ", UserPhone:" + userLoginInfo.getUserPhone() +
                ", AppVnname:" + userLoginInfo.getAppVnName() +
                " ,AppVn:" + userLoginInfo.getAppVn());
    }

    @Override
    public void requestData(int requestCode, Map map) {
        // Every code, including the dialog-triggered 3 and 5, is dropped without notice when no
        // user is logged in.
        if (!UserInfoManager.getInstance(MyApplication.getContext()).isLoggedIn()) {
            return;
        }
        switch (requestCode) {

            case 1:
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                params.put("channelID", "1");
                ((MainModel) model).requestData(1, params);
                break;

            case 2:
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                params.put("channelID", "1");
                // channelID goes as the string "1", while vip is the number 0.
                params.put("vip", 0);
                ((MainModel) model).requestData(2, params);
                break;
            case 3:
                ((MainModel) model).requestData(3, map);
                break;
            case 4:
                params.clear();
                params.put("guid", userLoginInfo.getGuid());
                params.put("appID", userLoginInfo.getAppID());
                params.put("telePhone", userLoginInfo.getUserPhone());
                params.put("noticeType", "2");
                params.put("agentCode", 9131);
                params.put("isAndroid", 2);
                // vip is read from UserInfoManager at request time, not from userLoginInfo.
                params.put("vip", UserInfoManager.getInstance(activity).getVipLevel());
                // vname and isNew are fixed values sent with every code 4 request.
                params.put("vname","1,1,1");
                params.put("isNew",0);
                ((MainModel) model).requestData(4, params);
                break;
            case 5:
                ((MainModel) model).requestData(5, map);
                break;
        }
    }

    public MainModel newModel(Activity self) {
        return new MainModel(self, this);
    }

    public void showBanner(List<ActiviityBannerBean.DataBean.ChildBean> child) {
        // child must not be empty, because get(0) throws before isValid runs; only the first child
        // is ever considered.
        ActiviityBannerBean.DataBean.ChildBean childBean = child.get(0);
        if (CommonUtil.isValid(childBean)) {
            // popOut 1 is the only value that opens the dialog; any other value shows nothing.
            if (childBean.getPopOut() == 1) {
                new ConvertDialogFragment().withLayout(R.layout.activity_dialog)
                        .withConvertListener((viewHolder, dialogFragment) -> {
                            // Views are bound inside the convert callback, which supplies the view
                            // holder for the inflated layout.
                            bindBannerDialog(childBean, viewHolder, dialogFragment);
                        })
                        .showIn(activity.getSupportFragmentManager());
            }
        }

    }

    private void bindBannerDialog(ActiviityBannerBean.DataBean.ChildBean childBean, ConvertDialogFragment.ConvertViewHolder viewHolder, ConvertDialogFragment dialogFragment) {
        LinearLayout ll_hiht = (LinearLayout) viewHolder.findView(R.id.activite_dialog_hiht);
        ImageView iv_hiht = (ImageView) viewHolder.findView(R.id.activite_dialog_hiht_iv);
        // The reminder row is made visible only when notHint is 1; otherwise it keeps the
        // visibility set in the layout.
        if (childBean.getNotHint() == 1) {
            ll_hiht.setVisibility(View.VISIBLE);
        }
        // The row's tag holds the checked state as a Boolean, and a null tag reads as unchecked.
        ll_hiht.setOnClickListener(v -> {
            toggleCheck(ll_hiht, iv_hiht, v);
        });
        viewHolder.loadImage(R.id.activite_example_bg, childBean.getImgUrl()).setOnClickListener(R.id.activite_example_bg, v -> {
            onBannerClick(ll_hiht, childBean, dialogFragment, v);
        }).setOnClickListener(R.id.activite_example_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same check as in onBannerClick: with the box ticked, request 5 sends
                // the banner's managementID before the dialog closes.
                Boolean checked = (Boolean) ll_hiht.getTag();
                if (checked != null && checked) {
                    params.clear();
                    params.put("appID", userLoginInfo.getAppID());
                    params.put("guid", userLoginInfo.getGuid());
                    params.put("userName", userLoginInfo.getUserPhone());
                    params.put("managementID", childBean.getManagementID());
                    params.put("agentCode", 9131);
                    requestData(5, params);
                }
                // The dialog closes whether or not the box was ticked.
                dialogFragment.dismiss();
            }
        });
    }

    /**
     * Flips the Boolean tag and swaps the icon to match, so the first click on a null tag sets it
     * to true and shows the selected image.
     */
    private static void toggleCheck(LinearLayout ll_hiht, ImageView iv_hiht, View v) {
        Boolean checked = (Boolean) ll_hiht.getTag();
        if (checked != null && checked) {
            iv_hiht.setImageDrawable(CommonUtil.getDrawable(R.drawable.activite_dialog_hiht_unselected));
            ll_hiht.setTag(false);
        } else {
            iv_hiht.setImageDrawable(CommonUtil.getDrawable(R.drawable.activite_dialog_hiht_selected));
            ll_hiht.setTag(true);
        }
    }

    private void onBannerClick(LinearLayout ll_hiht, ActiviityBannerBean.DataBean.ChildBean childBean, ConvertDialogFragment dialogFragment, View v) {
        Boolean checked = (Boolean) ll_hiht.getTag();
        if (checked != null && checked) {
            params.clear();
            params.put("appID", userLoginInfo.getAppID());
            params.put("guid", userLoginInfo.getGuid());
            params.put("userName", userLoginInfo.getUserPhone());
            params.put("managementID", childBean.getManagementID());
            params.put("agentCode", 9131);
            requestData(5, params);
        }
        // A valid androidKey takes priority: the event is sent and no page is opened.
        if (CommonUtil.isValid(childBean.getAndroidKey())) {
            ToolsUtil.onEvent(activity, childBean.getAndroidKey());
            dialogFragment.dismiss();
            return;
        }
        // Opens RechargeDetailActivity with type 4, passing the first valid link as imageUrl in
        // the order jumpUrl, btnlinks, linkUrl, outUrl. If none is valid, no activity starts, but
        // the dialog still closes.
        Intent intent = new Intent(activity, RechargeDetailActivity.class);
        intent.putExtra("TITLE", childBean.getTitle());
        intent.putExtra("type", 4);

        if (CommonUtil.isValid(childBean.getJumpUrl())) {
            intent.putExtra("imageUrl", childBean.getJumpUrl());
            activity.startActivity(intent);
        } else if (CommonUtil.isValid(childBean.getBtnlinks())) {
            intent.putExtra("imageUrl", childBean.getBtnlinks());
            activity.startActivity(intent);
        } else if (CommonUtil.isValid(childBean.getLinkUrl())) {
            // getLinkUrl's value is cast here, so it must be a String.
            intent.putExtra("imageUrl", (String) childBean.getLinkUrl());
            activity.startActivity(intent);
        } else if (CommonUtil.isValid(childBean.getOutUrl())) {
            intent.putExtra("imageUrl", childBean.getOutUrl());
            activity.startActivity(intent);
        }
        dialogFragment.dismiss();
    }

    public void showNotifyDialog(System_MessagesBean.DataBean bean) {
        // Inflated without a parent; the dialog attaches the view through setView.
        View view = View.inflate(activity, R.layout.dialog_notify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // show() both creates and displays the dialog, returning the instance that the click
        // listener later dismisses.
        final AlertDialog dialog = builder.show();
        // Replaces the default dialog window background with transparent, so only the inflated
        // layout's drawing is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView iv = view.findViewById(R.id.system_backend_iv);
        iv.setImageDrawable(createDialogIcon());
        ImageView closeIcon = view.findViewById(R.id.dial_iv_close);
        Button know = view.findViewById(R.id.dial_btn_know);
        TextView title = view.findViewById(R.id.dial_tv_title);
        TextView content = view.findViewById(R.id.dial_tv_content);
        title.setText(bean.getTitle());
        content.setText(bean.getContent());
        // One listener serves both the close icon and the button, so both send request 3 with the
        // announcementID and then close.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                params.clear();
                params.put("guid", userLoginInfo.getGuid());
                params.put("appID", userLoginInfo.getAppID());
                params.put("channelID", "1");
                params.put("announcementID", bean.getAnnouncementID());
                requestData(3, params);
                // The dismiss listener is set only here, just before dismissing. So request 4
                // follows only a click on one of the two controls, and closing the dialog any
                // other way does not send it.
                dialog.setOnDismissListener(di -> {
                    onDismiss(di);
                });
                dialog.dismiss();
            }

            private void onDismiss(DialogInterface dialogInterface) {
                // A null map is safe because code 4 builds its own params and never reads the
                // argument.
                requestData(4, null);
            }
        };
        closeIcon.setOnClickListener(listener);
        know.setOnClickListener(listener);
    }

    private RoundedBitmapDrawable createDialogIcon() {
        Resources resources = MyApplication.getContext().getResources();
        // The getDimension value is treated as dp and converted to pixels for the current density
        // to give the corner radius.
        final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.mipmap.system_back));
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CommonUtil.getDimension(R.dimen.dp_2), resources.getDisplayMetrics()));
        return drawable;
    }
}
