/*
 * Base activity for the MVP screens. onCreate wraps the subclass layout inside the shared base
 * layout with its title bar, sets up the status bar, binds views, registers with the app's
 * activity manager, builds the presenter and then calls initData. That order lets initData use
 * bound views, the helpers, login info and the presenter. It also provides title bar helpers, "no
 * data" text helpers, a loading dialog and activity navigation. onDestroy undoes the registration,
 * the binding and the presenter.
 */
package com.norvetec.jszgksbd.newmvp.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.newmvp.util.statusbar.StatusBarHelper;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public abstract class SimpleActivity<P extends BasePresenter> extends AppCompatActivity implements MvpContract.MvpView {

    public Map<String, Object> params;

    public P presenter;
    protected String tag;
    /**
     * Set during onCreate, after view binding; showLoading inflates with it.
     */
    private Context context;

    private TextView noDataTextView;

    public ConstraintLayout rootLayout;

    public TextView backTextView;

    public TextView titleTextView;

    public TextView rightTextView;

    private AlertDialog loadingDialog;

    public Unbinder unbinder;

    public UserLoginBean.UserLoginInfo userLoginInfo;

    public DataHelper dataHelper;

    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
        // Inflated with no parent because setContentView below supplies the window's layout
        // params.
        View rootView = LayoutInflater.from(this).inflate(R.layout.base_layout, null, false);
        initTitleBar(rootView);
        // Attaches the subclass layout as a child of the base root, so the title bar, nodata_tv
        // and subclass views all live in one tree.
        View.inflate(this, getLayoutId(), (ViewGroup) rootView);
        setContentView(rootView);
        initStatusBar();
        // Binding happens after setContentView, so every view already exists in the window.
        unbinder = ButterKnife.bind(this);
        context = this;
        dataHelper = DataHelper.getInstance(this);
        // Registered here and removed at the start of onDestroy.
        com.jess.arms.integration.AppManager.getAppManager().addActivity(this);
        userLoginInfo = UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo();
        Logger.addLogAdapter(new AndroidLogAdapter());
        params = new HashMap<>();
        // The presenter is created last, so its constructor and initData see every field set
        // above. A null presenter is allowed, and initData still runs.
        this.presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        initData();
    }


    public abstract P createPresenter();


    public abstract void initData();


    public abstract int getLayoutId();


    private void initStatusBar() {
        StatusBarHelper.setFitsSystemWindows(this, true);
        StatusBarHelper.setTranslucentStatus(this);
        // 设置失败时改用半透明的状态栏颜色
        if (!StatusBarHelper.setDarkStatusBarIcons(this, true)) {
            // 0x55000000 is ARGB black with an alpha of 0x55 out of 0xFF, about one third opacity.
            StatusBarHelper.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initTitleBar(View rootView) {
        rootLayout = rootView.findViewById(R.id.commonTitle_rootView_cl);
        backTextView = rootView.findViewById(R.id.commonTitle_back_tv);
        titleTextView = rootView.findViewById(R.id.commonTitle_title_tv);
        rightTextView = rootView.findViewById(R.id.commonTitle_textRight_tv);
        // The title bar's back text and the system back key both end in onBackPressed, so one
        // override handles both.
        backTextView.setOnClickListener(this::onBackClick);//统一处理返回按钮
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setNoDataVisible(Boolean val) {
        if (noDataTextView == null) {
            noDataTextView = findViewById(R.id.nodata_tv);
        }
        if (val) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.GONE);
        }
    }

    public void setNoDataText(String text) {
        if (noDataTextView == null) {
            noDataTextView = findViewById(R.id.nodata_tv);
        }
        noDataTextView.setText(text);
    }

    public TextView getNoDataTextView() {
        if (noDataTextView == null) {
            noDataTextView = findViewById(R.id.nodata_tv);
        }
        return noDataTextView;
    }

    /**
     * Hook read by showLoading to decide whether the back key can cancel the loading dialog.
     */
    public boolean isCancelable() {
        return true;
    }

    public void hideTitleBar(boolean flag) {
        // Passing false leaves the title bar as it is; it does not re-show a bar hidden earlier.
        if (flag) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    @Override
    public void showLoading(boolean isTransparent, String txt) {

        // Any dialog still showing is dismissed first, so at most one loading dialog is visible.
        hideLoading();
        View loadView = View.inflate(context, R.layout.load_progressbar, null);
        TextView tv = loadView.findViewById(R.id.pg_message);
        if (txt != null) {
            tv.setText(txt);
        }
        loadView.setLayoutParams(new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog = new AlertDialog.Builder(context).create();
        loadingDialog.setCancelable(isCancelable());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        // A null background removes the default dialog frame. The dim is 0.0 for transparent mode
        // and 0.5 otherwise.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params =
                window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (isTransparent) {
            params.dimAmount = 0.0f;
        } else {
            params.dimAmount = 0.5f;
        }
        window.setAttributes(params);
        // The content is set after show, so the AlertDialog's own layout, installed when it is
        // first shown, does not replace it.
        loadingDialog.setContentView(loadView);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResult(int type, Object obj) {

    }

    /**
     * When isFinish is true, the current activity finishes after starting the new one, which
     * removes it from the back stack.
     */
    public void openActivity(Class<?> cls, boolean isFinish) {
        startActivity(new Intent(this, cls));
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration first, and super.onDestroy runs only after the binding, the
        // presenter and the dialog are released.
        com.jess.arms.integration.AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        hideLoading();
        super.onDestroy();
    }

}
