/*
 * Runs the "my" tab. initData reads login state from a MyPresenter, fills in the nickname and
 * study-day count for a logged-in user, builds two avatar popups and wires a menu whose positions
 * 0 to 6 open screens or actions. An avatar can come from several places. A preset icon picked in
 * the grid popup passes its index to presenter.setState, while onItemClick and onSelect show and
 * store the icon at a given index, or download an avatar when the index is -1. Camera and gallery
 * results arrive in onPhotoResult as request codes 5 and 6, and both are sent on to a crop that
 * returns as code 7. A shown popup dims the host window to half alpha, and dismissing it restores
 * full alpha. Guests get a login dialog or are sent to WelcomeActivity.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.ui.base.BaseFragment;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.contract.PlayerContract;
import com.norvetec.jszgksbd.newmvp.bean.ShareSellBean;
import com.norvetec.jszgksbd.newmvp.presenter.MyPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.MyMsgActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.MyRewardActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.PersonalInfoActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.SettingActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.ShareSellActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.UpdateLogActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.VideoDownloadActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.MyHeadAdapter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.MenuListAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.PictureUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.newmvp.util.UploadHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的页面
 */

public class MyFragment extends BaseFragment implements View.OnClickListener, PlayerContract.PlayerView {

    private static final String LOG_TAG = "MyFragment=";
    /**
     * 启动个人信息页面
     */
    private int personalInfoRequestCode = 1;

    /**
     * These view fields are set by MyFragment_ViewBinding and are null again after it unbinds.
     */
    @BindView(R.id.upMy_head_iv)
    ImageView mHead_iv;
    @BindView(R.id.upMy_share_img)
    ImageView share_img;
    @BindView(R.id.upMy_shareReward_img)
    ImageView reward_img;
    @BindView(R.id.upMy_listView)
    NoScrollListView listView;
    @BindView(R.id.upMy_name_tv)
    TextView name_tv;
    @BindView(R.id.upMy_days_tv)
    TextView days_tv;
    @BindView(R.id.upMy_head_group)
    Group head_group;
    @BindView(R.id.upMy_headLogin_tv)
    TextView headLogin_tv;

    private MenuListAdapter menuAdapter;
    private MyPresenter presenter;
    /**
     * This is created in initData only for a logged-in user; downloadAvatar delivers its bitmap to
     * headHandler.
     */
    private UploadHelper bitmapLoader;

    /**
     * Both popups are built once in initPopups, only for a logged-in user, and reused each time
     * they are shown.
     */
    private PopupWindow headPopup;
    private PopupWindow systemPopup;
    /**
     * The host is cast to NewMainActivity in initData, so any other host activity throws a
     * ClassCastException there.
     */
    private NewMainActivity activity;
    /**
     * The camera writes into this file inside photoHelper.getHeadDir(). Case 5 of
     * onPhotoResult reads it back from there.
     */
    private static final String HEAD_FILE_NAME = "user_head_icon.jpg";
    /**
     * Owns the head directory that the camera and crop files use. It exists only after initData
     * has run for a logged-in user.
     */
    private PictureUtil photoHelper;
    /**
     * Case 7 of onPhotoResult reads the cropped image from this name inside the head directory.
     */
    private static final String CROP_FILE_NAME = "crop.jpg";
    private static final String SHARE_URL = "https://android.myapp.com/myapp/detail.htm?apkName=com.norvetec.jszgksbd";
    /**
     * Stays null until showShareSell runs; the share image click hands it to ShareSellActivity as
     * the "bean" extra.
     */
    private ShareSellBean shareSellBean;

    @Override
    public View createView() {
        return inflateLayout(R.layout.fragment_upmy);
    }

