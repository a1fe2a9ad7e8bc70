/*
 * Screen where the user enters a card holder, a card number and a bank name. It checks that all
 * three are non-empty and then passes them, with the seller's uid, to an AddBankCard presenter,
 * which answers through the AddBankCardView callbacks. It also holds a verification-code
 * countdown. There, a handler and a runnable share the activity's counter, verHandler, verRunnable
 * and btn_getcode fields: the runnable ticks once a second and the handler redraws the button.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.AddBankCard;
import com.example.administrator.mythirddemo.presenter.presenterImpl.AddBankCardImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.AddBankCardView;

public class AddBankCardActivity extends BaseActivity implements AddBankCardView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.edi_name)
    EditText edi_name;
    @BindView(R.id.edi_cardnum)
    EditText edi_cardnum;
    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.submit)
     Button submit;
    // The code countdown that VerifyCodeHandler and VerifyCodeRunnable (below) drive.
    int counter = 60;
    /**
     * Gets the runnable's tick messages and also runs the delayed runnable, so removing callbacks
     * from it ends the countdown.
     */
    Handler verHandler;
    Runnable verRunnable;
    /**
     * Button whose label and enabled state the countdown updates.
     */
    Button btn_getcode;
    private AddBankCard addBankCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        // Created after binding so the presenter's callbacks can reach the bound views. Before
        // this line the field is null.
        addBankCard = new AddBankCardImpl(this);
        title_name.setText("添加银行卡");
    }

    @OnClick({R.id.rl_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:

                String name = edi_name.getText().toString().trim();
                String cardnum = edi_cardnum.getText().toString().trim();
                String bankname = bank_name.getText().toString().trim();

                // The checks run in field order, and only the first empty field is reported. Input
                // is trimmed first, so a holder name of "   " becomes "" and gets the holder-empty
                // toast.
                if(name.length() == 0){
                    Toast.makeText(this, "持卡人不能为空", 1000).show();
                }else if(cardnum.length() == 0){
                    Toast.makeText(this, "卡号不能为空", 1000).show();
                }else if(bankname.length() == 0){
                    Toast.makeText(this, "开户银行不能为空", 1000).show();
                }else {
                    // The argument order is card number, uid, bank name, holder name. The uid
                    // comes from the seller info that Common keeps for this context.
                    addBankCard.loadAddBankCardInfo(cardnum, Common.getSellerUserInfoBean(AddBankCardActivity.this).getUid(), bankname, name);
                }
                break;

        }
    }

    @Override
    public void addAddBankCardInfo(AddBankCardBean info) {
        // Only the result "success" shows the toast and closes the screen. Any other result leaves
        // the user on the form with no message.
        if(info.getResult().equals("success")){
            Toast.makeText(this, "添加银行卡成功", 1000).show();
            finish();
        }
    }

    @Override
    public void showAddBankCardFailure(AddBankCardBean info) {

    }

    /**
     * 获取验证码倒计时，刷新按钮文字
     */
    static class VerifyCodeHandler extends Handler {
        /**
         * The handler holds the activity strongly for as long as it lives.
         */
        final AddBankCardActivity activity;

        VerifyCodeHandler(AddBankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // At zero the pending tick is removed and the button is enabled again. The counter is
            // reset to 60, so the next countdown runs the full minute.
            if (activity.counter <= 0) {
                activity.verHandler.removeCallbacks(activity.verRunnable);
                activity.btn_getcode.setEnabled(true);
                activity.counter = 60;
                activity.btn_getcode.setText("重新获取验证码");
            } else {
                // Shows the remaining seconds. With counter at 59 the label reads "59秒后重新获取".
                activity.btn_getcode.setText(activity.counter + "秒后重新获取");
            }
        }
    }

    /**
     * 每秒递减倒计时并通知刷新
     */
    static class VerifyCodeRunnable implements Runnable {
        final AddBankCardActivity activity;

        VerifyCodeRunnable(AddBankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Each tick decrements the counter, queues a redraw message, then re-posts itself 1000
            // ms later. The message is handled before that delayed post fires, so when counter
            // reaches 0 the handler's removeCallbacks cancels the tick just queued. Starting from
            // 60, the 60th tick shows the reset text.
            activity.counter--;
            activity.verHandler.sendEmptyMessage(0);
            activity.verHandler.postDelayed(this, 1000L);
        }
    }
}
