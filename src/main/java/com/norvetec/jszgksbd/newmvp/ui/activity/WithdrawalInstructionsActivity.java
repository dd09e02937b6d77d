/*
 * Static screen that shows the withdrawal instructions layout under the title 提现说明, with no
 * behaviour of its own.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norvetec.jszgksbd.R;

public class WithdrawalInstructionsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_instructions);
        setTitle("提现说明");
    }
}
