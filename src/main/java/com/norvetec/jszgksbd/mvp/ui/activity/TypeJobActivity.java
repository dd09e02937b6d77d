/*
 * Lets the user pick an exam app from a list the backend returns, then switches their account to
 * that app. The inner presenter adds the user's guid to each request. It runs getAppList for task
 * 1 and setUserApp for any other code. onSuccess either fills the list from task 1 or stores the
 * returned login info and reopens the main screen.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.mvp.presenter.LoginApi;
import com.norvetec.jszgksbd.newmvp.ui.activity.BaseActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Choice of the exam category (exam app). Task 1 loads the apps, task 2 sets the tapped one as the
 * user's app; the main screen then opens afresh with it.
 */
public class TypeJobActivity extends BaseActivity {
    /**
     * Holds each row's JSON in the same order as the adapter's names. The click listener reads it
     * by row position, so both must be appended together.
     */
    private final List<JSONObject> apps = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);
        setTitle(getString(R.string.type_job_title));
        adapter = new ArrayAdapter<>(this, R.layout.common_textview);
        ListView listView = findViewById(R.id.common_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onAppClicked(apps.get(position)));
        presenter = new TypeJobPresenter();
        // Task 1 starts with an empty map, and doInBackground adds the guid before the call.
        presenter.request(1, new HashMap<>());
    }

    private void onAppClicked(JSONObject app) {
        Map<String, Object> params = new HashMap<>();
        params.put("appID", app.optInt("appID"));
        params.put("appEName", app.optString("appEName"));
        presenter.request(2, params);
    }

    private class TypeJobPresenter extends BasePresenter {
        TypeJobPresenter() {
            super(TypeJobActivity.this);
        }

        @Override
        public Object doInBackground(int taskCode, Map<String, Object> params) throws Exception {
            // Writes into the caller's map, so both tasks carry the logged-in user's guid. The map
            // must be mutable, as the HashMaps built here are.
            params.put("guid", UserInfoManager.getInstance(TypeJobActivity.this).getUserLoginInfo().getGuid());
            return taskCode == 1 ? LoginApi.getAppList(params) : LoginApi.setUserApp(params);
        }

        @Override
        public void onSuccess(int taskCode, Object result) {
            JSONObject json = StringUtil.toJsonObject(result);
            // A reply that cannot be parsed, or whose status is not 200, only shows a toast (a
            // fixed message, or the server's msg) and changes nothing.
            if (json == null || json.optInt("status") != 200) {
                ToastUtil.showShort(json == null ? "请求失败" : json.optString("msg"));
                return;
            }
            if (taskCode == 1) {
                JSONArray list = json.optJSONArray("data");
                for (int i = 0; list != null && i < list.length(); i++) {
                    apps.add(list.optJSONObject(i));
                    adapter.add(list.optJSONObject(i).optString("appCName"));
                }
            } else {
                // The data object is turned back into text so Gson can map it onto UserLoginInfo,
                // which replaces the stored login.
                UserInfoManager.getInstance(TypeJobActivity.this).saveUserInfo(new Gson().fromJson(
                        json.optJSONObject("data").toString(), UserLoginBean.UserLoginInfo.class));
                // CLEAR_TOP replaces a main screen already open (the title tap) with one for the new app.
                startActivity(new Intent(TypeJobActivity.this, NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // Closed after starting the main screen, so this picker leaves the back stack.
                finish();
            }
        }
    }
}
