/*
 * Lets a signed-in user write a community post, optionally with up to nine images, and submit it.
 * initViews reads the post type and preselected media from the launching intent, and initData
 * builds the image grid for type 2. The grid list is also the upload list. While fewer than nine
 * images are present, it ends with a placeholder entry whose path is CHOOSE; remove and
 * onActivityResult keep that rule. publish fetches an upload token, uploads each real image on an
 * IO thread, then posts the text plus image URLs and finishes with RESULT_OK on success.
 */
package com.telbedor.hmt.activity.person;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ConsultImageAdapter;
import com.telbedor.hmt.bean.req.CommunityReq;
import com.telbedor.hmt.bean.resp.PhotoInfo;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.Urls;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.Util;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCommunityActivity extends BaseActivity implements ConsultImageAdapter.OnRemoveImgListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Path value that marks the trailing add-image cell. The upload loop skips entries with this
     * path.
     */
    public static final String CHOOSE = "choose";
    public static final int IMAGE_CODE = 101;
    private final int VIDEO_CODE = 103;
    private List<LocalMedia> data = new ArrayList<>();
    ConsultImageAdapter consultImageAdapter;
    MaterialDialog materialDialog;
    private int type = 1;// 1:文字， 2图片，3视频

    @Override
    protected void initViews() {
        this.setTitle("说一说");
        type = getIntent().getIntExtra("type", 1);
        // The intent's list replaces the empty initial list. setImageData and publish then work on
        // this list directly.
        data = (List<LocalMedia>) getIntent().getSerializableExtra("data");
        this.setNavRightText("发布");
        // The nav-bar right text acts as the submit button.
        this.setNavRightTextClick(v -> publish());

    }

    @Override
    protected void initData() {
        if (type == 2) {
            setImageData();
        }
        if (type == 3) {
            setVideoData();
        }
    }

    private void setVideoData() {

    }

    private void setImageData() {

        // Example: with 4 images the list becomes 5 entries, the last one the placeholder. With 9
        // images nothing is added, so the grid shows no add cell.
        if (data.size() < 9) {//没有添加达到上限
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(CHOOSE);
            data.add(localMedia);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Three columns per row, so nine entries fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        consultImageAdapter = new ConsultImageAdapter(this, data);
        consultImageAdapter.setOnRemoveImgListener(this);
        recyclerView.setAdapter(consultImageAdapter);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_publish_post;
    }

    public void publish() {
        // An empty token means nobody is logged in. The login screen opens and nothing is sent.
        if (TextUtils.isEmpty(getToken())) {
            startActivity(LoginActivity.class);
            return;
        }
        // Content is read here on the main thread and captured by the flatMap lambda, which runs
        // on an IO thread where views must not be touched.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Non-cancelable loading dialog. Both the success and the error callback cancel it.
        materialDialog = DialogUtil.showLoadingDialog(context, "上传中...", false);
        Http.create(context).getRequest()
                .qiniuToken()
                .compose(ResponseTransformer.handleResult(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    Logger.i(response);
                })
                .observeOn(Schedulers.io())
                .flatMap(token -> {
                    CommunityReq communityReq = new CommunityReq();
                    if (token != null) {
                        communityReq.setItemType(type);
                        UploadManager uploadManager = new UploadManager();
                        List<PhotoInfo> photoInfos = new ArrayList<>();
                        // Only type 2 uploads anything. Other types send an empty photo list.
                        if (type == 2 && data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                // A new random key is made for every entry, including the
                                // placeholder, though only real images use it.
                                String keyName = Util.getRandomFileName("_community.png");
                                LocalMedia localMedia = data.get(i);
                                if (!localMedia.getPath().equals(CHOOSE)) {
                                    String uploadPath = "";
                                    // Uploads the compressed file when the picker produced one,
                                    // otherwise the original file.
                                    if (localMedia.isCompressed()) {
                                        uploadPath = localMedia.getCompressPath();
                                    } else {
                                        uploadPath = localMedia.getPath();
                                    }
                                    // syncPut blocks this IO thread until the upload ends, so
                                    // images go up one at a time in list order.
                                    ResponseInfo uploadResponse = uploadManager.syncPut(new File(uploadPath), keyName, token, null);
                                    if (uploadResponse.isOK()) {
                                        // The stored URL is the upload host plus the key, kept
                                        // together with the image's width and height.
                                        PhotoInfo photoInfo = new PhotoInfo(Urls.getQiuHost(context) + keyName, localMedia.getWidth(), localMedia.getHeight());
                                        photoInfos.add(photoInfo);
                                    } else {
                                        // Any failed upload throws, ending the chain in the error
                                        // callback, so no post is created.
                                        throw new Exception("图片上传失败");
                                    }
                                }
                            }
                        }
                        communityReq.setPhotoInfoList(photoInfos);
                        communityReq.setContent(content);
                    } else {
                        // A null token also routes to the error callback.
                        throw new Exception();
                    }
                    return Http.create(context).getRequest().addCommunity(communityReq);
                })
                .compose(ResponseTransformer.handleResult(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(communityInfo -> {
                    if (materialDialog != null) {
                        materialDialog.cancel();
                    }
                    Util.showToast(context, "发布成功!");
                    // RESULT_OK tells the calling screen that a post was added.
                    setResult(RESULT_OK);
                    finish();

                }, throwable -> {
                    if (materialDialog != null) {
                        materialDialog.cancel();
                    }
                    Util.showErrorMessage(context, throwable);
                });

    }

    @Override
    public void remove(int pos) {
        consultImageAdapter.localMediaList.remove(pos);
        // After removal, a list with a single entry hides the grid.
        if (consultImageAdapter.localMediaList.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        }
        // Example: removing one image from a full list of 9 leaves 8 with no placeholder at the
        // end, so one is appended and the add cell returns. If the last entry is already the
        // placeholder, nothing is added.
        if (consultImageAdapter.localMediaList.size() < 9) {
            if (!consultImageAdapter.localMediaList.get(consultImageAdapter.localMediaList.size() - 1).getPath().equals(CHOOSE)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(CHOOSE);
                consultImageAdapter.localMediaList.add(localMedia);
            }
        }
        consultImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_CODE:

                    // The picker's result replaces the whole list rather than extending it. The
                    // placeholder rule from setImageData is then applied again.
                    this.data = PictureSelector.obtainMultipleResult(data);
                    if (this.data.size() > 0) {
                        if (this.data.size() < 9) {
                            //没有添加达到上限
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(CHOOSE);
                            this.data.add(localMedia);
                        }
                        // An empty selection skips this block and leaves the grid as it was.
                        consultImageAdapter.setData(this.data);
                    }
                    break;
                case VIDEO_CODE:
                    if (this.data.size() > 0) {
                        this.data.size();
                    }
                    break;

            }
        }

    }

}