    @Override
    public void initData() {
        super.initData();

        activity = (NewMainActivity) getActivity();
        // The presenter is created whether or not the user is logged in, because onResume and the
        // menu handler call it in both cases.
        presenter = new MyPresenter((NewMainActivity) getActivity(), this);
        //是否已经登录
        if (presenter.isLogin()) {
            UserLoginBean.UserLoginInfo userInfo = presenter.getUserLoginInfo();
            name_tv.setText(userInfo.getNickName());
            // For a count of 12, the HTML renders as 学习天数 12 天 with the number in the font colour.
            String s = "学习天数<font color='#1EC387'> " + userInfo.getStudyDayCount() + " </font>天";
            days_tv.setText(Html.fromHtml(s));
            bitmapLoader = new UploadHelper();
            photoHelper = new PictureUtil(presenter);
            // The head directory is created before the popups exist; onClick creates it again
            // before each camera or gallery action.
            photoHelper.createHeadDir();

            presenter.start();
            initPopups();
        } else {
            // Guests see the login text in place of the avatar, name and day group, and none of
            // the avatar helpers or popups are created.
            head_group.setVisibility(View.GONE);
            headLogin_tv.setVisibility(View.VISIBLE);
        }

        // The adapter starts with no contents; setMenuData fills it later.
        menuAdapter = new MenuListAdapter(getActivity(), 0, null);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A fast repeat tap is ignored before any screen opens.
            if (CommonUtil.isFastClick()) {
                return;
            }
            // Positions 0, 1 and 3 need a login and show the reminder dialog otherwise; positions
            // 2, 4, 5 and 6 work for guests too.
            switch (position) {
                case 0://个人信息
                    if (presenter.isLogin()) {
                        // A result is requested so that onActivityResult can refresh the nickname
                        // when this screen returns.
                        startActivityForResult(new Intent(getActivity(), PersonalInfoActivity.class), personalInfoRequestCode);
                    } else {
                        showLoginReminder();
                    }
                    break;
                case 1://消息通知
                    if (presenter.isLogin()) {
                        context.startActivity(new Intent(context, MyMsgActivity.class));
                        ToolsUtil.onEventWithParams(context, new HashMap(), "YK_myMessage");
                    } else {
                        showLoginReminder();
                    }
                    break;
                case 2://更新日志
                    context.startActivity(new Intent(context, UpdateLogActivity.class));
                    ToolsUtil.onEventWithParams(context, new HashMap(), "YK_changeLog");
                    break;
                case 3://已下载
                    if (presenter.isLogin()) {
                        startActivity(new Intent(getActivity(), VideoDownloadActivity.class));
                    } else {
                        showLoginReminder();
                    }
                    break;
                case 4://分享
                    CommonUtil.share(context, null, null);
                    break;
                case 5://官方QQ群
                    ToolsUtil.openQQQrCard(getActivity(), "YOUR_QQ_GROUP_KEY");
                    break;
                case 6://设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
            }
        });

    }

    /**
     * The confirm button leads to onLoginConfirmClick; the cancel button has no action of its own.
     */
    private void showLoginReminder(){
        new CommonAlertDialog(activity)
                .setTitle(getString(R.string.visitor_login_reminder))
                .setConfirmButton(getString(R.string.define), this::onLoginConfirmClick)
                .setCancelButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Opens WelcomeActivity with INTENT_WELCOME set to 1, the same intent the guest login text and
     * the guest head click build.
     */
    private void onLoginConfirmClick(View view){
        Intent intent2 = new Intent(activity, WelcomeActivity.class);
        intent2.putExtra("INTENT_WELCOME", 1);
        startActivity(intent2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is reloaded on every resume, so it picks up changes made on other screens.
        presenter.loadRedDot();
    }

    /**
     * This must run after initData, since menuAdapter is assigned there.
     */
    public void setMenuData(ArrayList<String> menuData) {
        menuAdapter.setContents(menuData);
    }

    /**
     * Only the personal-info request with result code 100 is handled; in that case data is read
     * without a null check, so it must carry NickName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //个人信息修改完成
        if (requestCode == personalInfoRequestCode && resultCode == 100) {
            //刷新用户昵称
            name_tv.setText(data.getStringExtra("NickName"));
        }
    }

    private void initPopups() {
        initHeadPopup();
        initSystemPopup();
    }

    /**
     * Builds a fresh list of nine icons on each call. The grid adapter uses the same order, so an
     * index from it (0 to 8) picks the same icon here.
     */
    private List<HeadIcon> getHeadIcons() {
        ArrayList<HeadIcon> icons = new ArrayList<>();
        icons.add(new HeadIcon(R.drawable.ic_head_weixiao, "微笑"));
        icons.add(new HeadIcon(R.drawable.ic_head_daxiao, "大笑"));
        icons.add(new HeadIcon(R.drawable.ic_head_daimeng, "呆萌"));
        icons.add(new HeadIcon(R.drawable.ic_head_dianzan, "点赞"));
        icons.add(new HeadIcon(R.drawable.ic_head_huaxin, "花心"));
        icons.add(new HeadIcon(R.drawable.ic_head_shuaku, "耍酷"));
        icons.add(new HeadIcon(R.drawable.ic_head_aixin, "爱心"));
        icons.add(new HeadIcon(R.drawable.ic_head_liulei, "流泪"));
        icons.add(new HeadIcon(R.drawable.ic_head_guilian, "鬼脸"));
        return icons;
    }

    /**
     * Pairs a drawable id with its display label. As an inner class, every instance holds a
     * reference to this fragment.
     */
    public class HeadIcon {
        private int resId;
        private String name;

        HeadIcon(int resId, String name) {
            this.resId = resId;
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 接收系统头像
     */
    @Override
    public void onItemClick(int state) {
        // -1 means download an avatar; any other value is taken as an index into getHeadIcons, so
        // it must be 0 to 8. For example, 3 shows and stores the 点赞 icon.
        if (state != -1) {
            //选择系统头像
            mHead_iv.setImageResource(getHeadIcons().get(state).getResId());
            //保存系统头像到本地
            saveHeadBitmap(loadBitmap(getHeadIcons().get(state).getResId()));
        } else {
            //选择网络头像
            bitmapLoader.downloadAvatar(headHandler);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler headHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            saveHeadBitmap((Bitmap) msg.obj);
            mHead_iv.setImageBitmap((Bitmap) msg.obj);
        }
    };

    /**
     * 选择系统头像保存到本地
     */
    @Override
    public void onSelect(String s, int state) {
        // Does the same as onItemClick; the string argument is not read.
        if (state != -1) {
            //选择系统头像
            mHead_iv.setImageResource(getHeadIcons().get(state).getResId());
            //保存系统头像到本地
            saveHeadBitmap(loadBitmap(getHeadIcons().get(state).getResId()));
        } else {
            //选择网络头像
            bitmapLoader.downloadAvatar(headHandler);
        }
    }

    /***
     *根据id得到图片
     **/
    private Bitmap loadBitmap(int id) {
        // The raw stream of the drawable resource is closed in finally whether decoding succeeds
        // or not, and a failure on close is ignored.
        InputStream iconStream = context.getResources().openRawResource(id);
        try {
            BitmapDrawable iconBd = new BitmapDrawable(iconStream);
            return iconBd.getBitmap();
        } finally {
            try {
                iconStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 保存头像到本地
     */
    private void saveHeadBitmap(Bitmap bitmap) {
        // The bitmap is kept under the key HEAD in the host's dataHelper.
        context.dataHelper.put("HEAD", bitmap);
    }

    public void showShareSell(ShareSellBean shareSellBean) {
        // The share image is made visible and loaded from the bean's link, and the bean is kept
        // for the click that opens ShareSellActivity.
        share_img.setVisibility(View.VISIBLE);
        Glide.with(context).load(shareSellBean.getImgLink()).into(share_img);
        this.shareSellBean = shareSellBean;
    }

    @Override
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        Logger.logError(LOG_TAG, "requestCode:" + requestCode);
        Uri picUri = null;
        // A cancelled or failed result does nothing, so no crop starts and the avatar stays as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            switch (requestCode) {
                //拍照
                case 5:
                    // This reads the same name inside the same head directory that the camera was
                    // told to write to.
                    file = new File(photoHelper.getHeadDir(), HEAD_FILE_NAME);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        picUri = FileProvider.getUriForFile(context, "com.norvetec.jszgksbd.fileProvider", file);
                        Logger.logError(LOG_TAG, "picURI=" + picUri.toString());
                    } else {
                        picUri = Uri.fromFile(file);
                    }
                    // Both the camera and the gallery branch start a crop with request code 7,
                    // which comes back through this same method.
                    photoHelper.cropPhoto(picUri, context, 7);
                    break;
                //相册选取
                case 6:
                    picUri =  photoHelper.resolveUri(context, data);
                    photoHelper.cropPhoto(picUri, context, 7);
                    break;
                //裁剪图片
                case 7:
                    // 将保存在本地的图片取出并显示在界面上
                    Uri mImgUri = Uri.fromFile(new File(photoHelper.getHeadDir(), CROP_FILE_NAME));
                    // The cropped file is shown directly in the head view.
                    photoHelper.setPicToView(mImgUri, mHead_iv, context);
                    break;
            }
        }
    }

    @OnClick({R.id.upMy_headLogin_tv,R.id.upMy_head_iv, R.id.upMy_share_img, R.id.upMy_shareReward_img})
    public void onViewClicked(View view) {
        // The head click checks login through UserInfoManager, while the reward click checks it
        // through the presenter.
        switch (view.getId()) {
            case R.id.upMy_head_iv:
                //选择系统头像或选择本地相册头像
                if (UserInfoManager.getInstance(getActivity()).isLoggedIn()) {
                    // The popup is anchored to the main activity's root layout, so it covers the
                    // whole screen and not just this fragment.
                    showPopupAtBottom(headPopup, activity.getMainRelative(), 0, 0);
                } else {
                    //游客模式
                    Intent intent2 = new Intent(getActivity(), WelcomeActivity.class);
                    intent2.putExtra("INTENT_WELCOME", 1);
                    startActivity(intent2);
                }
                break;
            case  R.id.upMy_share_img:
                Intent intent1 = new Intent(context, ShareSellActivity.class);
                // This extra is null if showShareSell has not run yet.
                intent1.putExtra("bean", shareSellBean);
                startActivity(intent1);
                break;
            case R.id.upMy_shareReward_img:
                //我的推广奖励
                if (presenter.isLogin()) {
                    startActivity(new Intent(getActivity(), MyRewardActivity.class));
                } else {
                    showLoginReminder();
                }
                break;
            case R.id.upMy_headLogin_tv:
                Intent intent2 = new Intent(getActivity(), WelcomeActivity.class);
                intent2.putExtra("INTENT_WELCOME", 1);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The head directory is created again before any action, so the camera has a place to
        // write its file.
        photoHelper.createHeadDir();
        int resId = v.getId();
        switch (resId) {
            // The choice popup closes before the preset-icon grid opens, so only one popup is on
            // screen at a time.
            case R.id.system_head:
                headPopup.dismiss();
                showPopupAtBottom(systemPopup, activity.getMainRelative(), 0, 0);
                break;
            case R.id.take_head:
                //拍照获取头像
                photoHelper.takePhoto(context, 5);
                // The popup is dismissed after the camera starts, which fires onPopupDismissed and
                // restores the window alpha.
                headPopup.dismiss();
                break;
            case R.id.album_head:
                //本地相册获取头像
                photoHelper.pickPhoto(context, 6);
                headPopup.dismiss();
                break;
            case R.id.cancel_head:
                headPopup.dismiss();
                break;
        }
    }

    private void initHeadPopup() {
        headPopup = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_upmy_head, null, false);
        // The four option views get their listeners before the view becomes the popup's content.
        initHeadPopupListeners(view);
        setupPopupWindow(headPopup, view);
    }

    private void initHeadPopupListeners(View view) {
        TextView system_head = view.findViewById(R.id.system_head);
        TextView take_head = view.findViewById(R.id.take_head);
        TextView album_head = view.findViewById(R.id.album_head);
        TextView cancel_head = view.findViewById(R.id.cancel_head);
        // All four options route to this fragment's onClick, which tells them apart by view id.
        system_head.setOnClickListener(MyFragment.this);
        take_head.setOnClickListener(MyFragment.this);
        album_head.setOnClickListener(MyFragment.this);
        cancel_head.setOnClickListener(MyFragment.this);
    }

    private void initSystemPopup() {
        systemPopup = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.systempop, null, false);
        initSystemPopupList(view);
        setupPopupWindow(systemPopup, view);
    }

    private void initSystemPopupList(View view) {
        RecyclerView system_rlv = view.findViewById(R.id.system_head_rlv);
        // With three columns, the nine icons make three rows.
        system_rlv.setLayoutManager(new GridLayoutManager(context, 3));
        MyHeadAdapter headAdapter = new MyHeadAdapter(getHeadIcons(), context);
        system_rlv.setAdapter(headAdapter);
        headAdapter.setOnHeadClickListener((data, state) -> {
            // Only the picked index is passed on; showing and saving the icon is not done here.
            presenter.setState(state);
            systemPopup.dismiss();
        });
        TextView cancel = view.findViewById(R.id.system_cancel_head);
        cancel.setOnClickListener(v -> systemPopup.dismiss());
    }

    private void setupPopupWindow(PopupWindow popupWindow, View popView) {
        // Each popup fills the window, is not focusable and does not close on an outside touch;
        // its own buttons dismiss it.
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.BottomPopupWindowAnimation);
        popupWindow.setContentView(popView);
        // Every dismissal, by any button, restores the full window alpha.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    private void onPopupDismissed() {
        setWindowAlpha(1.0f);
    }

    private void showPopupAtBottom(PopupWindow popWindow, View parent, int x, int y) {
        // The popup sits at the bottom centre of the parent with no offset, and the window is
        // dimmed right after it appears.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }

    private void setWindowAlpha(float alpha) {
        // This changes the alpha of the whole host window, so both the screen behind the popup and
        // the popup itself take the value.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }
}
