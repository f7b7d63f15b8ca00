/*
 * Builds the screen where a user writes and submits a consultation, complaint or other request,
 * depending on the integer "type" passed in the fragment arguments. initViews wires the radio
 * groups and spinner into fields and shows or hides sections by type, and initData fills the
 * mobile number and, for type 1, loads the spinner's field list. The media pickers store their
 * picks in three lists through onActivityResult, and remove edits the image grid. submit then
 * reads those lists and flags: it fetches an upload token, uploads every selected file
 * synchronously on an IO thread, puts the resulting URLs into a ConsultReq and posts it. sendCode
 * requests an SMS code and runs a 60 second resend countdown.
 */
package com.telbedor.hmt.fragments.consult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.adapter.ConsultImageAdapter;
import com.telbedor.hmt.adapter.SpinnerAdapter;
import com.telbedor.hmt.bean.req.ConsultReq;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.FieldInfoResp;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.fragments.main.MainConsultFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.net.Urls;
import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that owns all form state and also acts as the image adapter's remove callback, so
 * deleting a thumbnail keeps the "add more" tile consistent.
 */
public class ConsultSubmitFragment extends BaseFragment implements ConsultImageAdapter.OnRemoveImgListener {
    /**
     * Sentinel path that marks the trailing "add more" tile in the image list; submit skips
     * entries with this path.
     */
    public static final String CHOOSE = "choose";
    /**
     * Request code for the image picker; AUDIO_CODE and VIDEO_CODE below route the other picker
     * results in onActivityResult.
     */
    public static final int IMAGE_CODE = 101;
    private final int AUDIO_CODE = 102;
    private final int VIDEO_CODE = 103;

