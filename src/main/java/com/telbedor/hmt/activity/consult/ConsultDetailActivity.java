/*
 * Shows one consultation record, chosen by the "netId" intent extra. It shows the asker, category,
 * title, text and date, optional image, video and voice attachments, any answers, and a paged
 * comment list with a box for new comments. initViews reads the extras and wires pull-to-refresh,
 * which resets to page 1 and calls initData. initData chains the detail request into the first
 * comment-page request and stores consultDetail and consultCommentAdapter, which loadMore and
 * submitComment then reuse. Voice playback runs on mediaPlayer, mIsPrepared and mIsStopped, driven
 * by taps, player callbacks, stop(), onPause and onDestroy, while a handler loop moves the
 * progress bar once a second.
 */
package com.telbedor.hmt.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.adapter.ConsultAnswerAdapter;
import com.telbedor.hmt.adapter.ConsultCommentAdapter;
import com.telbedor.hmt.adapter.ConsultDetailImageAdapter;
import com.telbedor.hmt.bean.req.ConsultCommentReq;
import com.telbedor.hmt.bean.resp.ConsultComment;
import com.telbedor.hmt.bean.resp.ConsultDetail;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.views.RecycleViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class ConsultDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.img_video_photo)
    ImageView imgVideoPhoto;
    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @BindView(R.id.audio_progressbar)
    ProgressBar audioProgressbar;
    @BindView(R.id.ll_media)
    LinearLayout llMedia;
    @BindView(R.id.tv_in_progress)
    TextView tvInProgress;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_audio_play)
    TextView tvAudioPlay;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.tv_open_media)
    TextView tvOpenMedia;
    @BindView(R.id.img_audio_ani)
    ImageView imgAudioAni;
    @BindView(R.id.btn_submit_comment)
    TextView btnSubmitComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.rl_submit_comment)
    RelativeLayout rlSubmitComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_in_progress)
    RelativeLayout rlInProgress;
    @BindView(R.id.audio_play_time)
    TextView audioPlayTime;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.xrefreshLayout)
    XRefreshLayout xRefreshLayout;
    @BindView(R.id.rl_answer)
    RecyclerView rlAnswer;
    /**
     * Whether the attachment panel llMedia is open; each tap on the open-media button flips it and
     * swaps the button's label and arrow icon.
     */
    private boolean isOpenMedia = false;
    /**
     * Set to true in initData when any image, video or voice attachment is present; it decides
     * whether the open-media button appears.
     */
    private boolean isHasMedia = false;
    /**
     * Created on the first voice tap by prepare(); set back to null when stop() releases an
     * unprepared player or when onDestroy() frees it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until an error. Only a prepared player may be paused; stop() releases one
     * that is still preparing or has failed.
     */
    private boolean mIsPrepared = false;

    /**
     * True while no voice playback is running or requested, and the voice tap branches on it. It
     * turns false before preparation finishes, so a second tap during preparation calls stop(),
     * which releases the player.
     */
    private boolean mIsStopped = true;
    /**
     * The latest detail response; it stays null until the first detail request succeeds, and
     * loadMore() and submitComment() check it before reading its id.
     */
    private ConsultDetail consultDetail;
    private ConsultDetailImageAdapter consultDetailImageAdapter;
    /**
     * One-based number of the last comment page requested; refresh resets it to 1 and loadMore()
     * steps it.
     */
    private int page = 1;
    /**
     * Rebuilt by each successful first comment page in initData; loadMore() and submitComment()
     * append to it.
     */
    private ConsultCommentAdapter consultCommentAdapter;
    /**
     * Identifier of the record, read from the "netId" extra and sent with the detail request.
     */
    private String netId;
    /**
     * Read from the "isScore" extra, false when absent, and passed unchanged to the answer
     * adapter.
     */
    private boolean isScore = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_consult_detail;
    }


    @Override
    protected void initViews() {
        setTitle("详情");
        // Paired with StatictisUtil.onPageEnd in onDestroy().
        StatictisUtil.onPageStart(context);
        netId = getIntent().getStringExtra("netId");
        isScore = getIntent().getBooleanExtra("isScore",false);
        initAudio();
        xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh first halts any running voice playback, then reloads the
                // detail together with page 1 of the comments.
                if (!mIsStopped) {
                    stop();
                }
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }


    /**
     * Asks for lasting audio focus on the music stream with no focus-change listener, so the
     * activity is never told if focus is later taken away.
     */
    private void initAudio() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    /**
     * Runs two requests in sequence: first the detail for netId, whose doOnNext fills the header
     * and attachment views, then that detail's comment page `page`, delivered to a fresh
     * ConsultCommentAdapter. The comment request is made only after the detail succeeds, and a
     * failure in either request skips the success consumer and only ends the refresh spinner.
     */
    @Override
    public void initData() {

        Http.create(this).getRequest().getNetPolityDetail(netId)
                .compose(ResponseTransformer.handleResult(this))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .doOnNext(new Consumer<ConsultDetail>() {
                    @Override
                    public void accept(final ConsultDetail consultDetail) throws Exception {
                        // Stored so that loadMore() and submitComment() can read its id.
                        ConsultDetailActivity.this.consultDetail = consultDetail;
                        // The owner's name is shown only when getReal() is 1; any other value
                        // masks it with asterisks.
                        if (ConsultDetailActivity.this.consultDetail.getReal() == 1) {
                            tvName.setText(ConsultDetailActivity.this.consultDetail.getOwnerUserName());
                        } else {
                            tvName.setText("******");
                        }
                        // Type codes 1 to 4 map to their category labels; any other code leaves
                        // the label's previous text.
                        switch (ConsultDetailActivity.this.consultDetail.getType()) {
                            case 1:
                                tvType.setText("咨询");
                                break;
                            case 2:
                                tvType.setText("建议");
                                break;
                            case 3:
                                tvType.setText("投诉");
                                break;
                            case 4:
                                tvType.setText("专家支农");
                                break;
                        }
                        tvQuestionTitle.setText(consultDetail.getTitle());
                        tvQuestionContent.setText(consultDetail.getContent());
                        tvQuestionTime.setText(DateUtil.stampToDate(consultDetail.getAddDate()));
                        //设置图片
                        if (consultDetail.getImgUrlList() != null && consultDetail.getImgUrlList().size() > 0) {
                            recyclerViewImage.setVisibility(View.VISIBLE);
                            isHasMedia = true;
                            GridLayoutManager gridLayoutManager;
                            // Four images go into a 2-column grid, two rows of two; any other
                            // count uses 3 columns, so 5 images fill a row of three and a row of
                            // two.
                            if (consultDetail.getImgUrlList().size() == 4) {
                                gridLayoutManager = new GridLayoutManager(ConsultDetailActivity.this, 2);
                            } else {
                                gridLayoutManager = new GridLayoutManager(ConsultDetailActivity.this, 3);
                            }
                            recyclerViewImage.setLayoutManager(gridLayoutManager);
                            consultDetailImageAdapter = new ConsultDetailImageAdapter(
                                    ConsultDetailActivity.this,
                                    consultDetail.getImgUrlList());
                            recyclerViewImage.setAdapter(consultDetailImageAdapter);
                        } else {
                            recyclerViewImage.setVisibility(View.GONE);
                        }
                        //设置视频
                        if (consultDetail.getVideoUrl() != null) {
                            rlVideo.setVisibility(View.VISIBLE);
                            isHasMedia = true;
                            // The thumbnail loads from the video URL with a frame query string
                            // appended; tapping the play icon hands the URL to PictureSelector's
                            // external video player.
                            GlideApp.with(context).load(consultDetail.getVideoUrl() + "?vframe/jpg/offset/0/w/640/h/360").into(imgVideoPhoto);
                            imgVideoPlay.setOnClickListener(v ->
                                    PictureSelector.create(ConsultDetailActivity.this).externalPictureVideo(consultDetail.getVideoUrl())
                            );
                        } else {
                            rlVideo.setVisibility(View.GONE);
                        }
                        //设置录音
                        if (consultDetail.getVoiceUrl() != null) {
                            rlAudio.setVisibility(View.VISIBLE);
                            isHasMedia = true;
                            // The voice tap toggles on mIsStopped. When stopped, it starts or
                            // resumes through prepare() and swaps the play label for the running
                            // animation; otherwise stop() undoes both.
                            rlInProgress.setOnClickListener(v -> {
                                if (mIsStopped) {
                                    mIsStopped = false;
                                    // mIsStopped is already false here while the first preparation
                                    // still runs asynchronously.
                                    prepare(consultDetail.getVoiceUrl());
                                    tvAudioPlay.setVisibility(View.GONE);
                                    imgAudioAni.setVisibility(View.VISIBLE);
                                    ((AnimationDrawable) imgAudioAni.getDrawable()).start();
                                } else {
                                    stop();
                                }
                            });
                        } else {
                            rlAudio.setVisibility(View.GONE);
                        }
                        //设置打开媒体按钮
                        if (isHasMedia) {
                            tvOpenMedia.setVisibility(View.VISIBLE);
                            // setBounds gives each drawable its intrinsic size, which
                            // setCompoundDrawables needs because it draws with bounds already set,
                            // unlike the WithIntrinsicBounds variant.
                            tvOpenMedia.setOnClickListener(v -> {
                                if (isOpenMedia) {
                                    llMedia.setVisibility(View.GONE);
                                    isOpenMedia = false;
                                    tvOpenMedia.setText("查看多媒体附件");
                                    Drawable drawable = getResources().getDrawable(R.drawable.btn_discharge);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvOpenMedia.setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    llMedia.setVisibility(View.VISIBLE);
                                    isOpenMedia = true;
                                    tvOpenMedia.setText("收起多媒体附件");
                                    Drawable drawable = getResources().getDrawable(R.drawable.btn_collect);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvOpenMedia.setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                        } else {
                            tvOpenMedia.setVisibility(View.GONE);
                        }
                        //有解答
                        if (consultDetail.getReplyList() != null && consultDetail.getReplyList().size() > 0) {
                            rlAnswer.setVisibility(View.VISIBLE);
                            tvInProgress.setVisibility(View.GONE);
                            ConsultAnswerAdapter consultAnswerAdapter = new ConsultAnswerAdapter(ConsultDetailActivity.this, consultDetail.getReplyList(),isScore);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsultDetailActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rlAnswer.addItemDecoration(new RecycleViewDivider(ConsultDetailActivity.this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
                            rlAnswer.setLayoutManager(linearLayoutManager);
                            rlAnswer.setAdapter(consultAnswerAdapter);
                        } else {//进行中
                            tvInProgress.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(detail -> Http.create(context).getRequest().getCommentNetpolity(detail.getId(), page, pageSize))
                .compose(ResponseTransformer.handleResult(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ConsultComment>>() {
                    @Override
                    public void accept(List<ConsultComment> list) throws Exception {
                        // A new adapter replaces any earlier one, so after a refresh only page 1
                        // is listed.
                        consultCommentAdapter = new ConsultCommentAdapter(ConsultDetailActivity.this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsultDetailActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvComment.addItemDecoration(new RecycleViewDivider(ConsultDetailActivity.this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
                        rvComment.setLayoutManager(linearLayoutManager);
                        rvComment.setAdapter(consultCommentAdapter);
                        // An empty first page hides the comment section; a successful post in
                        // submitComment() shows it again.
                        if (list.size() == 0) {
                            llComment.setVisibility(View.GONE);
                        }

                        // The null check covers a response that arrives after the binding has
                        // cleared the view fields.
                        if (xRefreshLayout != null) {
                            xRefreshLayout.completeRefresh();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (xRefreshLayout != null) {
                            xRefreshLayout.completeRefresh();
                        }
                    }
                });
    }


    /**
     * Appends the next comment page to the adapter of consultDetail. Until initData() has loaded
     * both, it loads them instead.
     */
    protected void loadMore() {
        if (consultDetail == null || consultCommentAdapter == null) {
            initData();
            return;
        }
        // The page is stepped before the request: after page 1 this asks for page 2, and on
        // failure the error handler sets it back to 1.
        page ++;
        Http.create(context).getRequest().getCommentNetpolity(consultDetail.getId(), page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ConsultComment>>() {
                    @Override
                    public void accept(List<ConsultComment> list) throws Exception {
                        // Appends rather than replaces, so earlier pages stay listed.
                        consultCommentAdapter.addDatas(list);
                        if (xRefreshLayout != null) {
                            xRefreshLayout.completeRefresh();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The page was not added, so the next load-more asks for it again.
                        page --;
                        if (xRefreshLayout != null) {
                            xRefreshLayout.completeRefresh();
                        }
                    }
                });
    }

    /**
     * On the first call, playback actually begins in onPreparedListener, which also sets the bar's
     * range and starts the progress loop.
     */
    private void prepare(String url) {
        // 首次播放时创建播放器并异步准备，之后直接继续播放
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // onPrepared starts playback, while completion and error both end in stop().
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            try {
                mediaPlayer.setDataSource(context, Uri.parse(url));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // Resumes after a pause or completion and restarts the progress loop that stop() ended. The
        // url argument is not read again, so only the first url ever plays.
        mediaPlayer.start();
        handler.post(runnable);
    }

    /**
     * Pauses a prepared player rather than releasing it, so the next tap resumes without preparing
     * again. A player still preparing or failed is released, so the next tap prepares a new one. It
     * can be called repeatedly and before any player exists.
     */
    private void stop() {
        // Restores the play label, hides the animation and cancels the pending progress update,
        // which ends the loop.
        mIsStopped = true;
        tvAudioPlay.setVisibility(View.VISIBLE);
        imgAudioAni.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        if (audioProgressbar != null && mediaPlayer != null) {
            // The bar is touched only when a player exists, and it is left at 0 for the next run.
            audioProgressbar.setProgress(audioProgressbar.getMax());
            audioProgressbar.setProgress(0);
        }
        // mIsPrepared stays true after a pause or a completion, so a later tap resumes this same
        // player through prepare().
        if (mIsPrepared) {
            mediaPlayer.pause();
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick(R.id.btn_submit_comment)
    protected void submitComment() {
        // With an empty token, the user is sent to login instead of posting.
        if (TextUtils.isEmpty(getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The text is trimmed, so input of only whitespace counts as empty and shows the toast.
        String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Until the detail and its comment list have loaded, the tap loads them and sends nothing.
        if (consultDetail == null || consultCommentAdapter == null) {
            initData();
            return;
        }
        ConsultCommentReq consultCommentReq = new ConsultCommentReq();
        consultCommentReq.setContent(content);
        // The request carries the trimmed text and the id of the loaded detail.
        consultCommentReq.setPolityId(consultDetail.getId());
        Http.create(context).getRequest().commentNetpolity(consultCommentReq)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<ConsultComment>() {
                    @Override
                    public void accept(ConsultComment consultComment) throws Exception {
                        // The returned comment is appended, the box is cleared and the comment
                        // section is shown, since an empty first page may have hidden it.
                        consultCommentAdapter.addData(consultComment);
                        editComment.setText("");
                        editComment.setHint("");
                        llComment.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed post is ignored, and the text stays in the box.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    /**
     * 播放准备的监听事件
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Marks the player as pausable, starts it, sets the bar's maximum to the duration in
            // milliseconds and starts the progress loop.
            mIsPrepared = true;
            mediaPlayer.start();
            mIsStopped = false;
            audioProgressbar.setMax(mediaPlayer.getDuration());
            handler.post(runnable);
        }
    };

    /**
     * Copies the position into the bar every 1000 ms. The bar's maximum is the duration, so both
     * are in milliseconds: at 12000 of 30000 the bar is 40% full. It runs until stop() removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            audioProgressbar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(runnable, 1000);
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // stop() pauses the finished player and resets the bar; the next tap calls start()
            // through prepare(), which plays again from the beginning.
            stop();
        }
    };
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // A failed player can't pause or start again, so stop() releases it.
            mIsPrepared = false;
            stop();
            return false;
        }
    };

    /**
     * Created during activity construction on the main thread, so the progress runnable runs there
     * too.
     */
    private Handler handler = new Handler();


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses or releases the voice player through stop() and ends the
        // progress loop.
        stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatictisUtil.onPageEnd(context);
        // Frees the voice player, which onPause() only paused.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
