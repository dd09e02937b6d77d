/*
 * Runs one page of a mock interview for the TYPE argument. It shows that type's question, counts
 * time while visible, records spoken answers, plays them back, reveals answers and toggles a
 * favourite. Question sets arrive as sticky EventBus events once initData registers.
 * getRefreshData keeps only the questions whose numeric type fits this page, and recordings and
 * answer copies are then appended below them. The favourite and answer states live in the tags of
 * collect_tv and answer_tv. A one-second Handler loop updates time_tv, and onDestroy stops it and
 * frees the recorder.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.RecordBean;
import com.norvetec.jszgksbd.newmvp.bean.SimulationBean;
import com.norvetec.jszgksbd.newmvp.bean.SimulationListBean;
import com.norvetec.jszgksbd.newmvp.presenter.InterviewSimulationPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewSimulationActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.InterviewSimulationAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.VoiceRecordPopup;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.RecordUtils;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewSimulationFragment extends BaseFragment {

    @BindView(R.id.collect_tv)
    TextView collect_tv;
    @BindView(R.id.answer_tv)
    TextView answer_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.plea_rlv)
    RecyclerView plea_rlv;
    @BindView(R.id.speak_iv)
    ImageView speak_iv;
    @BindView(R.id.change_topic_iv)
    ImageView change_topic_iv;
    @BindView(R.id.hint_tv)
    TextView hint_tv;

    /**
     * Holds question rows, recording rows and answer copies in the order they were added.
     */
    private InterviewSimulationAdapter adapter;
    private String type;
    /**
     * Taken from the latest question set and sent with each favourite request.
     */
    private int rejoinId;
    private InterviewSimulationActivity interviewActivity;
    private RecordUtils recorder;
    /**
     * Set by each amplitude callback and cleared when a recording is saved; while true, row taps
     * never start playback.
     */
    private boolean isRecording;
    private VoiceRecordPopup voiceView;
    private Handler handler = new Handler();
    /**
     * Counted up by timerRunnable and reset to 0 whenever a matching question is accepted.
     */
    private int elapsedSeconds = 0;
    /**
     * Animation of the row being played; null means nothing is playing, which lets the next tap on
     * any row start playback.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.time_tv)
    TextView time_tv;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        // The host must be an InterviewSimulationActivity, or this cast fails.
        interviewActivity = (InterviewSimulationActivity) activity;
        // Created before initListeners, which installs its callbacks.
        recorder = new RecordUtils();
        // initUi builds the adapter, which initListeners then needs for its click listener.
        initUi();
        initListeners();
        // Registered once the page is ready: a question set that came before is delivered now.
        EventBus.getDefault().register(this);
    }


    private void initListeners() {

        voiceView = new VoiceRecordPopup(context);
        recorder.setRecordCallback(new RecordUtils.RecordCallback() {
            @Override
            public void onAmplitude(float db, int time) {
                // Shows the level and the recording time, so time 75 is displayed as 00:01:15.
                voiceView.showRecording(speak_iv, db, formatTime(time));
                isRecording = true;
                Logger.logError(tag, "db:" + db + "====time" + time);
            }

            @Override
            public void onRecordSaved(RecordBean recordBean) {
                voiceView.stopRecording();
                isRecording = false;
                SimulationListBean simulationListBean = new SimulationListBean();
                // The saved recording is stamped with this page's type before it becomes a row at
                // the end of the list.
                recordBean.setType(type);
                simulationListBean.setRecordBean(recordBean);
                adapter.addItem(simulationListBean);
                // plea_rlv is checked because the bound view can be null when this callback
                // arrives.
                if (plea_rlv != null) {
                    plea_rlv.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });

        adapter.setOnRecordClickListener(new InterviewSimulationAdapter.OnRecordClickListener() {
            // Position of the row being played, or -1; this state belongs to this one listener.
            int playingPosition = -1;

            @Override
            public void onRecordClick(InterviewSimulationAdapter.RecoedHolder recoedHolder, int position) {
                // Starts playback when a different row is tapped, or nothing is animating, and no
                // recording is running; otherwise it only stops playback. For example, tapping row
                // 2 plays it, tapping row 2 again stops it, and tapping row 4 while row 2 plays
                // switches to row 4.
                if ((playingPosition != position || animationDrawable == null) && !isRecording) {
                    // Any current playback is stopped first, so two recordings never play at once.
                    recorder.stopPlayback();
                    recorder.playRecord(context, adapter.getItems().get(position).getRecordBean().getFilePath());
                    animationDrawable = (AnimationDrawable) recoedHolder.getRecordPlayIv().getDrawable();
                    animationDrawable.start();
                    playingPosition = position;
                } else {
                    recorder.stopPlayback();
                    playingPosition = -1;
                }

            }
        });


        recorder.setStopListener(() -> stopSpeakAnimation());


    }

    /**
     * Resets the animation to its first frame, stops it and clears animationDrawable; it relies on
     * animationDrawable having been set by a row tap.
     */
    private void stopSpeakAnimation() {
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
        animationDrawable = null;
    }

    @SuppressLint("SetTextI18n")
    private void initUi() {

        // TYPE is required: the switch and every later type.equals call dereference it.
        assert getArguments() != null;
        type = getArguments().getString("TYPE");

        assert type != null;

        // The first three types share one branch that sets a hint per type, and "答辩" also relabels
        // next_tv; a type outside all four leaves the layout's hint text.
        switch (type) {
            case "结构化":
            case "试讲":
            case "答辩":
                if (type.equals("试讲")) {
                    hint_tv.setText("请进行试讲，试讲时间为10分钟");
                } else if (type.equals("结构化")) {
                    hint_tv.setText("请回答结构化试题，备课时间5分钟");
                } else if (type.equals("答辩")) {
                    hint_tv.setText("请进行答辩，答辩时间为5分钟");
                    next_tv.setText("再次答辩");
                }
                break;

            case "抽题备课":
                hint_tv.setText("请同学们按照考试规则抽题备课，备课时间20分钟");
                break;
        }

        // Only "抽题备课" hides the record button; every other type shows it.
        if (type.equals("抽题备课")) {
            speak_iv.setVisibility(View.GONE);
        } else
            speak_iv.setVisibility(View.VISIBLE);

        // The list starts empty; getRefreshData fills it.
        List<SimulationListBean> list = new ArrayList<>();
        adapter = new InterviewSimulationAdapter(list, activity);
        plea_rlv.setLayoutManager(new LinearLayoutManager(context));
        plea_rlv.setAdapter(adapter);
    }

    /**
     * Sticky, so a set posted before registration is delivered on registering; each call runs on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRefreshData(SimulationBean.DataBean dataBean) {

        // A fresh list replaces all rows, including earlier recordings and answer copies, but only
        // when at least one question matches; otherwise the old rows stay.
        List<SimulationListBean> list = new ArrayList<>();
        rejoinId = dataBean.getRejoinID();
        List<SimulationBean.DataBean.TestListBean> testList = dataBean.getTestList();
        if (CommonUtil.isValid(testList)) {
            for (SimulationBean.DataBean.TestListBean testListBean : testList) {
                SimulationListBean simulationListBean = new SimulationListBean();
                // Question type 1 fits "结构化", type 2 fits "抽题备课" and "试讲", and type 3 fits "答辩". A
                // set with types 1, 2 and 3 on a "试讲" page keeps only the type 2 question.
                int questionType = testListBean.getType();
                if (questionType == 1 && type.equals("结构化")) {
                    resetElapsedTime();
                    updateCollectIcon(testListBean.isIsCollected());
                    simulationListBean.setTestListBean(testListBean);
                    list.add(simulationListBean);
                    // The list accumulates across matches, so the last replaceItems call holds
                    // every matching question.
                    adapter.replaceItems(list);
                } else if (questionType == 2 && (type.equals("抽题备课") || type.equals("试讲"))) {
                    resetElapsedTime();
                    updateCollectIcon(testListBean.isIsCollected());
                    simulationListBean.setTestListBean(testListBean);
                    list.add(simulationListBean);
                    adapter.replaceItems(list);
                } else if (questionType == 3 && type.equals("答辩")) {
                    resetElapsedTime();
                    updateCollectIcon(testListBean.isIsCollected());
                    simulationListBean.setTestListBean(testListBean);
                    list.add(simulationListBean);
                    adapter.replaceItems(list);
                }
            }

            // The answer icon is reset for any non-empty set, even one where nothing matched.
            updateAnswerIcon(false);
        } else {
            // An empty set on a "抽题备课" page shows a dialog only while the host reports an
            // interview in progress; confirming it finishes the host.
            if (type.equals("抽题备课") && interviewActivity.isInterviewing()) {
                new CommonAlertDialog(context)
                        .setTitle("温馨提示")
                        .setMessage("试题暂未开放，请耐心等待~")
                        .setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                interviewActivity.finish();
                            }
                        }).show();
            }
        }
        // Called for every delivered set, whether empty or not.
        interviewActivity.stopInterview();
    }

    /**
     * Not sticky: it only reaches pages already registered, and "结构化" pages ignore it, just as
     * their own onResult posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCollectData(Boolean b) {
        if (!type.equals("结构化"))
            updateCollectIcon(b);
    }

    private void resetElapsedTime() {
        elapsedSeconds = 0;
    }

    private void updateCollectIcon(boolean boo) {
        Logger.logError(tag, boo);
        if (boo) {
            collect_tv.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtil.getDrawable(R.drawable.star_selected), null, null);
        } else {
            collect_tv.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtil.getDrawable(R.drawable.star_unselected), null, null);
        }
        // The tag holds the current favorite state. onResult reads it, and a missing tag counts
        // as not collected.
        collect_tv.setTag(boo);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 页面可见时启动计时
            handler.postDelayed(timerRunnable, 1000);
        } else {
            // recorder is null before initData and after onDestroy, and this callback can arrive
            // at either time.
            if (recorder != null) {
                recorder.release();
                if (speak_iv != null)
                    speak_iv.setSelected(false);
            }
            handler.removeCallbacks(timerRunnable);
        }
    }

    // 格式化时间显示为 "00:00:00"
    private String formatTime(int seconds) {

        // A negative count shows as all zeros rather than as negative fields.
        if (seconds < 0) {
            return "00:00:00";
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        String hh = String.format(Locale.getDefault(), "%02d", hours);
        String mm = String.format(Locale.getDefault(), "%02d", minutes);
        String ss = String.format(Locale.getDefault(), "%02d", remainingSeconds);

        return hh.concat(":").concat(mm).concat(":").concat(ss);
    }

    /**
     * Reposts itself every second until removeCallbacks runs; after a reset the display restarts
     * from 00:00:01 on the next tick.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            time_tv.setText(formatTime(elapsedSeconds));
            handler.postDelayed(this, 1000);
        }
    };


    @OnClick({R.id.collect_tv, R.id.answer_tv, R.id.change_topic_iv, R.id.next_tv, R.id.speak_iv})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.collect_tv:
                if (UserInfoManager.getInstance(activity).isLoggedIn())
                    toggleFavorite();
                else {
                    ToastUtil.showShort("该功能需要登录后使用~");
                }

                break;
            case R.id.answer_tv:

                // A null tag, seen before any set arrives, counts as not answered.
                Boolean isAnswered = (Boolean) answer_tv.getTag();
                if (isAnswered != null && isAnswered) {
                    ToastUtil.showShort("您已查看答案");
                } else {
                    showAnswers();
                    // Setting the tag to true here makes the next tap only show the toast.
                    updateAnswerIcon(true);
                }

                break;
            case R.id.change_topic_iv:
                // The host loads a new set for this type, and it comes back through
                // getRefreshData.
                interviewActivity.loadTypeData(type);
                break;
            case R.id.next_tv:
                // next_tv is handled by the host's nextPage whatever label initUi gave it.
                interviewActivity.nextPage();
                break;

            case R.id.speak_iv:
                toggleSpeak();
                break;
            default:
                break;
        }
    }

    private void updateAnswerIcon(Boolean isAnswered) {

        if (isAnswered) {
            answer_tv.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtil.getDrawable(R.drawable.exam_selected), null, null);
        } else {
            answer_tv.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtil.getDrawable(R.drawable.exam_unselected), null, null);
        }
        answer_tv.setTag(isAnswered);
    }

    private void toggleSpeak() {
        // Playback is stopped first so it never overlaps a recording; speak_iv's selected state
        // tells whether to start or stop.
        recorder.stopPlayback();
        if (speak_iv.isSelected()) {
            recorder.stopRecording();
            speak_iv.setSelected(false);
        } else {
            recorder.startRecording();
            speak_iv.setSelected(true);
        }
    }

    private void showAnswers() {
        // Only question rows are copied; recording rows are skipped. Rows Q and rec1 become Q,
        // rec1, Q', where Q' is the copy.
        List<SimulationListBean> list = adapter.getItems();
        List<SimulationListBean> answeredItems = new ArrayList<>();
        for (SimulationListBean simulationListBean : list) {
            if (simulationListBean.getTestListBean() != null) {
                SimulationListBean answeredItem = new SimulationListBean();
                SimulationBean.DataBean.TestListBean answeredTest = new SimulationBean.DataBean.TestListBean();
                SimulationBean.DataBean.TestListBean testListBean = simulationListBean.getTestListBean();
                answeredTest.setQuestion(testListBean.getQuestion());
                answeredTest.setQuestionID(testListBean.getQuestionID());
                answeredTest.setAppID(testListBean.getAppID());
                answeredTest.setType(testListBean.getType());
                answeredTest.setRejoinID(testListBean.getRejoinID());
                answeredTest.setAnswer(testListBean.getAnswer());
                answeredTest.setAllTestID(testListBean.getAllTestID());
                answeredTest.setSrcID(testListBean.getSrcID());
                answeredTest.setSbjID(testListBean.getSbjID());
                answeredTest.setCptID(testListBean.getCptID());
                answeredTest.setStyleID(testListBean.getStyleID());
                answeredTest.setTestCptID(testListBean.getTestCptID());
                answeredTest.setUserID(testListBean.getUserID());
                answeredTest.setIsCollected(testListBean.isIsCollected());
                // Each copy is a new bean with isAnswer set to true, so the original question rows
                // stay unchanged.
                answeredTest.setIsAnswer(true);
                answeredItem.setTestListBean(answeredTest);
                answeredItems.add(answeredItem);
            }

        }

        adapter.appendItems(answeredItems);
        // Scrolls to the end, where the answer copies were appended.
        plea_rlv.scrollToPosition(adapter.getItemCount() - 1);
    }


    private void toggleFavorite() {

        // "结构化" maps to 1 and every other type to 3.
        int typeShoucang = type.equals("结构化") ? 1 : 3;

        // params is shared state from the base class, cleared so keys from earlier requests are
        // not sent.
        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("guid", userLoginInfo.getGuid());
        params.put("type", typeShoucang);
        params.put("rejoinID", rejoinId);
        ((InterviewSimulationPresenter) presenter).requestData(2, params);

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("rejoinID", Integer.toString(rejoinId));

        // Reports an event named YK_interviewFavorite with the page type and the rejoinID as a
        // string.
        ToolsUtil.onEventWithParams(context, map, "YK_interviewFavorite");
    }

    @Override
    public void onResult(int requestCode, Object o) {
        super.onResult(requestCode, o);

        if (requestCode == 2) {

            // On success the tag's state flips and is applied to the icon. Only the pages that share
            // one favourite (type 3) post the new value to the others.
            boolean result = (boolean) o;
            if (result) {
                Boolean isCollected = Boolean.TRUE.equals(collect_tv.getTag());
                // The toast reflects the state before the flip: a page that was collected
                // announces cancellation.
                if (isCollected) {
                    ToastUtil.showShort("您已取消收藏");
                } else {
                    ToastUtil.showShort("收藏成功");
                }
                if (!type.equals("结构化"))
                    EventBus.getDefault().post(Boolean.valueOf(!isCollected));
                updateCollectIcon(!isCollected);
            } else
                ToastUtil.showShort("请求失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulationplea;
    }

    public InterviewSimulationPresenter newPresenter() {
        return new InterviewSimulationPresenter(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops both sticky sets and favourite events from reaching a destroyed
        // page.
        EventBus.getDefault().unregister(this);
        // Pending ticks are removed before the handler and runnable are dropped.
        handler.removeCallbacks(timerRunnable);
        handler = null;
        timerRunnable = null;
        // The recorder is released, its record directory cleared, and the field nulled, so
        // setUserVisibleHint skips it afterwards.
        recorder.release();
        recorder.clearRecordDir();
        recorder = null;
    }
}
