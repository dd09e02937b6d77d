/*
 * Shows a share-promotion screen built from a ShareSellBean passed in the launching intent: its
 * detail image, plus a share button that is shown only for type 1. Clicks on the share and reward
 * buttons go through onViewClicked. That method first requires a logged-in user; otherwise it
 * offers a login prompt that opens WelcomeActivity. Sharing builds a web link card from the bean's
 * event link and opens the Umeng share panel, whose callbacks report success in a dialog and
 * failures in toasts. Share SDK results are forwarded in onActivityResult, and its resources are
 * released in onDestroy.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.ShareSellBean;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

public class ShareSellActivity extends SimpleActivity<BasePresenter> {
    /**
     * Event link from the bean, set in initData and read by buildShareWeb each time a share panel
     * is opened.
     */
    private String eventLink;
    @BindView(R.id.shareSell_share_tv)
    TextView share_tv;
    @BindView(R.id.shareSell_image)
    ImageView image;

    @Override
    public void initData() {
        // The intent must carry a Parcelable "bean" extra, because it is dereferenced without a
        // null check.
        ShareSellBean bean = getIntent().getParcelableExtra("bean");
        Glide.with(this).load(bean.getDetailImgLink()).into(image);
        setTitleText("邀请好友");
        eventLink=bean.getEventLink();
        // Only type 1 makes the share button visible and labels it with the bean's button text;
        // any other type leaves the button as the layout declares it.
        if (bean.getType()==1){
            share_tv.setVisibility(View.VISIBLE);
            share_tv.setText(bean.getBtnContent());
        }
    }


    private void openShare() {
        // The panel offers four platforms, and the listener runs against this activity, so its
        // success dialog uses ShareSellActivity.this as its context.
        new ShareAction(this)
                .withMedia(buildShareWeb())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Logger.logError(tag, "onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Logger.logError(tag, "onResult");
                        new CommonAlertDialog(ShareSellActivity.this)
                                .setTitle("分享成功")
                                .setConfirmButton("确定", null)
                                .show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // An error whose text contains "2008" gets its own toast; every other
                        // error gets the generic failure toast.
                        if (t.toString().contains("2008")) {
                            ToastUtil.showShort("暂未安装该软件");
                        } else {
                            ToastUtil.showShort("分享失败");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Logger.logError(tag, "onCancel" + platform.toString());
                    }
                })
                .open();

    }


    private UMWeb buildShareWeb() {
        // The shared card points at eventLink, so openShare must not run before initData has set
        // it.
        UMWeb web = new UMWeb(eventLink);
        web.setTitle("教资题库大派送");
        UMImage image = new UMImage(this, R.drawable.ic_launcher_share);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        web.setThumb(image);  //缩略图
        web.setDescription("示例应用，打造高效、智能教资学证软件，助力教资考试通关");//描述
        return web;
    }


    @OnClick({R.id.shareSell_share_tv, R.id.shareSell_reward_tv})
    public void onViewClicked(View view) {
        // The login check comes before the id dispatch, so both buttons need a logged-in user;
        // confirming the dialog calls initTitleBar with the dialog's view.
        if (!UserInfoManager.getInstance(this).isLoggedIn()) {
            new CommonAlertDialog(this)
                    .setTitle(getString(R.string.visitor_login_reminder))
                    .setConfirmButton(getString(R.string.define), this::initTitleBar)
                    .setCancelButton(getString(R.string.cancel), null)
                    .show();
            return;
        }
        if (view.getId() == R.id.shareSell_share_tv) {
            // When isFastClick returns true the click is dropped, so rapid repeated taps do not
            // open several share panels.
            if (!CommonUtil.isFastClick()) {
                openShare();
            }
        } else if (view.getId() == R.id.shareSell_reward_tv) {
            startActivity(new Intent(this, MyRewardActivity.class));
        }
    }


    /**
     * Confirm callback of the login prompt: the view argument is ignored, and WelcomeActivity is
     * started with INTENT_WELCOME set to 1.
     */
    private void initTitleBar(View obj) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("INTENT_WELCOME", 1);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver the listener callbacks for the
        // platform app it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity once the activity is being destroyed.
        UMShareAPI.get(this).release();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_sell;
    }


    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }



}
