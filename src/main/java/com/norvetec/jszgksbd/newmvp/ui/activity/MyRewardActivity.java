/*
 * Shows the user's referral reward stats and starts sharing. On start, request 1 fetches the
 * registration count, purchase count and bonus, and writes them into three text views. When
 * nothing is cached, the share button runs two requests in a row: request 2 fetches an invitation
 * code, and on success request 3 fetches a list whose first entry is cached with the code appended
 * to its event link. That entry is then passed to the share screen. One shared params map is
 * cleared and refilled for each request.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.ShareSellBean;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class MyRewardActivity extends SimpleActivity<BasePresenter> {


    @BindView(R.id.myReward_tips_tv)
    TextView tipsTv;
    @BindView(R.id.myReward_share_tv)
    TextView shareTv;
    @BindView(R.id.myReward_registerNum_tv)
    TextView registerNumTv;
    @BindView(R.id.myReward_buyNum_tv)
    TextView buyNumTv;
    @BindView(R.id.myReward_money_tv)
    TextView moneyTv;
    @BindView(R.id.myReward_takeOut_tv)
    TextView takeOutTv;
    /**
     * Invitation code from request 2; null until that succeeds, then appended to the event link
     * during request 3.
     */
    private String shareCode = null;
    /**
     * Cached share entry; once it is set, later share taps go straight to the share screen without
     * any requests.
     */
    private ShareSellBean shareSellBean;

    @Override
    public void initData() {
        params.put("guid", userLoginInfo.getGuid());
        presenter.requestData(1, params);
    }

    @Override
    public int getLayoutId() {
        setTitleText("我的奖励");
        return R.layout.activity_my_reward;
    }

    @OnClick({R.id.myReward_share_tv, R.id.myReward_takeOut_tv, R.id.myReward_tips_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myReward_share_tv:
                if (shareSellBean == null) {
                    // Disabled so repeated taps cannot start a second code request while one is
                    // pending; handleResponse enables it again.
                    view.setClickable(false);
                    // The map is shared with the stats request, so it is cleared before guid and
                    // appID are put in.
                    params.clear();
                    params.put("guid", userLoginInfo.getGuid());
                    params.put("appID", userLoginInfo.getAppID());
                    presenter.requestData(2, params);
                } else {
                    startShareActivity();
                }
                break;
            case R.id.myReward_takeOut_tv:
            // Both the withdraw button and the tips text open the same instructions screen.
            case R.id.myReward_tips_tv:
                Intent intent = new Intent(this, WithdrawalInstructionsActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this) {
            @Override
            public MvpContract.ModelCallback createModel(Activity activity) {
                return new BaseHttpModel(activity) {
                    @Override
                    public Object doInBackground(int method) {
                        Object ret = null;
                        try {
                            if (method == 1) {
                                ret = httpUtils.userBonus(params);
                            } else if (method == 2) {
                                ret = httpUtils.invitationCode(params);
                            } else if (method == 3) {
                                // Request 3 is started from the step-2 response handler, not from
                                // a click, so it rebuilds the shared map here with guid, appID and
                                // clientType 2.
                                params.clear();
                                params.put("guid", userLoginInfo.getGuid());
                                params.put("appID", userLoginInfo.getAppID());
                                params.put("clientType", 2);
                                ret = httpUtils.apiMenu(params);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return ret;
                    }

                    @Override
                    public void handleResponse(int method, String result, int resCode) {
                        switch (method) {
                            case 1:
                                // Stats are shown only when resCode is 200; otherwise the views
                                // keep their current text.
                                if (resCode == 200)
                                    showStats(StringUtil.toJsonObject(result));
                                break;
                            case 2:
                                JSONObject jsonObject = StringUtil.toJsonObject(result);
                                // A body that cannot be parsed, or a status other than 200, ends
                                // the sequence here and makes the share button tappable again.
                                if (jsonObject != null && jsonObject.optInt("status") == 200) {
                                    shareCode = jsonObject.optString("data");
                                    // Goes straight on to the list request; the share button stays
                                    // disabled until that response arrives.
                                    request(3);
                                } else {
                                    shareTv.setClickable(true);
                                }
                                break;
                            case 3:
                                JSONObject object = StringUtil.toJsonObject(result);
                                if (object != null && object.optInt("status") == 200) {
                                    Type type = new TypeToken<List<ShareSellBean>>() {
                                    }.getType();
                                    List<ShareSellBean> sellBeanList = GsonUtils.fromJson(object.optString("data"), type);
                                    // Only the first entry of the returned list is used.
                                    shareSellBean = sellBeanList.get(0);
                                    String eventLink = shareSellBean.getEventLink();
                                    // The code becomes a query parameter: a link ending in /event
                                    // with code AB12 turns into /event?code=AB12.
                                    shareSellBean.setEventLink(eventLink.concat("?code=").concat(shareCode));
                                    startShareActivity();
                                }
                                // Enabled again whether or not request 3 succeeded, so a failed
                                // attempt can be retried with a new tap.
                                shareTv.setClickable(true);
                                break;
                            default:
                                break;
                        }
                    }
                };
            }
        };
    }

    private void showStats(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        final JSONObject data = jsonObject.optJSONObject("data");
        // optInt and optDouble give 0 and NaN for missing keys, so an absent count shows "0" and
        // an absent bonus shows "NaN".
        String registerNum = String.valueOf(data.optInt("regCount"));
        registerNumTv.setText(registerNum);
        String buyNum = String.valueOf(data.optInt("buyCount"));
        buyNumTv.setText(buyNum);
        final String money = String.valueOf(data.optDouble("bunus"));
        moneyTv.setText(money);
    }

    private void startShareActivity() {
        final Intent intent = new Intent(this, ShareSellActivity.class);
        // The entry travels as an intent extra, so ShareSellBean has to be Parcelable or
        // Serializable for this call to compile.
        intent.putExtra("bean", shareSellBean);
        startActivity(intent);
    }

    /**
     * Builds a share card with a fixed title, description and launcher-share thumbnail; its link
     * is the raw invitation code.
     */
    private UMWeb buildShareWeb() {
        UMWeb web = new UMWeb(shareCode);
        web.setTitle("教资题库大派送");//标题
        UMImage image = new UMImage(this, R.drawable.ic_launcher_share);
        //自定义图片的类
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        web.setThumb(image);
        web.setDescription("悦考教师APP，打造高效、智能教资学证软件，助力教资考试通关");//描述
        return web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share SDK's own screens arrive here and are forwarded so that its
        // callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK's hold on this activity before the activity is torn down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
