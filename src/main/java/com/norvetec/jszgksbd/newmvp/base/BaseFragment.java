/*
 * Base fragment for the MVP screens. It wraps each subclass layout inside the shared base layout,
 * hides that layout's title bar, and offers helpers for the "no data" text. The setup runs across
 * the lifecycle in a fixed order: onAttach stores the context, onCreateView inflates the layouts,
 * onViewCreated binds views and loads shared helpers and login info, and onActivityCreated builds
 * the presenter and calls initData. A loading dialog is shown through the MvpView methods. The
 * view binding and the presenter are torn down together in onDestroyView.
 */
package com.norvetec.jszgksbd.newmvp.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MvpContract.MvpView {

    /**
     * 当前Fragment渲染的视图View
     */
    private View rootView;
    /**
     * Looked up lazily from rootView by the three "no data" helpers, so those helpers only work
     * after onCreateView has run.
     */
    private TextView noDataTextView;
    /**
     * Static, so one value is shared by every fragment instance. Each onAttach overwrites it with
     * its own class name; onResume/onPause report each instance's own class name instead.
     */
    protected static String tag;
    /**
     * Replaced by a new empty map on every onViewCreated, and null before the first view is
     * created.
     */
    public Map<String, Object> params;

    public P presenter;
    public Context context;
    private AlertDialog loadingDialog;
    public Unbinder unbinder;
    public UserLoginBean.UserLoginInfo userLoginInfo;
    public DataHelper dataHelper;
    public Activity activity;

    /**
     * These request-type numbers are also declared in BasePresenter and BaseHttpModel, so a type
     * passed to requestData is matched by the same value in handleResponse and onResult.
     */
    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;


    /**
     * activity and context are set here, before any view callback, because onCreateView and
     * showLoading inflate with context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
        tag = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing the container only supplies layout params; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.base_layout, container, false);
        hideTitleBar(rootView);
        // Inflating with the base root as parent attaches the subclass layout as a child, so base
        // views such as nodata_tv and subclass views share one tree. The cast needs the base
        // layout root to be a ViewGroup.
        View.inflate(context, getLayoutId(), (ViewGroup) rootView);
        // Runs before onViewCreated, so ButterKnife fields are not bound yet; views must be found
        // through rootView.
        initView(rootView);
        return rootView;
    }


    private void hideTitleBar(View view) {
        ConstraintLayout rootLayout = view.findViewById(R.id.commonTitle_rootView_cl);
        rootLayout.setVisibility(View.GONE);
    }

    public abstract P createPresenter();

    /**
     * A null argument throws NullPointerException when it is unboxed in the if.
     */
    public void setNoDataVisible(Boolean val) {
        if (noDataTextView == null) {
            noDataTextView = rootView.findViewById(R.id.nodata_tv);
        }
        if (val) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.GONE);
        }
    }

    public void setNoDataText(String text) {
        if (noDataTextView == null) {
            noDataTextView = rootView.findViewById(R.id.nodata_tv);
        }
        noDataTextView.setText(text);
    }

    public TextView getNoDataTextView() {
        if (noDataTextView == null) {
            noDataTextView = rootView.findViewById(R.id.nodata_tv);
        }
        return noDataTextView;
    }


    public void initView(View rootView) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        dataHelper = DataHelper.getInstance(context);
        params = new HashMap<>();
        // The login info is read once per view creation, so later logins or logouts are not seen
        // until the view is recreated.
        userLoginInfo = UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created only after the view is bound, so initData can use both views and the presenter.
        // createPresenter may return null, and initData still runs in that case.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    public abstract void initData();


    /**
     * Pager adapters call this, and it can arrive before the view exists, so onVisible overrides
     * should not assume bound views. Becoming hidden triggers nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    /**
     * fragment对用户可见时被调用
     */
    public void onVisible() {

    }

    public abstract int getLayoutId();


    @Override
    public void onDestroyView() {
        // The presenter is set to null after detachView releases its model, so the next view
        // creation builds a fresh presenter in onActivityCreated.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        hideLoading();
    }

    @Override
    public void showLoading(boolean isTransparent, String txt) {
        View loadView = View.inflate(context, R.layout.load_progressbar, null);
        TextView tv = loadView.findViewById(R.id.pg_message);
        if (txt != null) {
            tv.setText(txt);
        }
        loadView.setLayoutParams(new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // Any dialog still showing is dismissed before a new one is created, so at most one
        // loading dialog is visible.
        hideLoading();
        loadingDialog = new AlertDialog.Builder(context).create();
        // The back key can cancel the dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        // A null background removes the default dialog frame, so only loadView is drawn.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params =
                window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (isTransparent) {
            // dimAmount is 0.0 for no dimming behind the dialog, or 0.5 for half dimming
            // otherwise.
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
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResult(int type, Object obj) {

    }


}
