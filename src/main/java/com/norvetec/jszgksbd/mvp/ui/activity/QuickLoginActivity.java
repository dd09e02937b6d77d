package com.norvetec.jszgksbd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.model.LoginModel;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.mvp.presenter.LoginApi;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a phone number with a password (and an optional invitation code) and logs the new
 * account in, as LoginActivity does.
 */
public class QuickLoginActivity extends AbstractBaseActivity {
    private EditText phone_et, password_et, invite_et;
    private LoginModel loginModel;
    private BasePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone_et = findViewById(R.id.quickLogin_phone_et);
        password_et = findViewById(R.id.quickLogin_password_et);
        invite_et = findViewById(R.id.quickLogin_invite_et);
        loginModel = new LoginModel(this);
        presenter = new RegisterPresenter();
        findViewById(R.id.quickLogin_back_tv).setOnClickListener(v -> finish());
        findViewById(R.id.quickLogin_register_btn).setOnClickListener(v -> onRegisterClicked());
    }

    private void onRegisterClicked() {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", phone_et.getText().toString().trim());
        params.put("userPass", EncryptUtils.encryptMD5ToString(password_et.getText().toString()));
        params.put("inviteCode", invite_et.getText().toString().trim());
        presenter.request(1, params);
    }

    private class RegisterPresenter extends BasePresenter {
        RegisterPresenter() {
            super(QuickLoginActivity.this);
        }

        @Override
        public Object doInBackground(int taskCode, Map<String, Object> params) throws Exception {
            return LoginApi.register(params);
        }

        @Override
        public void onSuccess(int taskCode, Object result, Map<String, Object> params) {
            // A registration answers like a login; a success stores the login for the next start.
            loginModel.parseLogin((String) result, (String) params.get("userName"), (String) params.get("userPass"));
            if (loginModel.getUserLoginBean().getStatus() != 200) {
                showMessage(loginModel.getUserLoginBean().getMsg());
                return;
            }
            Intent intent = new Intent();
            if (((String) result).contains("appEName")) {
                intent.setClass(QuickLoginActivity.this, NewMainActivity.class);
            } else {
                intent.setClass(QuickLoginActivity.this, TypeJobActivity.class);
                intent.putExtra("from", "login");
            }
            startActivity(intent);
            finish();
        }

        @Override
        public void onFailure(int taskCode, int httpCode, Object errorMsg) {
            showMessage("注册失败");
        }
    }
}
