/*
 * Transparent, full-width popup that shows a line wave view while voice is recorded. showRecording
 * sets the wave's text and volume, then anchors the popup near parent. stopRecording stops the
 * wave and dismisses the popup.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norvetec.jszgksbd.R;

public class VoiceRecordPopup extends CompatPopupWindow {
    private final LineWaveVoiceView waveView;
    /**
     * 初始化
     *
     */

    public VoiceRecordPopup(Context context){
         super(context);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View voiceView = LayoutInflater.from(context).inflate(R.layout.record_pop, null, false);
         waveView = voiceView.findViewById(R.id.horvoiceview);
        setContentView(voiceView);
    }

    public void showRecording(View parent, float dBsound,String str){
        // The text and the dBsound level go straight to the wave view before the popup is shown.
        waveView.setText(str);
        waveView.updateVolume(dBsound);
        //弹出动画的具体实现了，挂载地点为parent的上方，offse为偏移值，为负数向上偏移，正数向下偏移
        showAsDropDown(parent, 0, -320);
    }
    public void stopRecording(){
        // The wave is stopped before the popup is dismissed.
        waveView.stopRecord();
        dismiss();
    }

}
