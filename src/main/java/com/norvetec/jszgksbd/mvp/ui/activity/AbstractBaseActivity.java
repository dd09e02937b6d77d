package com.norvetec.jszgksbd.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

/**
 * Base screen whose subclass names its layout; the layout carries its own title bar. Views are
 * bound by the time the subclass's onCreate goes on after super.onCreate.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        context = this;
        com.jess.arms.integration.AppManager.getAppManager().addActivity(this);
    }

    public void openActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        if (finishSelf) {
            finish();
        }
    }

    public void showMessage(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        com.jess.arms.integration.AppManager.getAppManager().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
