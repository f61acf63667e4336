/*
 * Form screen for adding or editing a sub-account, titled with the Chinese for sub-account info.
 * initData reads the launching intent to choose add or edit mode and builds a
 * ManageAccountPresenter; in edit mode it asks the presenter for the existing account and locks
 * the login-name field. A single onClick handles back, the visibility chooser, the password
 * show/hide toggle and submit, which calls addAccount or setEditAccount. The presenter answers
 * through onSuccess and onFail, keyed by BaseOperation. The rule field is shared by the chooser,
 * the loaded account data and the submit call.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.EditAccountInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;

public class EditAccountActivity extends BaseActivity implements ManageAccountView.View{

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_post)
	EditText etPost;
	@BindView(R.id.et_pwd)
	EditText etPwd;

    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

	@BindView(R.id.tv_update)
	TextView tvUpdate;
	@BindView(R.id.img_look)
	ImageView imgLook;
	@BindView(R.id.tv_status)
	TextView tvStatus;

	private ManageAccountView.Presenter presenter;

	/**
	 * True when the intent carried is_from_edit; decides whether submit edits account tid or adds
	 * a new account.
	 */
	private boolean isFromEdit;

	/**
	 * Visibility value sent with add and edit: 1 goes with the "可见" (visible) label and 0 with
	 * "不可见" (invisible). It starts at 1 to match the label initData sets.
	 */
	private int rule = 1;
	/**
	 * Account id from the intent, 0 when absent; only used in edit mode.
	 */
	private int tid;

	// 密码可见标志位
	private boolean mbDisplayFlg = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_account);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		tvTitle.setText("子账号信息");

		isFromEdit = getIntent().getBooleanExtra("is_from_edit", false);
		tid = getIntent().getIntExtra("tid", 0);

		presenter = new ManageAccountPresenter(this, this);

		// In edit mode the name comes from the loaded account and must not change, so the field is
		// disabled, made unfocusable and given no key listener.
		if (isFromEdit) {
			presenter.editAccount(tid);

			etName.setEnabled(false);
			etName.setFocusable(false);
			etName.setKeyListener(null);
		}

		tvStatus.setText("可见");
	}

	@OnClick({R.id.rl_back, R.id.tv_update, R.id.tv_status, R.id.img_look})
	void onClick(View view) {
		switch (view.getId()) {
        case R.id.img_look:
            // 显示隐藏密码
            if (!mbDisplayFlg) {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                etConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


                // 高亮
                imgLook.setBackgroundResource(R.mipmap.look);
            } else {
                etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                etConfirmPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);

                // 灰色
                imgLook.setBackgroundResource(R.mipmap.unlook);
            }
            // 切换光标位置
            Editable text = etPwd.getText();
            Selection.setSelection(text, text.length());
            Editable text2 = etConfirmPwd.getText();
            Selection.setSelection(text2, text2.length());


            mbDisplayFlg = !mbDisplayFlg;
            break;
			case R.id.rl_back:
				finish();
				break;
			case R.id.tv_status:
				// Builds a bottom dialog from the dialog_photo layout and reuses its two option
				// rows as the invisible and visible choices. Each choice sets the label and rule
				// together, and every button dismisses the dialog.
				View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);

				TextView tv_photo_cancel = (TextView) view1.findViewById(R.id.tv_photo_cancel);
				tv_photo_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogBottomUtils.dismissDialog();
					}
				});
				TextView tv_photo_from_album = (TextView) view1.findViewById(R.id.tv_photo_from_album);
				tv_photo_from_album.setText("不可见");
				tv_photo_from_album.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tvStatus.setText("不可见");
						rule = 0;
						DialogBottomUtils.dismissDialog();
					}
				});
				TextView tv_photo_from_camera = (TextView) view1.findViewById(R.id.tv_photo_from_camera);
				tv_photo_from_camera.setText("可见");
				tv_photo_from_camera.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tvStatus.setText("可见");
						rule = 1;
						DialogBottomUtils.dismissDialog();
					}
				});

				DialogBottomUtils.showDialogBottom(this, view1);
				break;
			case R.id.tv_update:
				// Values are trimmed, so input made only of spaces counts as empty.
				String name = etName.getText().toString().trim();
				String post = etPost.getText().toString().trim();
				String pwd = etPwd.getText().toString().trim();
                String confirm_pwd=etConfirmPwd.getText().toString().trim();
				// Edit mode passes the values straight to setEditAccount without the emptiness and
				// match checks below.
				if (isFromEdit) {
					presenter.setEditAccount(tid, post, rule, pwd,confirm_pwd);
				} else {
					if (TextUtils.isEmpty(name)) {
						showMessage("请输入登录名");
						return;
					}

					if (TextUtils.isEmpty(pwd)) {
						showMessage(getString(R.string.input_password));
						return;
					}
                    if (TextUtils.isEmpty(confirm_pwd)) {
                        showMessage(getString(R.string.input_password));
                        return;
                    }
                    // This comparison uses the untrimmed texts, so " abc" and "abc" differ here
                    // even though both trim to the same password.
                    if (!etPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                        showMessage(getString(R.string.input_password_identical));
                        return;
                    }
					presenter.addAccount(name, post, rule, pwd,confirm_pwd);
				}

				break;
		}
	}

	@Override
	public void setPresenter(ManageAccountView.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseOperation operation, Object object) {
		LogUtil.e("------------");
		if (operation.equals(BaseOperation.ADD_ACCOUNT)) {
			showMessage("添加成功");
			finish();
		} else if (operation.equals(BaseOperation.EDIT_ACCOUNT)) {
			EditAccountInfo info = (EditAccountInfo) object;
			etName.setText(info.getData().getUser_all());
			etPost.setText(info.getData().getGroup());
			etPost.setText(info.getData().getGroup());

			if (info.getData().getRule() == 1) {
				tvStatus.setText("可见");
				rule = 1;
			} else {
				tvStatus.setText("不可见");
				rule = 0;
			}
			showMessage("获取成功");
		} else if (operation.equals(BaseOperation.SET_EDIT_ACCOUNT)) {
			showMessage("更新成功");
			finish();
		}

	}

	@Override
	public void onFail(BaseOperation operation, String msg) {
		if (operation.equals(BaseOperation.ADD_ACCOUNT)) {
			showMessage(msg);
		} else if (operation.equals(BaseOperation.EDIT_ACCOUNT)) {
			showMessage(msg);
		} else if (operation.equals(BaseOperation.SET_EDIT_ACCOUNT)) {
			showMessage(msg);
		}
	}
}
