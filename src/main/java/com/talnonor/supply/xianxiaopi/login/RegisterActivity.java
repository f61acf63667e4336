/*
 * Drives one screen that serves four phone-and-code flows, chosen by the "title_type" intent
 * extra: 0 and 2 send a password reset, 1 registers, and 3 changes the account phone and hides
 * both password rows. Four TextWatchers cache the trimmed field values into fields and restyle the
 * complete button to look enabled or disabled. The get-code button validates the phone, starts a
 * 30-second CountDownTimer and asks the presenter for a code. The complete button reads every
 * field again, validates, shows progress and dispatches to the presenter by titleType. Results
 * come back through onSuccess and onFail, keyed by BaseOperation, which clear progress, show
 * messages and navigate.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.Tool;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

/**
 * Implements RegisterView.View so the presenter can report every request's outcome back through
 * onSuccess and onFail.
 */
public class RegisterActivity extends BaseActivity implements RegisterView.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.et_register_phone)
    EditText etRegisterUserName;
    @BindView(R.id.tv_register_get_code)
    TextView tvCode;
    @BindView(R.id.et_register_code)
    EditText etCode;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_again)
    EditText etRegisterPwdAgain;
    @BindView(R.id.tv_register_complete)
    TextView tvRegisterComplete;
    @BindView(R.id.img_look)
    ImageView imgLook;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_Rpwd)
    RelativeLayout rlRpwd;

    /**
     * Created in initData with this activity passed as both constructor arguments; a later
     * setPresenter call replaces it.
     */
    private RegisterView.Presenter presenter;
    /**
     * These four fields are trimmed copies of the inputs, written by the watchers and re-read on
     * click. Each stays null until its field first changes, which TextUtils.isEmpty treats the
     * same as empty.
     */
    private String registerUserName;
    private String code;
    private String registerPwd;
    private String registerPwdAgain;
    /**
     * Mirrors the complete button's look as the watchers set it; the click handler does not read
     * it and validates on its own.
     */
    private boolean isComplete = false;
    /**
     * Holds -1 until initData overwrites it with the extra; every mode branch below compares
     * against 0 to 3.
     */
    private int titleType = -1;

    /**
     * Runs for 30000 ms and ticks every 1000 ms while the get-code button stays disabled.
     */
    private CountDownTimer timer = new CountDownTimer(30000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated by integer division, so 29500 ms shows 29; the
            // smaller text size fits the longer label.
            tvCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvCode.setTextSize(12);
        }

        @Override
        public void onFinish() {
            // Restores the label, re-enables the button disabled on click, and applies the active
            // styling whatever the phone field now holds.
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
            tvCode.setTextSize(14);
            tvCode.setBackground(getResources().getDrawable(R.drawable.register_get_code_focus_bg));
            tvCode.setTextColor(getResources().getColor(R.color.colorText_ffffff));
        }
    };
    /**
     * False means both password fields are masked; flipped after every img_look click.
     */
    private boolean mbDisplayFlg = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because initData uses the bound views.
        initData();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public void initData() {
        etRegisterUserName.requestFocus();

        // A missing extra falls back to 1, the registration title.
        titleType = getIntent().getIntExtra("title_type", 1);
        if (titleType == 0) {
            tvTitle.setText("忘记密码");
        } else if (titleType == 1) {
            tvTitle.setText("注册");
        } else if (titleType == 2) {
            tvTitle.setText("修改密码");
        } else if (titleType == 3) {
            tvTitle.setText("修改账号");
            // Mode 3 submits only the phone and code, so both password rows are hidden.
            rlPwd.setVisibility(View.GONE);
            rlRpwd.setVisibility(View.GONE);
        }


        presenter = new RegisterPresenter(this, this);
        //=================================输入框监听==================================
        etRegisterUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the get-code button's look follows phone validity here; the click still
                // validates. This restyles tvCode even mid-countdown, but leaves it disabled until
                // onFinish.
                registerUserName = etRegisterUserName.getText().toString().trim();
                if (!TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName)) {
                    tvCode.setBackground(getResources().getDrawable(R.drawable.register_get_code_focus_bg));
                    tvCode.setTextColor(getResources().getColor(R.color.colorText_ffffff));
                } else {
                    tvCode.setBackground(getResources().getDrawable(R.drawable.register_get_code_bg));
                    tvCode.setTextColor(getResources().getColor(R.color.colorText_909090));
                }
                // Full-form rule: valid phone, non-empty code and both passwords, and equal
                // untrimmed password texts. For example "abc " and "abc" both pass the non-empty
                // checks but fail the equality.
                if (!TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName) &&
                        !TextUtils.isEmpty(code) && !TextUtils.isEmpty(registerPwd)
                        && !TextUtils.isEmpty(registerPwdAgain)
                        && etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    // Padding is reapplied after the background swap, because setting a drawable
                    // background can replace the view's padding with the drawable's own.
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                } else if (titleType == 3 && !TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName)&&!TextUtils.isEmpty(code)) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                } else {
                    // The disabled look swaps only the background and leaves the padding set by
                    // the enabled branch.
                    isComplete = false;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.drawable.register_complete_bg));
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the phone watcher, re-evaluated whenever the code changes.
                code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName) &&
                        !TextUtils.isEmpty(code) && !TextUtils.isEmpty(registerPwd)
                        && !TextUtils.isEmpty(registerPwdAgain)
                        && etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                }else if (titleType == 3 && !TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName)&&!TextUtils.isEmpty(code)) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                } else {
                    isComplete = false;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.drawable.register_complete_bg));
                }
            }
        });

        etRegisterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caches the trimmed password and re-checks the full-form rule against the other
                // cached values.
                registerPwd = etRegisterPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName) &&
                        !TextUtils.isEmpty(code) && !TextUtils.isEmpty(registerPwd)
                        && !TextUtils.isEmpty(registerPwdAgain)
                        && etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                } else {
                    isComplete = false;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.drawable.register_complete_bg));
                }
            }
        });

        etRegisterPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Besides the full-form rule, this watcher is the only place that shows or hides
                // the mismatch error.
                registerPwdAgain = etRegisterPwdAgain.getText().toString().trim();
                if (!TextUtils.isEmpty(registerUserName) && Tool.isMobileNO(registerUserName) &&
                        !TextUtils.isEmpty(code) && !TextUtils.isEmpty(registerPwd) && !TextUtils.isEmpty(registerPwdAgain)
                        && etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    isComplete = true;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.mipmap.login));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRegisterComplete.getLayoutParams();
                    tvRegisterComplete.setPadding((int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14)
                            , (int) getResources().getDimension(R.dimen.x74)
                            , (int) getResources().getDimension(R.dimen.x14));
                } else {
                    isComplete = false;
                    tvRegisterComplete.setBackground(getResources().getDrawable(R.drawable.register_complete_bg));
                }
                // Compares untrimmed texts, so two empty fields count as matching and hide the
                // error. Editing the first password afterwards does not update tvError.
                if (etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    tvError.setVisibility(View.GONE);
                } else {
                    tvError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.rl_back,
            R.id.img_look,
            R.id.tv_register_get_code,
            R.id.tv_register_complete})
    void onClick(View view) {
        // Handles the back row, the password visibility toggle, the code request and the final
        // submit.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_look:
                if (!mbDisplayFlg) {
                    // Unmasks both password fields together, and the icon changes to match.
                    etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etRegisterPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgLook.setBackgroundResource(R.mipmap.look);
                } else {
                    etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etRegisterPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgLook.setBackgroundResource(R.mipmap.unlook);
                }
                // Changing the input type can move the cursor, so each field's selection is put
                // back at the end of its text.
                Editable etable = etRegisterPwd.getText();
                Editable etable2 = etRegisterPwdAgain.getText();
                Selection.setSelection(etable, etable.length());
                Selection.setSelection(etable2, etable2.length());
                // Flipped after the switch so the next click reverses it.
                mbDisplayFlg = ! mbDisplayFlg;
                break;

            case R.id.tv_register_get_code:
                // Reads the phone from the field directly instead of the watcher cache. An empty
                // phone and a malformed phone show the same message.
                registerUserName = etRegisterUserName.getText().toString().trim();
                if (TextUtils.isEmpty(registerUserName)) {
                    showMessage(getResources().getString(R.string.input_phone_error));
                    return;
                } else if (!Tool.isMobileNO(registerUserName)) {
                    showMessage(getResources().getString(R.string.input_phone_error));
                    return;
                }
                // The countdown starts and the button is disabled before the request goes out.
                // onFail for CODE only shows a message, so a failed request still waits out the
                // full 30 seconds.
                timer.start();
                tvCode.setEnabled(false);
                tvCode.setBackground(getResources().getDrawable(R.drawable.register_get_code_begin_bg));
                tvCode.setTextColor(getResources().getColor(R.color.colorText_ffffff));
                // The third argument is "2" for modes 0 and 2 and "1" for modes 1 and 3; the other
                // two arguments are the same in all four modes.
                if (titleType == 0) {
                    presenter.getMobileCode("78516393", registerUserName, "2");
                } else if (titleType == 1) {
                    presenter.getMobileCode("78516393", registerUserName, "1");
                } else if (titleType == 2) {
                    presenter.getMobileCode("78516393", registerUserName, "2");
                }else if (titleType == 3) {
                    presenter.getMobileCode("78516393", registerUserName, "1");
                }

                break;

            case R.id.tv_register_complete:
                // All four values are re-read here, so validation does not depend on which
                // watchers have fired.
                registerUserName = etRegisterUserName.getText().toString().trim();
                code = etCode.getText().toString().trim();
                registerPwd = etRegisterPwd.getText().toString().trim();
                registerPwdAgain = etRegisterPwdAgain.getText().toString().trim();

                if (TextUtils.isEmpty(registerUserName)) {
                    showMessage(getString(R.string.input_phone_null));
                    return;
                } else if (!Tool.isMobileNO(registerUserName)) {
                    showMessage(getString(R.string.input_phone_error));
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.input_code_verify));
                    return;
                }
                // Mode 3 needs only the phone and code, and returns before the password checks.
                if (titleType==3){
                    showProgress();
                    presenter.editUser("78516393",registerUserName, code);
                    return;
                }
                if (TextUtils.isEmpty(registerPwd)) {
                    showMessage(getString(R.string.input_password));
                    return;
                } else if (TextUtils.isEmpty(registerPwdAgain)) {
                    showMessage(getString(R.string.input_password));
                    return;
                } else if (!etRegisterPwd.getText().toString().equals(etRegisterPwdAgain.getText().toString())) {
                    showMessage(getString(R.string.input_password_identical));
                    return;
                }

                showProgress();
                // Modes 0 and 2 share forgetPass. Registration passes both passwords plus a
                // trailing "2".
                if (titleType == 0) {
                    presenter.forgetPass("78516393", registerUserName, code, registerPwd, registerPwdAgain);
                } else if (titleType == 1) {
                    presenter.registerApp("78516393", registerUserName, code, registerPwd, registerPwdAgain, "2");
                } else if (titleType == 2) {
                    presenter.forgetPass("78516393", registerUserName, code, registerPwd, registerPwdAgain);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Lets the presenter register itself, replacing the instance created in initData.
     */
    @Override
    public void setPresenter(RegisterView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Cancelled for every operation, including CODE, for which no progress indicator was
        // shown.
        cancelProgress();
        if (operation.equals(BaseOperation.REGISTER)) {
            showMessage(getResources().getString(R.string.register_success));
            // Opens the main home screen without finishing this activity, so it stays on the back
            // stack.
            startActivity(new Intent(this, MainHomeActivity.class));
        } else if (operation.equals(BaseOperation.CODE)) {
            showMessage(getResources().getString(R.string.get_verify_code_success));
        } else if (operation.equals(BaseOperation.FORGET_PASS)) {
            showMessage("密码修改成功");
            // Wipes all stored preferences, then writes "firstinstall" and "notice" back as "1"
            // before returning to login.
            ShareUtils.deleAll(this);
            ShareUtils.putString(this,"firstinstall","1");
            ShareUtils.putString(this,"notice","1");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else if (operation.equals(BaseOperation.EDITUSER)){
            // An account change clears the stored preferences (keeping "firstinstall" and "notice",
            // as the reset above does) and the JPush tags and alias, opens the main home screen and
            // closes this activity.
            ShareUtils.deleAll(this);
            ShareUtils.putString(this,"firstinstall","1");
            ShareUtils.putString(this,"notice","1");
            startActivity(new Intent(this, MainHomeActivity.class));
            JPushInterface.cleanTags(this, 0);//删除标签
            JPushInterface.deleteAlias(this, 0);//删除别名
            finish();
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        // Progress is cancelled for the REGISTER, FORGET_PASS and EDITUSER operations that showed
        // it. A code failure only shows the message and leaves the countdown running.
        if (operation.equals(BaseOperation.REGISTER)) {
            cancelProgress();
            showMessage(message);
        } else if (operation.equals(BaseOperation.CODE)) {
            showMessage(message);
        } else if (operation.equals(BaseOperation.FORGET_PASS)) {
            cancelProgress();
            showMessage(message);
        }else if (operation.equals(BaseOperation.EDITUSER)) {
            cancelProgress();
            showMessage(message);
        }
    }
}
