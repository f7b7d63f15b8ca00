/*
 * Displays one article as a swipeable set of images with a caption, and lets the user praise it or
 * move to the comment screen. initData sends two independent requests, one for the article detail
 * and one for its comments. The detail sets the pager adapter, the caption and the praise and
 * collect icons. The comment list is kept for handing to CommentActivity. articleId, articleDetail
 * and the praise icon come from ArticleBaseActivity, and praise changes update them only after the
 * server call completes.
 */
package com.telbedor.hmt.activity.article;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.ArticleImgAdapter;
import com.telbedor.hmt.bean.req.PraiseReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.bean.resp.ArticleDetail;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleImgActivity extends ArticleBaseActivity implements ViewPager.OnPageChangeListener, ArticleImgAdapter.OnImageClickListener {
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.tv_article_msg) TextView tvArticleMsg;//文章描述
  @BindView(R.id.btn_submit_comment) TextView btnSubmitComment;
  @BindView(R.id.rl_bottom) RelativeLayout rlBottom;
  @BindView(R.id.ns_content) NestedScrollView nsContent;

  private ArticleImgAdapter articleImgAdapter;

  /**
   * The same list the pager adapter shows. It is null until the detail arrives, which
   * onPageSelected checks before indexing.
   */
  private List<ArticleDetail.ArticleImgItem> articleImgItems;
  private List<ArticleComment> articleCommentList;

  /**
   * The comment list starts empty, so toComment and submitCommentSuccess have a list to use before
   * the comment request returns.
   */
  public ArticleImgActivity() {
    articleCommentList = new ArrayList<>();
  }

  @Override protected int attachLayoutRes() {
    return R.layout.activity_article_img;
  }

  @Override protected void initViews() {
    initView();
    viewPager.setOnPageChangeListener(this);
  }

  /**
   * The two requests run independently, so either may finish first. If the comments request fails,
   * the empty list from the constructor is kept.
   */
  @Override protected void initData() {
    token = getToken();

    //获取文章详情
    showDialog();
    Http.create(context).getRequest().getArticleImgDetail(articleId)
      .compose(ResponseTransformer.handleResult(context))
      .compose(SchedulerProvider.getInstance().applySchedulers())
      .subscribe(articleDetail -> {
        this.articleDetail = articleDetail;
        articleImgAdapter = new ArticleImgAdapter(articleDetail.getImgVoList(), this);
        articleImgItems = articleDetail.getImgVoList();
        viewPager.setAdapter(articleImgAdapter);
        // The caption is the 1-based position, a slash, the image count, then the image's message
        // with no separator, e.g. "1/5" followed by the first message.
        if (!TextUtils.isEmpty(articleImgItems.get(0).getMsg())) {
          tvArticleMsg.setText("1/" + articleImgItems.size() + articleImgItems.get(0).getMsg());
        } else {
          tvArticleMsg.setText("1/" + articleImgItems.size());
        }
        //设置评论数和收藏
        setCommentNum();
        if (articleDetail.isCollect()) {
          imgCollect.setImageResource(R.drawable.btn_collect_hi);
        }
        if (articleDetail.isPraise()) {
          imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
        }
        articleImgAdapter.setImageClickListener(this);
        cancelDialog();

      }, error -> {
        cancelDialog();
      });

    //获取评论
    Http.create(context).getRequest().getArticleComment(articleId, page, pageSize)
      .compose(ResponseTransformer.handleResult(context))
      .compose(SchedulerProvider.getInstance().applySchedulers())
      .subscribe(articleCommentList -> {
        this.articleCommentList = articleCommentList;

      }, error -> {
      });
  }

  /**
   * Appends the new comment to the local list and opens CommentActivity with that list. It then
   * raises the stored total comment count by one and redraws it, without asking the server again.
   */
  @Override void submitCommentSuccess(ArticleComment comment) {
    articleCommentList.add(comment);
    Intent intent = new Intent();
    intent.putExtra("commentList", (Serializable) articleCommentList);
    intent.putExtra("articleId", articleId);
    intent.setClass(this, CommentActivity.class);
    startActivity(intent);
    articleDetail.setTotalCommentNum(articleDetail.getTotalCommentNum() + 1);
    setCommentNum();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int i) {
    if (articleImgItems != null && articleImgAdapter != null) {
      String msg = articleImgItems.get(i).getMsg();
      // ViewPager positions are zero-based, so for i = 2 of 5 images with message "abc" the
      // caption reads "3/5abc".
      tvArticleMsg.setText(i + 1 + "/" + articleImgItems.size() + (TextUtils.isEmpty(msg) ? "" : msg));
    }
  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  @OnClick(R.id.rl_root_view) protected void rootViewClick() {
    disEdit();
  }

  @OnClick(R.id.btn_back) protected void back() {
    finish();
  }

  @OnClick(R.id.btn_comment) protected void toComment() {
    Intent intent = new Intent();
    intent.putExtra("commentList", (Serializable) articleCommentList);
    intent.putExtra("articleId", articleId);
    intent.setClass(this, CommentActivity.class);
    startActivity(intent);
  }

  /**
   * A tap on an image first closes an open comment editor. Only when none is open does it toggle
   * the caption area and bottom bar together, using INVISIBLE so they keep their layout space.
   */
  @Override public void imageClick() {
    if (rlComment.getVisibility() == View.VISIBLE) {
      disEdit();
    } else {
      if (nsContent.getVisibility() == View.VISIBLE) {
        nsContent.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
      } else {
        nsContent.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
      }
    }
  }

  @OnClick(R.id.img_zhan) protected void clickZhan() {
    // Until the detail has loaded there is no praise state to toggle.
    if (articleDetail == null) {
      return;
    }
    PraiseReq praiseReq = new PraiseReq();
    // Status 0 withdraws the praise and 1 gives it. Type 1 and the article id are sent in both
    // cases, so only the status depends on the current state.
    if (articleDetail.isPraise()) {
      //取消点赞
      praiseReq.setStatus(0);
      praiseReq.setType(1);
      praiseReq.setTypeId(articleId);
    } else {
      //点赞
      praiseReq.setStatus(1);
      praiseReq.setType(1);
      praiseReq.setTypeId(articleId);
    }
    Http.create(context).getRequest().praiseAC(praiseReq)
      .compose(ResponseTransformer.handleResult(context))
      .compose(SchedulerProvider.getInstance().applySchedulers())
      .subscribe(result -> {
      }, error -> Util.showErrorMessage(context, error), () -> {
        // The icon, flag and praise count are flipped only in the completion callback, so a failed
        // request leaves them unchanged. For example, a count of 7 with praise set becomes 6 with
        // the unpraised icon.
        if (articleDetail.isPraise()) {
          imgZhan.setImageResource(R.drawable.btn_zhan_ni_b);
          articleDetail.setPraise(false);
          articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum() - 1);
        } else {
          imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
          articleDetail.setPraise(true);
          articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum() + 1);
        }
      });
  }

}
