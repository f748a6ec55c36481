/*
 * Shows the signed-in user's real name, ID number, avatar and bound bank card, lets the user
 * replace the avatar, and starts the identity or card-binding screens. onResume reloads the name,
 * ID number and avatar from SpUtils preferences and the card from the launching intent, then fills
 * the views. A new avatar is picked with ImagePicker and uploaded by AvatarPresenter; upSuccess
 * shows and stores the returned URL. onEvent, active between registration in onCreate and
 * unregistration in onDestroy, refreshes the card section after a binding, and loginOut clears
 * stored session values before returning to login.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.GlideImageLoader;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.AvatarBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.AvatarPresenter;
import com.dortelor.quduixiang.ui.view.AvatarView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.dortelor.quduixiang.widget.SelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity<AvatarView, AvatarPresenter> implements AvatarView {

    /**
     * Set from getIntent() in onResume; the locals named intent in onViewClicked and loginOut
     * shadow it.
     */
    private Intent intent;
    /**
     * A null or empty bank_card means no card is bound: it chooses between rlNoBank and rlBank and
     * decides whether the add button opens BankAddActivity.
     */
    private String bank_card, bank_name;
    /**
     * Read from preferences in each onResume; an empty idCard sends the add-card button to
     * BindIdNameActivity instead.
     */
    private String realName, idCard, avatar;
    /**
     * Upper limit for picker selection; the limit actually passed is maxImgCount minus
     * selImageList.size().
     */
    private int maxImgCount = 1;
    /**
     * Last list the picker returned; only its first item's path is uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Recreated empty in each onResume and never filled here, so the selection limit works out to
     * 1 - 0 = 1.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * These view fields are filled by the ViewBinder when ButterKnife.bind runs in onCreate, and
     * set back to null by its unbind.
     */
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    RelativeLayout rlTopbarLayout;
    CircleImageView ivUser;
    RelativeLayout rlPhoto;
    TextView tvUser;
    TextView tvNum;
    ImageView ivBankAdd;
    RelativeLayout rlNoBank;
    CircleImageView ivBank;
    TextView tvCardNum;
    RelativeLayout rlBank;
    TextView tvBankName;

    @Override
    protected AvatarPresenter createPresenter() {
        // onActivityResult reaches this presenter through mPresenter to upload the picked avatar.
        return new AvatarPresenter();
    }

    @Override
    public void init() {
        // Makes the status bar transparent so the layout draws under it.
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the top bar's title after the base class's own view setup.
        tvTitle.setText("信息管理");
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so values that changed in preferences or in the
        // intent while the user was away are picked up without recreating the activity.
        super.onResume();
        realName = SpUtils.getInstance().getString("realname", "");
        idCard = SpUtils.getInstance().getString("id_card", "");
        avatar = SpUtils.getInstance().getString("avatar", "");
        intent = getIntent();
        // The card number and bank name come from the launching intent, not from preferences. A
        // card bound later arrives through onEvent, which writes it into this intent.
        bank_card = intent.getStringExtra("bank_card");
        bank_name = intent.getStringExtra("bank_name");
        // A null or empty card shows the no-card row with its add button and hides the card row.
        if (TextUtils.isEmpty(bank_card)) {
            rlNoBank.setVisibility(View.VISIBLE);
            rlBank.setVisibility(View.GONE);
        } else {
            rlNoBank.setVisibility(View.GONE);
            rlBank.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bank_card)) {
                // Only numbers longer than 6 characters are masked; for example "1234567890123456"
                // becomes "12345****0123456". A 7-character number masks only indices 5 and 6, and
                // a number of 6 or fewer characters leaves tvCardNum's text unchanged.
                if (bank_card.length() > 6) {
                    // mask digits at positions 5..8 of the card number
                    StringBuilder temp = new StringBuilder();
                    for (int i = 0; i < bank_card.length(); i++) {
                        char c = bank_card.charAt(i);
                        if (i < 5 || i > 8) {
                            temp.append(c);
                        } else {
                            temp.append('*');
                        }
                    }
                    tvCardNum.setText(temp.toString());
                }
            }
            tvBankName.setText(bank_name);
        }
        // Both the name and the ID row fall back to the same placeholder text when their value is
        // empty.
        if (TextUtils.isEmpty(realName)) {
            tvUser.setText("未实名认证");
        } else {
            tvUser.setText(realName);
        }
        if (TextUtils.isEmpty(idCard)) {
            tvNum.setText("未实名认证");
        } else {
            tvNum.setText(idCard);
        }
        ImageLoaderManager.LoadImage(this, avatar, ivUser);
        // ImagePicker.getInstance() returns one shared instance, so its settings are applied again
        // here, and selImageList is reset, before any pick can start.
        initImagePicker();
        initWidget();
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering with EventBus, because onEvent writes to rlNoBank,
        // rlBank and the card text views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the shared picker for a single image with a camera entry and an 800×800 rectangular
     * crop frame, and scales the saved result to 1000×1000.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info;
    }

    /**
     * Handles the three clickable views by id. For iv_bank_add: with no ID number it opens
     * BindIdNameActivity; with an ID number and a card it only shows a toast; with an ID number
     * and no card it opens BankAddActivity and passes realName as "name".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_photo:
                openChooseImage();
                break;
            case R.id.iv_bank_add:
                if (TextUtils.isEmpty(idCard)) {
                    Intent intent = new Intent();
                    intent.setClass(this, BindIdNameActivity.class);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(bank_card)) {
                        T.showShort(this, "银行卡已绑定");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("name", realName);
                        intent.setClass(this, BankAddActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Position 0 opens the picker straight into the camera through the "TAKE" extra and position 1
     * opens the album. Both use request code 100, which is the only request onActivityResult
     * uploads from.
     */
    private void openChooseImage() {
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    //拍照
                    case 0:
                        // With maxImgCount 1 and an empty selImageList, the limit set here is 1.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                        break;
                    //相册
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        startActivityForResult(new Intent(UserInfoActivity.this, ImageGridActivity.class), 100);
                        break;
                }
            }
        }, strings);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // show() is skipped while the activity is finishing, because a dialog attached to a
        // closing window can fail with a bad-token error; the dialog is still returned.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result for request 100 starts an upload. It sends the first
        // item's path, and with no network it shows a toast and sends nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if (AppUtils.isConnected(this)) {
                        mPresenter.updateAvatar(images.get(0).path);
                    } else {
                        T.showShort(this, "未连接网络");
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                // A 1005 result for request 1003 only stores the list in images; nothing is
                // uploaded or shown.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            }
        }
    }

    @Override
    public void upSuccess(AvatarBean avatarBean) {
        // The new URL is shown at once and saved under "avatar", so the next onResume loads the
        // same image.
        ImageLoaderManager.LoadImage(this, avatarBean.result.avatar, ivUser);
        SpUtils.getInstance().putString("avatar", avatarBean.result.avatar);
    }

    @Override
    public void upFail(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void loginOut() {
        // Clears the stored session and starts login with NEW_TASK and CLEAR_TASK, so the current
        // task, this screen included, is cleared and the Back button cannot return to it.
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Keys are overwritten with false or empty strings rather than removed; onResume reads with ""
     * as its default, so the two cases look the same to it.
     */
    private void clearSp() {
        SpUtils.getInstance().putBoolean("isLogin", false);
        SpUtils.getInstance().putString("id", "");
        SpUtils.getInstance().putString("nickname", "");
        SpUtils.getInstance().putString("token", "");
        SpUtils.getInstance().putString("role", "");
        SpUtils.getInstance().putString("user_role", "");
        SpUtils.getInstance().putString("mobile", "");
        SpUtils.getInstance().putString("inviter", "");
        SpUtils.getInstance().putString("id_card", "");
        SpUtils.getInstance().putString("realname", "");
        SpUtils.getInstance().putString("openid", "");
        SpUtils.getInstance().putString("avatar", "");
    }

    /**
     * Delivered on the main thread because the handler changes views. Only "update" is handled. It
     * reads the newly bound card from preferences, masks it the same way as onResume and keeps it
     * in the intent's extras, which onResume reads when the user comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap event) {
        if (event.message.equals("update")) {
            rlNoBank.setVisibility(View.GONE);
            rlBank.setVisibility(View.VISIBLE);
            String bankcard = SpUtils.getInstance().getString("bankcard", "");
            String bankname = SpUtils.getInstance().getString("bankname", "");
            tvBankName.setText(bankname);
            // Without this write, a later onResume would read the old extras and hide rlBank
            // again.
            getIntent().putExtra("bank_card", bankcard).putExtra("bank_name", bankname);
            // Uses the same rule as onResume: for example "1234567890123456" is shown as
            // "12345****0123456", and a number of 6 or fewer characters leaves the old text.
            if (!TextUtils.isEmpty(bankcard) && bankcard.length() > 6) {
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < bankcard.length(); i++) {
                    char c = bankcard.charAt(i);
                    if (i < 5 || i > 8) {
                        temp.append(c);
                    } else {
                        temp.append('*');
                    }
                }
                tvCardNum.setText(temp.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops sending events to this destroyed
        // activity and no longer holds a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
