/*
 * Welcome screen that either asks its WelcomePresenter to request permissions or shows the
 * login/register panel at once, chosen by the int extra "INTENT_WELCOME". The presenter is created
 * in onCreate, and every later path uses it. jumpToTarget forwards the caller's Intent to the next
 * screen, or calls changeState(3, ...) after the policy check. onAdStateChanged state 3 hides the
 * ad image, shows the panel and makes stroll-around clickable again.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.contract.WelcomeContract;
import com.norvetec.jszgksbd.mvp.presenter.WelcomePresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.ProtocolDialog;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class WelcomeActivity extends AbstractBaseActivity implements WelcomeContract.WelcomeView {

    private static final String TAG = "WelcomeActivity=";
    @BindView(R.id.welcome_frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.welcome_showAd_iv)
    ImageView showAd_iv;

    @BindView(R.id.welcome_jumpOver_tv)
    TextView jumpOver_tv;
    @BindView(R.id.welcome_logReg_fl)
    FrameLayout logReg_fl;
    @BindView(R.id.welcome_strollAround_tv)
    TextView strollAround_tv;
    @BindView(R.id.welcome_back_tv)
    TextView back_tv;
    private WelcomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableHiddenApiWarning();

        presenter = new WelcomePresenter(this);

        // -1 is both the default and the value when the extra is absent, so a plain launch takes
        // the permission path. 0 shows the panel with stroll-around and no back button, and 1
        // shows it with back and no stroll-around. Any other value leaves the layout's own
        // visibility.
        int  intent_Welcome=getIntent().getIntExtra("INTENT_WELCOME", -1);

        if(intent_Welcome==-1){
            presenter.requestPermissions();

        }else if(intent_Welcome==0){
            logReg_fl.setVisibility(View.VISIBLE);
            back_tv.setVisibility(View.GONE);
            strollAround_tv.setVisibility(View.VISIBLE);
        }else if(intent_Welcome==1){
            logReg_fl.setVisibility(View.VISIBLE);
            back_tv.setVisibility(View.VISIBLE);
            strollAround_tv.setVisibility(View.GONE);
        }


    }

    /**
     * 通过反射关闭隐藏 API 的警告弹窗
     */
    private void disableHiddenApiWarning() {
        // The two steps sit in separate try blocks, so failing the first lookup does not skip the
        // ActivityThread step. Each exception is only printed, and onCreate carries on.
        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            Class<?> cls2 = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls2.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver; the returned
            // instance is the object whose mHiddenApiWarningShown field is then set to true.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls2.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    @Override
    public void jumpToTarget(int adPage, Intent intent) {
        // Pages 0 and 1 reuse the caller's Intent, so its extras reach the next screen, and
        // finish() takes this screen off the back stack. Every other page goes to the policy
        // check.
        switch (adPage) {
            case  0:
                intent.setClass(WelcomeActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
                break;
            case  1:
                intent.setClass(WelcomeActivity.this, TypeJobActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                // POLICY_PACT also reads 0 when unset. While it is 0, the protocol dialog is shown
                // and changeState(3, ...) waits for its agree button; otherwise changeState is
                // called at once with an empty map.
                if(PreferenceUtil.getInstance().getInt("POLICY_PACT",0)==0){
                    new ProtocolDialog(WelcomeActivity.this).setAgreeListener(this::onAgreePolicy).show();
                }else {
                    presenter.changeState(3, new HashMap());
                }
        }

    }

    private void onAgreePolicy(View v) {
        presenter.changeState(3, new HashMap());
    }

    @OnClick({R.id.welcome_jumpOver_tv, R.id.welcome_login_btn,  R.id.welcome_register_btn, R.id.welcome_strollAround_tv, R.id.welcome_back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_jumpOver_tv:
                break;
            case R.id.welcome_strollAround_tv:
                // Made unclickable before the request so repeated taps send one request(3, ...).
                // onAdStateChanged state 3 is the only place here that makes it clickable again.
                view.setClickable(false); //游览之后禁止快速点击
                presenter.request(3, new HashMap());
                break;
            case R.id.welcome_login_btn:
                openActivity(LoginActivity.class,false);
                break;

            case R.id.welcome_register_btn:
                openActivity(QuickLoginActivity.class, false);
                break;
            case R.id.welcome_back_tv:
                finish();
                break;
        }
    }

    /**
     * Only state 3 is handled, the same code this class passes to presenter.request and
     * presenter.changeState; any other state is ignored.
     */
    public void onAdStateChanged(int currentState, Object args) {
        switch (currentState) {
            case 3:
                showAd_iv.setVisibility(View.GONE);
                logReg_fl.setVisibility(View.VISIBLE);
                strollAround_tv.setClickable(true); //重新启用游览点击
                break;
        }
    }
}