    private final int ERROR_CODE = 0;
    private final int NO_REAL_NAME_CODE = 2;
    private final int SUCCESS_CODE = 1;
    @BindView(R.id.spinner_title)
    AppCompatSpinner spinnerTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_anonymous)
    LinearLayout llAnonymous;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_mobile_check)
    LinearLayout llMobileCheck;
    @BindView(R.id.ll_complain_tip)
    LinearLayout llComplainTip;
    @BindView(R.id.rg_open)
    RadioGroup rgOpen;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rg_anonymous)
    RadioGroup rgAnonymous;
    @BindView(R.id.rl_project_choose)
    RelativeLayout rlProjectChoose;
    @BindView(R.id.rl_submit_audio)
    RelativeLayout rlSubmitAudio;
    @BindView(R.id.tv_submit_audio)
    TextView tvSubmitAudio;
    @BindView(R.id.rl_submit_video)
    RelativeLayout rlSubmitVideo;
    @BindView(R.id.tv_submit_video)
    TextView tvSubmitVideo;
    /**
     * audio and video are only used to show the picked file's name; the upload reads the paths
     * from the select lists.
     */
    private File audio;
    private File video;
    /**
     * Read from the title field at submit time and captured by the upload lambda.
     */
    private String title;

    /**
     * Current spinner choice, or null when nothing is selected; only its field code is sent.
     */
    FieldInfoResp fieldInfoResp;
    private ConsultImageAdapter consultImageAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<FieldInfoResp> fieldInfoRespList = new ArrayList<>();
    /**
     * May end with a CHOOSE placeholder entry, so its size is not the number of real images.
     */
    private List<LocalMedia> imageSelectList = new ArrayList<>();
    private List<LocalMedia> audioSelectList = new ArrayList<>();
    private List<LocalMedia> videoimgSelectList = new ArrayList<>();

    /**
     * 1 when the "open" button is checked, 2 for "not open"; 1 is sent if the user never touches
     * the group.
     */
    private int isOpen = 1;//是否公开
    /**
     * Set to 2 when the anonymous button is checked and 1 otherwise; submit sends it through
     * setReal.
     */
    private int isAnonymous = 1;//是否匿名

    private MaterialDialog materialDialog = null;
    /**
     * Read from the arguments in initViews; 1, 3 and 4 each get their own layout.
     */
    private int type = 1;//1:咨询 3:投诉

    @Override
    protected void initViews() {
        rgOpen.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_open:
                    isOpen = 1;
                    break;
                case R.id.rb_no_open:
                    isOpen = 2;
                    break;
            }
        });
        rgAnonymous.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_anonymous:
                    isAnonymous = 2;
                    break;
                case R.id.rb_no_anonymous:
                    isAnonymous = 1;
                    break;
            }
        });
        spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is valid for fieldInfoRespList because the spinner's adapter is built
                // from that same list in initData.
                fieldInfoResp = fieldInfoRespList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                fieldInfoResp = null;
            }
        });
        // Bundle.getInt returns 0 when "type" is missing, in which case none of the branches below
        // runs and the layout keeps its XML visibility.
        type = getArguments().getInt("type");
        // Complaint layout: no open, anonymous or project sections, and both tip views are shown.
        if (type == 3) {
            llOpen.setVisibility(View.GONE);
            llAnonymous.setVisibility(View.GONE);
            rlProjectChoose.setVisibility(View.GONE);
            llComplainTip.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
        if (type == 1) {
            llOpen.setVisibility(View.VISIBLE);
            llAnonymous.setVisibility(View.VISIBLE);
            rlProjectChoose.setVisibility(View.VISIBLE);
            llComplainTip.setVisibility(View.GONE);
            etTitle.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        }
        // Type 4 shows only the title field among the optional sections, with no tips.
        if (type == 4) {
            llOpen.setVisibility(View.GONE);
            llAnonymous.setVisibility(View.GONE);
            rlProjectChoose.setVisibility(View.GONE);
            llComplainTip.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            etTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Prefills the mobile field from the saved account, if one exists.
        AccountInfo accountInfo = SharedPreferencesUtil.Business.getAccountInfo(getActivity());
        if (accountInfo != null) {
            Util.setTextViewInfo(etMobile, accountInfo.getMobile());
        }
        // The field list is only needed for type 1, the one layout that shows the project chooser.
        if (type == 1) {
            Http.create(getActivity()).getRequest().getFieldList()
                    .compose(ResponseTransformer.handleResult(getActivity()))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(fieldInfoRespList -> {
                                // The list field is replaced before the adapter is set, so spinner
                                // callbacks index the newly loaded list.
                                this.fieldInfoRespList = fieldInfoRespList;
                                spinnerTitle.setAdapter(new SpinnerAdapter(fieldInfoRespList, getActivity()));
                            },
                            throwable -> Util.showErrorMessage(getActivity(), throwable),
                            () -> {
                            });
        }

    }

    @OnClick(R.id.rl_submit_member_img)
    protected void submitImage() {
        // Multi-select of up to 9 images with camera and compression enabled; the picks come back
        // through onActivityResult under IMAGE_CODE.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .previewImage(true)// 是否可预览图片
                .maxSelectNum(9)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isGif(false)// 是否显示gif图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .forResult(IMAGE_CODE);
    }

    @OnClick(R.id.rl_submit_audio)
    protected void submitAudio() {
        // Single audio pick; the result arrives under AUDIO_CODE.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofAudio())
                .enablePreviewAudio(true)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .openClickSound(true)
                .forResult(AUDIO_CODE);
    }

    @OnClick(R.id.rl_submit_video)
    protected void submitVideo() {
        // Single video pick with a 90 second recording limit; the result arrives under VIDEO_CODE.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .previewVideo(true)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .videoQuality(0)
                .recordVideoSecond(90)
                .forResult(VIDEO_CODE);
    }

    @OnClick(R.id.tv_preview_audio)
    protected void previewAudio() {
        // Only the first audio entry can be previewed, matching the single selection mode.
        if (audioSelectList != null && audioSelectList.size() > 0) {
            PictureSelector.create(getActivity()).externalPictureAudio(audioSelectList.get(0).getPath());
        }
    }

    @OnClick(R.id.tv_preview_video)
    protected void previewVideo() {
        if (videoimgSelectList != null && videoimgSelectList.size() > 0) {
            PictureSelector.create(getActivity()).externalPictureVideo(videoimgSelectList.get(0).getPath());
        }
    }

    @OnClick(R.id.tv_del_audio)
    protected void delAudio() {
        // A new empty list makes submit's size check skip the audio upload and previewAudio do
        // nothing.
        audioSelectList = new ArrayList<>();
        rlSubmitAudio.setVisibility(View.GONE);
        tvSubmitAudio.setText("");
    }

    @OnClick(R.id.tv_del_video)
    protected void delVideo() {
        videoimgSelectList = new ArrayList<>();
        rlSubmitVideo.setVisibility(View.GONE);
        tvSubmitVideo.setText("");
    }

    @OnClick(R.id.tv_submit)
    protected void submit() {
        // Without a stored token the user is sent to login and nothing is uploaded.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringData(getActivity(), "token"))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        String content = etContent.getText().toString().trim();
        // Content may be empty only for complaints (type 3); every other type requires it.
        if (type != 3) {
            if (TextUtils.isEmpty(content)) {
                Util.showToast(getActivity(), "咨询信息不能为空");
                return;
            }
        }
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Util.showToast(getActivity(), "请填写手机号码");
            return;
        }
        // The SMS code is not checked here; it is passed through as the request's ems code.
        String code = etCode.getText().toString().trim();
        title = etTitle.getText().toString().trim();
        // The dialog is kept in a field so both the success and the error branch can cancel it.
        materialDialog = DialogUtil.showLoadingDialog(getActivity(), "上传中...", false);
        // Chain order: fetch an upload token, switch to an IO thread for the blocking uploads,
        // build and post the request in flatMap, then handle the result on the main thread.
        Http.create(getActivity()).getRequest().qiniuToken()
                .compose(ResponseTransformer.handleResult(getActivity()))
                .subscribeOn(Schedulers.io())
                .doOnNext(token -> Logger.i(token))
                .observeOn(Schedulers.io())
                .flatMap(token -> {
                    ConsultReq consultReq = new ConsultReq();
                    if (token != null) {
                        UploadManager uploadManager = new UploadManager();
                        List<String> imgUrls = new ArrayList<>();
                        if (imageSelectList.size() > 0) {
                            // Each image gets a fresh random name ending in "_politics.png". The
                            // placeholder is skipped, and the compressed file is used when one
                            // exists. A failed upload throws, which ends the chain in the error
                            // branch below.
                            for (int i = 0; i < imageSelectList.size(); i++) {
                                String imgName = Util.getRandomFileName("_politics.png");
                                LocalMedia localMedia = imageSelectList.get(i);
                                if (!localMedia.getPath().equals(CHOOSE)) {
                                    String path;
                                    if (localMedia.isCompressed()) {
                                        path = localMedia.getCompressPath();
                                    } else {
                                        path = localMedia.getPath();
                                    }
                                    File file = new File(path);
                                    ResponseInfo response = uploadManager.syncPut(file, imgName, token, null);
                                    if (!response.isOK()) {
                                        throw new Exception("图片上传错误");
                                    }
                                    // The public URL is the upload host plus the generated name,
                                    // so the name must not change after upload.
                                    imgUrls.add(Urls.getQiuHost(getActivity()) + imgName);
                                }
                            }
                        }
                        String audioUrl = null, videoImgUrl = null;
                        // Audio and video take only the first list entry; their names come from
                        // getRandomFileName called with the local path.
                        if (audioSelectList.size() > 0) {
                            File file = new File(audioSelectList.get(0).getPath());
                            String audioName = Util.getRandomFileName(audioSelectList.get(0).getPath());
                            ResponseInfo response = uploadManager.syncPut(file, audioName, token, null);
                            if (!response.isOK()) {
                                throw new Exception("音频上传错误");
                            } else {
                                audioUrl = Urls.getQiuHost(getActivity()) + audioName;
                            }
                        }
                        if (videoimgSelectList.size() > 0) {
                            File file = new File(videoimgSelectList.get(0).getPath());
                            String videoImgName = Util.getRandomFileName(videoimgSelectList.get(0).getPath());
                            ResponseInfo response = uploadManager.syncPut(file, videoImgName, token, null);
                            if (!response.isOK()) {
                                throw new Exception("视频上传错误");
                            } else {
                                videoImgUrl = Urls.getQiuHost(getActivity()) + videoImgName;
                            }
                        }
                        consultReq.setTitle(title);
                        consultReq.setContent(content);
                        consultReq.setOpen(isOpen);
                        consultReq.setReal(isAnonymous);
                        consultReq.setType(type);
                        consultReq.setMobile(mobile);
                        consultReq.setEmsCode(code);
                        // The field code is only set when the spinner has a selection, so types
                        // other than 1 normally send none.
                        if (fieldInfoResp != null) {
                            consultReq.setFiledCode(fieldInfoResp.getFieldCode());
                        }
                        // Coordinates come from the parent MainConsultFragment only when it is the
                        // parent and has a location; they are sent as text, e.g. 31.23 becomes
                        // "31.23".
                        if (getParentFragment() instanceof MainConsultFragment) {
                            Location location = ((MainConsultFragment) getParentFragment()).location;
                            if (location != null) {
                                consultReq.setLatVal(location.getLatitude() + "");
                                consultReq.setLngVal(location.getLongitude() + "");
                            }
                        }
                        // Image, voice and video URLs are set only when present, leaving those
                        // request fields unset otherwise.
                        if (imgUrls.size() > 0) {
                            consultReq.setImgUrlList(imgUrls);
                        }
                        if (!TextUtils.isEmpty(audioUrl)) {
                            consultReq.setVoiceUrl(audioUrl);
                        }
                        if (!TextUtils.isEmpty(videoImgUrl)) {
                            consultReq.setVideoUrl(videoImgUrl);
                        }
                    }
                    // The submit call is returned from flatMap, so its response flows into the
                    // second handleResult below.
                    return Http.create(getActivity()).getRequest().consultSubmit(consultReq);
                })
                .compose(ResponseTransformer.handleResult(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // On success the loading dialog is closed, a toast is shown and the
                            // hosting activity is finished.
                            if (materialDialog != null) {
                                materialDialog.cancel();
                            }
                            Util.showToast(getActivity(), "发布成功");
                            getActivity().finish();
                        },
                        throwable -> {
                            // Any failure, from the token request, an upload or the submit, lands
                            // here and closes the dialog before showing the error.
                            if (materialDialog != null) {
                                materialDialog.cancel();
                            }
                            Util.showErrorMessage(getActivity(), throwable);
                        });
    }

    /**
     * Packs a status code and a "content" string into a Message for the handler below.
     */
    private void sendHandlerMsg(int mStatus, String content) {
        Message message = new Message();
        message.what = mStatus;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PictureFileUtils.deleteCacheDirFile(getActivity());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_CODE://选择照片
                    // Replaces the whole image list, so a new pick discards earlier images and the
                    // old placeholder.
                    imageSelectList = PictureSelector.obtainMultipleResult(data);
                    Logger.json(new Gson().toJson(imageSelectList));
                    if (imageSelectList.size() > 0) {
                        // A placeholder is appended only below the limit, e.g. 4 picks give 5
                        // entries and 9 picks give 9 with no "add more" tile. The grid and its
                        // adapter are rebuilt on every pick.
                        if (imageSelectList.size() < 9) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(CHOOSE);
                            imageSelectList.add(localMedia);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        consultImageAdapter = new ConsultImageAdapter(getActivity(), imageSelectList);
                        consultImageAdapter.setOnRemoveImgListener(this);
                        recyclerView.setAdapter(consultImageAdapter);
                    }
                    break;
                case AUDIO_CODE://选择录音
                    audioSelectList = PictureSelector.obtainMultipleResult(data);
                    if (audioSelectList.size() > 0) {
                        // Only the first entry is shown, by file name, and the delete and preview
                        // row is revealed.
                        audio = new File(audioSelectList.get(0).getPath());
                        tvSubmitAudio.setText(audio.getName());
                        rlSubmitAudio.setVisibility(View.VISIBLE);
                    }
                    break;
                case VIDEO_CODE:
                    videoimgSelectList = PictureSelector.obtainMultipleResult(data);
                    if (videoimgSelectList.size() > 0) {
                        video = new File(videoimgSelectList.get(0).getPath());
                        tvSubmitVideo.setText(video.getName());
                        rlSubmitVideo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void remove(int i) {
        consultImageAdapter.localMediaList.remove(i);
        if (consultImageAdapter.localMediaList.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        }
        if (consultImageAdapter.localMediaList.size() < 9 && !consultImageAdapter.localMediaList.get(consultImageAdapter.localMediaList.size() - 1).getPath().equals(CHOOSE)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(CHOOSE);
            consultImageAdapter.localMediaList.add(localMedia);
        }
        consultImageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showToast(getActivity(), "电话号码不能为空");
            return;
        }
        tvSendCode.setClickable(false);
        Http.create(getActivity()).getRequest().sendCodeEms(Constant.SendCodeType.CONSULT, phone)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                        },
                        throwable -> {
                            // On error the button is re-enabled at once, with no countdown.
                            tvSendCode.setClickable(true);
                            Util.showErrorMessage(getActivity(), throwable);
                        },
                        () -> Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(t -> tvSendCode.setText("重新获取(" + (60 - t) + ")"))
                                .doOnComplete(() -> {
                                    tvSendCode.setClickable(true);
                                    tvSendCode.setText("获取验证码");
                                })
                                .subscribe());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_consult_submit;
    }
}
