package com.norvetec.jszgksbd.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.presenter.LoginPresenter;

/**
 * Log in with phone number and password; LoginPresenter checks the number is registered, logs in
 * and opens the main screen or the exam-type choice.
 */
public class LoginActivity extends AbstractBaseActivity {
    private EditText phone_et, password_et;
    private TextView login_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone_et = findViewById(R.id.login_phone_et);
        password_et = findViewById(R.id.login_password_et);
        login_btn = findViewById(R.id.login_login_btn);
        LoginPresenter presenter = new LoginPresenter(this);
        login_btn.setOnClickListener(v -> presenter.onLoginButtonClick());
        findViewById(R.id.login_back_tv).setOnClickListener(v -> finish());
        findViewById(R.id.login_register_tv).setOnClickListener(v -> openActivity(QuickLoginActivity.class, true));
    }

    public String getUserName() {
        return phone_et.getText().toString().trim();
    }

    public String getPassword() {
        return password_et.getText().toString();
    }

    public TextView getLoginButton() {
        return login_btn;
    }
}
