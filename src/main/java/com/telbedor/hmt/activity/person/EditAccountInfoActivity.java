/*
 * Lets the user edit the nickname and gender of the AccountInfo passed in the "accountInfo" intent
 * extra, and optionally replace its avatar. initData fills the form and starts a request for an
 * upload token, which is stored in qiniuToken. chooseAvatar opens a single-image picker, and
 * onActivityResult size-checks the chosen file and keeps its path in avatarPath. clickUpdate
 * builds a fresh AccountInfo from the form; when avatarPath is set it uploads the file first and
 * adds the resulting URL. It then hands the object to updateInfo, which finishes the activity on
 * success. The mobile and password rows open different screens depending on login state and
 * whether a mobile number exists.
 */
package com.telbedor.hmt.activity.person;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.net.Urls;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.Util;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

/**
 * Edits the nickname, gender and avatar of the account passed in the "accountInfo" extra. A new avatar is
 * uploaded to Qiniu first, and its URL is then saved with the account.
 */
public class EditAccountInfoActivity extends BaseActivity {

    @BindView(R.id.edit_nickname)
    EditText editNickname;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    /**
     * Filled once from the intent in initData and read by the mobile and password click handlers.
     * It is never sent back, because clickUpdate builds a new object.
     */
    AccountInfo accountInfo;
    /**
     * Local path of the picked avatar image. It stays null until a pick passes the size check, and
     * is reset to null when a pick is too large.
     */
    private String avatarPath;

    /**
     * Set asynchronously by getQiniuToken. It stays null until that request succeeds, and
     * clickUpdate passes whatever value it holds at the moment the user saves.
     */
    private String qiniuToken;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_account_info;
    }

    @Override
    protected void initViews() {
        setTitle("个人信息");
    }

    @Override
    protected void initData() {
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
        GlideApp.with(context).load(accountInfo.getPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
        Util.setTextViewInfo(tvMobile, accountInfo.getMobile());
        Util.setTextViewInfo(editNickname, accountInfo.getRealName());
        // Gender 1 checks the male button; any other value, such as 0, checks female. Saving
        // without changes therefore turns a stored 0 into 2.
        rgSex.check(accountInfo.getGender() == 1 ? R.id.male : R.id.female);
        // Started on every initData, independent of the user's later actions.
        getQiniuToken();
    }

    private void getQiniuToken() {
        // On failure only an error message is shown, so qiniuToken keeps its previous value, which
        // is null on the first run.
        Http.create(context).getRequest().qiniuToken()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((qiniuToken) -> {
                    this.qiniuToken = qiniuToken;
                }, (e) -> {
                    Util.showErrorMessage(context, e);
                });
    }

    @OnClick(R.id.btn_update_info)
    public void clickUpdate() {
        // The progress dialog is closed in updateInfo's callbacks, or when the avatar upload fails.
        showDialog("保存中");
        // A new object rather than accountInfo, so the request carries only gender, token and
        // name, plus photo after a successful upload.
        AccountInfo info = new AccountInfo();
        // Male sends 1 and anything else sends 2, matching the mapping used in initData.
        if (male.isChecked()) {
            info.setGender(1);
        } else {
            info.setGender(2);
        }
        info.setToken(getToken());
        info.setRealName(editNickname.getText().toString());
        // avatarPath is non-null only when a picked image passed the 2 MB check in
        // onActivityResult. Otherwise the photo is left unset and only gender and name are sent.
        if (avatarPath != null) {
            File file = new File(avatarPath);
            // Uploads under a key from Util.getRandomFileName. The final argument passes no upload
            // options.
            new UploadManager().put(
                    file,
                    Util.getRandomFileName("_avatar.png"),
                    qiniuToken,
                    (key, responseInfo, jsonObject) -> {
                        if (responseInfo.isOK()) {
                            // The avatar URL is the host from Urls.getQiuHost followed by the key
                            // returned in the upload callback.
                            String avatar = Urls.getQiuHost(context) + key;
                            info.setPhoto(avatar);

                            // Shows the uploaded image at once, before the account update has
                            // completed.
                            GlideApp.with(context).load(info.getPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);

                            updateInfo(info);
                        } else {
                            // A failed upload skips the account update entirely, so name and
                            // gender changes are not saved either.
                            cancelDialog();
                            DialogUtil.showNormalDialog(context, "错误", "头像上传错误");
                        }
                    }, null
            );
        } else {
            updateInfo(info);
        }
    }

    /**
     * On success it closes the dialog, shows a toast and finishes. On failure it closes the dialog
     * and shows the error, and the user stays on the screen and can try again.
     */
    protected void updateInfo(AccountInfo info) {
        Http.create(context).getRequest().updateAccount(info)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((result) -> {
                    cancelDialog();
                    showToast("更新成功");
                    finish();
                }, (e) -> {
                    cancelDialog();
                    Util.showErrorMessage(context, e);
                });
    }

    @OnClick(R.id.re_avatar)
    protected void chooseAvatar() {
        // Opens the gallery for one image, with camera, free-style crop, rotation and scaling
        // enabled. Request code 188 is the value onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)//旋转
                .scaleEnabled(true)//缩放
                .forResult(188);
    }

    @OnClick(R.id.re_mobile)
    protected void mobileClick() {
        // Without a stored token, both the mobile row and the password row send the user to login
        // first.
        if (TextUtils.isEmpty(getToken())) {
            Util.startActivity(context, LoginActivity.class);
            return;
        }
        // An existing mobile number leads to verification; an empty one leads to the
        // authentication screen.
        if (!TextUtils.isEmpty(accountInfo.getMobile())) {
            Util.startActivity(context, VerifyMobileActivity.class);
        } else {
            Util.startActivity(context, AuthenticationActivity.class);
        }
    }

    @OnClick(R.id.re_pwd)
    protected void pwdClick() {
        if (TextUtils.isEmpty(getToken())) {
            Util.startActivity(context, LoginActivity.class);
            return;
        }
        // Same gate as mobileClick, except that without a mobile number the password reset screen
        // opens.
        if (!TextUtils.isEmpty(accountInfo.getMobile())) {
            Util.startActivity(context, VerifyMobileActivity.class);
        } else {
            Util.startActivity(context, ResetPwdActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a non-OK result and leaves avatarPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> userMedia = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (userMedia.size() > 0) {
                        // Only the first item is used, because the picker runs in single-selection
                        // mode.
                        LocalMedia media = userMedia.get(0);
                        // A cropped image has its own path; otherwise the original file's path is
                        // used.
                        if (media.isCut()) {
                            avatarPath = media.getCutPath();
                        } else {
                            avatarPath = media.getPath();
                        }
                        //判断文件大小
                        long fileLenght = new File(avatarPath).length();
                        // The limit is 1048576 * 2 = 2,097,152 bytes. For example, a
                        // 2,200,000-byte file is rejected, avatarPath is cleared and the
                        // previously shown avatar stays. File.length returns 0 for a file that
                        // cannot be read, so such a path passes this check.
                        if (fileLenght > 1048576 * 2) {//文件大于2M
                            showToast("图片太大,请选择2M以内的图片");
                            avatarPath = null;
                            return;
                        }

                        // Previews the local file only; nothing is uploaded until clickUpdate
                        // runs.
                        GlideApp.with(context).load(avatarPath).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                    }
                    break;
            }
        }
    }
}
