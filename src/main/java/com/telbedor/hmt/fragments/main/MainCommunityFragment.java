/*
 * Shows a paged, pull-to-refresh feed of community posts and lets a logged-in user like or delete
 * posts, comment on them and delete comments. Each action sends a server request, applies the
 * result to the local list and then redraws through the adapter. initViews wires the listeners,
 * registers for login events and starts the first refresh; initData loads page 1 and builds a new
 * adapter, and loadMore appends later pages. The comment box is opened and closed by
 * updateEditTextBodyVisible, which stores commentConfig, measures the chosen item and shows or
 * hides the keyboard. Two global layout listeners then track the keyboard height, scroll the
 * chosen post above the box and pad the box.
 */
package com.telbedor.hmt.fragments.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.activity.person.PublishCommunityActivity;
import com.telbedor.hmt.adapter.CommunityAdapter;
import com.telbedor.hmt.bean.req.CommunityCommentReq;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.CommunityCommentConfig;
import com.telbedor.hmt.bean.resp.CommunityFavort;
import com.telbedor.hmt.bean.resp.CommunityInfo;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.interfaces.OnActionClickListener;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.SoftHideKeyBoardUtil;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.CommentListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 互动社区
 *
 */
public class MainCommunityFragment extends BaseFragment implements OnActionClickListener {

    /**
     * These view fields are filled from fragment_bbs by MainCommunityFragment_ViewBinding and set
     * back to null when it unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;

    /**
     * Created once in initViews and reused on every initData; the keyboard code reads its visible
     * positions to find the chosen post.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Replaced by a new instance on each successful initData, so it is null until the first page
     * arrives.
     */
    CommunityAdapter communityAdapter;

    private AccountInfo accountInfo;

    /**
     * initData sets this to the same list object it passes to the adapter, and click positions
     * from the adapter index into it.
     */
    private List<CommunityInfo> communityInfos = new ArrayList<>();
    /**
     * 评论配置
     */
    private CommunityCommentConfig commentConfig;

    /**
     * 当前软键盘高度
     */
    private int currentKeyboardH;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 编辑框高度
     */
    private int editTextBodyHeight;
    /**
     * 选择评论的高度
     */
    private int selectCircleItemH;
    /**
     * 选择评论的Y轴偏移量
     */
    private int selectCommentItemOffset;

    /**
     * Its height is subtracted in getListviewOffset.
     */
    @BindView(R.id.title_bar)
    RelativeLayout titleBarLayout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        StatusBarUtil.setStatusViewAttr(mRootView.findViewById(R.id.title_status_bar), getActivity());
        title.setText("互动社区");
        // A pull reloads page 1 through initData; load-more goes to loadMore.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(refreshlayout -> initData());
            refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());
        }

        setRightClick();

        layoutManager = new LinearLayoutManager(getActivity());
        // While the comment box is open, a touch on the list only closes the box and consumes the
        // event, so it neither scrolls nor clicks an item.
        recyclerView.setOnTouchListener((v, event) -> {
            if (edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            return false;
        });
        sendIv.setOnClickListener((v) -> sendComment());
        // Paired with the unregister in onDestroy; onMessageEvent receives LoginEvent.
        EventBus.getDefault().register(this);
        setViewTreeObserver();
        setNotInitData();
        // autoRefresh fires the refresh listener, so the first load runs through initData just
        // like a manual pull.
        refreshLayout.autoRefresh();

    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Without a token the login screen opens and the typed text stays in the box.
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.showToast(getActivity(), "评论内容不能为空...");
            return;
        }
        // Every field but the content comes from the commentConfig stored by onCommentClick; the
        // type is sent as the enum's value.
        CommunityCommentReq communityCommentReq = new CommunityCommentReq();
        communityCommentReq.setCommunityId(commentConfig.getCommunityId());
        communityCommentReq.setCommentId(commentConfig.getCommendId());
        communityCommentReq.setType(commentConfig.getCommentType().getValue());
        communityCommentReq.setContent(content);

        // On success the comment is appended to the local item at circlePosition instead of
        // reloading the list. The config is kept here, since the box may be hidden (and
        // commentConfig cleared) before the response arrives.
        CommunityCommentConfig config = commentConfig;
        // The success value is the created comment, which is appended locally without reloading.
        Http.create(getActivity()).getRequest().addCommunityComment(communityCommentReq).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(communityComment -> {
            //添加到集合中
            communityInfos.get(config.getCirclePosition()).getCommunityCommentList().add(communityComment);
            communityAdapter.replaceData(communityInfos);
            Util.showToast(getActivity(), "评论成功!");
            // Hiding the box also clears commentConfig and the text and closes the keyboard.
            updateEditTextBodyVisible(View.GONE, null);
        }, e -> {
            // On failure the box stays open with its text, so the user can send again.
            Util.showErrorMessage(getActivity(), e);
        });


    }

    /**
     * Runs from initViews and on each LoginEvent. Without a token, tvPublish gets no listener;
     * initData opens the login screen.
     */
    private void setRightClick() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            return;
        }
        // The popup's position 0 opens the publish screen for text. Position 1 opens a gallery
        // picker for up to 9 images, with camera and compression, under IMAGE_CODE, which
        // onActivityResult handles.
        tvPublish.setOnClickListener(v -> {
            new XPopup.Builder(getActivity()).hasShadowBg(false) // 去掉半透明背景
                    .popupPosition(PopupPosition.Bottom).atView(v)
                    .asAttachList(new String[]{"发布文字内容", "发布图文内容"},
                            null,
                            (position, text) -> {
                                switch (position) {
                                    case 0:
                                        Util.startActivity(getActivity(), PublishCommunityActivity.class);
                                        break;
                                    case 1:
                                        // 进入相册选择图片
                                        PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofImage())
                                                .previewImage(true)
                                                .maxSelectNum(9)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .isGif(false)
                                                .isCamera(true)
                                                .compress(true)
                                                .forResult(IMAGE_CODE);
                                        break;
                                    case 2:
                                        // 进入相册选择视频
                                        PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofVideo())
                                                .previewVideo(true)
                                                .selectionMode(PictureConfig.SINGLE)
                                                .videoQuality(0)
                                                .forResult(VIDEO_CODE);
                                        break;
                                    default:
                                        break;
                                }
                            }).show();
        });
    }

    @Override
    protected void initData() {
        // Without a token the spinner is ended here, so a pull or autoRefresh doesn't stay stuck
        // while the login screen opens.
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            Util.startActivity(getActivity(), LoginActivity.class);
            refreshLayout.finishRefresh();
            return;
        }
        accountInfo = SharedPreferencesUtil.Business.getAccountInfo(getActivity());
        // Reset so that the next loadMore asks for page 2.
        page = 1;
        Http.create(getActivity()).getRequest().getCommunityList(page).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(communityInfos -> {
            this.communityInfos = initContentSpan(communityInfos);
            // The fragment is passed as the action listener, so like, delete and comment clicks in
            // rows call back into its methods.
            communityAdapter = new CommunityAdapter(communityInfos, this, accountInfo);
            Util.setRecyclerViewAdater(getActivity(), communityAdapter, recyclerView);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(communityAdapter);
            refreshLayout.finishRefresh();
        }, e -> {
            Util.showErrorMessage(getActivity(), e);
            // Marks the refresh as failed; the list keeps whatever it showed before.
            refreshLayout.finishRefresh(false);
        });
    }

    protected void loadMore() {
        // Raised before the request: after initData page is 1, the first load-more asks for 2, and
        // on failure it falls back to 1.
        page++;
        Http.create(getActivity()).getRequest().getCommunityList(page).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(communityInfos -> {
            // An empty page tells the layout that nothing more can load; the empty list is still
            // passed to addData.
            if (communityInfos == null || communityInfos.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // New items get their spans before they are added through the adapter, which holds
            // the field list itself.
            communityAdapter.addData(initContentSpan(communityInfos));
            refreshLayout.finishLoadMore();

        }, e -> {
            Util.showErrorMessage(getActivity(), e);
            // The page was not loaded, so the next load-more asks for it again.
            page--;
            refreshLayout.finishLoadMore(false);
        });
    }

    /**
     * 设置内容和评论关键字高亮、点击事件
     */
    protected List<CommunityInfo> initContentSpan(List<CommunityInfo> communityInfos) {
        // Each post builds its spans in place, and the same list is returned so that callers can
        // pass it straight on.
        for (int i = 0; i < communityInfos.size(); i++) {
            communityInfos.get(i).initContentSpan();
        }
        return communityInfos;
    }

    /***********监听软件盘相关***************/
    private void setViewTreeObserver() {
        // Estimates the keyboard height as the root height minus the visible frame, scrolling the
        // chosen post on a change and hiding the box when the keyboard closes.
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            Rect r = new Rect();
            bodyLayout.getWindowVisibleDisplayFrame(r);
            int statusBarH = getStatusBarHeight();//状态栏高度
            int screenH = bodyLayout.getRootView().getHeight();
            if (r.top != statusBarH) {
                //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                r.top = statusBarH;
            }
            // Example: root 1920, top forced to a 72 px status bar, bottom 1100, giving 1920 -
            // (1100 - 72) = 892 px of keyboard.
            int keyboardH = screenH - (r.bottom - r.top);
            if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                return;
            }
            currentKeyboardH = keyboardH;
            screenHeight = screenH;//应用屏幕的高度
            // Read here so that getListviewOffset uses the box's current height.
            editTextBodyHeight = edittextbody.getHeight();

            // Under 150 px counts as the keyboard being closed, so the box hides and commentConfig
            // is cleared.
            if (keyboardH < 150) {//说明是隐藏键盘的情况
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }
            //偏移listview
            if (layoutManager != null && commentConfig != null) {
                // Places the chosen post at the offset from getListviewOffset so that it ends just
                // above the input box.
                layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
            }
        });

        // 根据软键盘高度调整编辑框底部内边距
        final View decorView = getActivity().getWindow().getDecorView();
        // Pads the box bottom by the keyboard height less the bottom menu's height so that the box
        // rests on the keyboard; the cast needs the host to be MainActivity.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Here the keyboard height is the display height minus the visible frame's bottom.
            final int keyboardH = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (keyboardH != 0) {
                if (edittextbody.getPaddingBottom() != keyboardH) {
                    edittextbody.setPadding(0, 0, 0, keyboardH - ((MainActivity)getActivity()).mRgBottomMenu.getHeight());
                }
            } else if (edittextbody.getPaddingBottom() != 0) {
                edittextbody.setPadding(0, 0, 0, 0);
            }
        });
    }

    private int getListviewOffset(CommunityCommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        //这里如果你的listview上面还有其它占用高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - titleBarLayout.getHeight();
        // For a reply, the chosen comment's distance above the post's bottom is added, moving the
        // post down so that the comment itself sits above the box.
        if (commentConfig.commentType == CommunityCommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension; the result stays 0 if it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 更新编辑框展示状态
     *
     * @param visibility  是否可见
     * @param commentConfig 评论信息配置
     */
    public void updateEditTextBodyVisible(int visibility, CommunityCommentConfig commentConfig) {
        // Stored for sendComment and the keyboard listener; hiding passes null, which clears it.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        // Measured now, while the chosen item is still laid out, because the keyboard listener
        // uses these heights once the keyboard appears.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            // The text is cleared on both open and close, so a draft doesn't carry over to another
            // post.
            editText.setText("");
            editText.requestFocus();
            editText.requestLayout();
            //弹出键盘
            SoftHideKeyBoardUtil.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            SoftHideKeyBoardUtil.hideSoftInput(editText.getContext(), editText);
            editText.setText("");

        }
    }

    /**
     * 测量偏移量
     */
    private void measureCircleItemHighAndCommentItemOffset(CommunityCommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // The layout manager's children are only the attached rows, so the child index is the
        // position minus the first visible one, e.g. post 7 with row 5 first gives child 2.
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            // If the post has no attached view, the previous height stays in use.
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommunityCommentConfig.Type.REPLY) {
            CommentListView commentLv = selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * .圈子点赞
     */
    @Override
    public void onPraiseClick(final int position) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        // The post id is read at the clicked position in the current list.
        Http.create(getActivity()).getRequest().praiseCommunity(communityInfos.get(position).getId()).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(isSuccess -> {
            //切换点赞标志
            communityInfos.get(position).setPraise(isSuccess);
            if (isSuccess) {
                // A like adds an entry built from the account's id number and name, and an unlike
                // removes it by the same id number, so the row updates without a reload.
                CommunityFavort communityFavort = new CommunityFavort(accountInfo.getIdNumber(), accountInfo.getRealName());
                //添加点赞
                communityInfos.get(position).addCommunityFavort(communityFavort);
                Util.showToast(getActivity(), "点赞成功!");

            } else {
                //取消点赞
                communityInfos.get(position).removeCommunityFavort(accountInfo.getIdNumber());
                Util.showToast(getActivity(), "取消点赞成功!");

            }
            // Redraws from the same list after the post is changed in place.
            communityAdapter.replaceData(communityInfos);
        }, e -> Util.showErrorMessage(getActivity(), e), () -> {
        });

    }

    /**
     * .删除互动内容
     */
    @Override
    public void onDelClick(final int position) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }

        Http.create(getActivity()).getRequest().delCommunity(communityInfos.get(position).getId()).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(result -> {
            // Removed through the adapter, which holds the field list itself, and only when the
            // server returns true.
            if (result) {
                // Runs only when the server reports true; the row is removed at the position
                // clicked.
                communityAdapter.remove(position);
                Util.showToast(getActivity(), "删除成功!");
            }
        }, e -> Util.showErrorMessage(getActivity(), e));
    }


    /**
     * .删除评论
     */
    @Override
    public void onDelCommentClick(final int circlePosition, final int commentPosition) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.Business.getToken(getActivity()))) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }

        // The comment's id is found by post position, then by comment position in that post's
        // list.
        Http.create(getActivity()).getRequest().delCommunityComment(communityInfos.get(circlePosition).getCommunityCommentList().get(commentPosition).getId()).compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(result -> {
        }, e -> Util.showErrorMessage(getActivity(), e), () -> {
            //刷新item
            communityInfos.get(circlePosition).getCommunityCommentList().remove(commentPosition);
            communityAdapter.replaceData(communityInfos);
        });
    }

    /**
     * .发表评论
     */
    @Override
    public void onCommentClick(CommunityCommentConfig config) {
        // The config comes from the adapter row and tells which post, and for a reply which
        // comment, the box targets.
        updateEditTextBodyVisible(View.VISIBLE, config);
    }

    /**
     * Request codes for picker results and the publish screen, matched in onActivityResult.
     */
    public static final int IMAGE_CODE = 101;
    private final int VIDEO_CODE = 103;

    private final int PUBLISH = 110;

    /**
     * Hold the latest picks so they can be sent to the publish screen.
     */
    private List<LocalMedia> imageSelectList = new ArrayList<>();
    private List<LocalMedia> videoimgSelectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is dropped, including a cancelled publish, which then doesn't
        // refresh the list.
        if (resultCode != Activity.RESULT_OK)
            return;
        Intent intent = new Intent();
        switch (requestCode) {
            case IMAGE_CODE:
                imageSelectList = PictureSelector.obtainMultipleResult(data);
                if (imageSelectList.size() > 0) {
                    // The publish screen gets type 2 with the picked media list as a Serializable
                    // extra.
                    intent.putExtra("type", 2);
                    intent.putExtra("data", (Serializable) imageSelectList);
                    intent.setClass(getActivity(), PublishCommunityActivity.class);
                    // Started from the host activity with PUBLISH; when handled here, an OK result
                    // refreshes the list.
                    getActivity().startActivityForResult(intent, PUBLISH);
                }
                break;
            case VIDEO_CODE:
                videoimgSelectList = PictureSelector.obtainMultipleResult(data);
                if (videoimgSelectList.size() > 0) {
                    // Type 3 marks a video pick for the publish screen.
                    intent.putExtra("type", 3);
                    intent.putExtra("data", (Serializable) videoimgSelectList);
                    intent.setClass(getActivity(), PublishCommunityActivity.class);
                    getActivity().startActivityForResult(intent, PUBLISH);
                }
                break;
            case PUBLISH:
                // Checked because the views may already be unbound when the result arrives.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * Returns true when it closed an open comment box, false otherwise, so the caller knows
     * whether it consumed the key.
     */
    public boolean onKeyDown() {
        if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        }
        return false;
    }

    /********************************** eventbus监听登录**************************************************/

    /**
     * 监听登录事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Delivered on the main thread. A login wires the publish button and reloads the list with
        // the new token and account.
        setRightClick();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int attachLayoutRes() {
        // Supplies the layout that the bound views come from.
        return R.layout.fragment_bbs;
    }
}
