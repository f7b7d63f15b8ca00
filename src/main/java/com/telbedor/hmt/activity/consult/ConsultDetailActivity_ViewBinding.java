/*
 * Connects ConsultDetailActivity's view fields to the views in its layout, and its submit button
 * to submitComment(). The constructor looks up each id under the source view, checks the view's
 * type and assigns the field. unbind() reverses this by setting every field to null and detaching
 * the click listener. Each binding may be unbound only once.
 */
package com.telbedor.hmt.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class ConsultDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind(), which is how a second unbind() is
   * detected.
   */
  private ConsultDetailActivity target;

  /**
   * Keeps the submit button so that unbind() can remove its listener after the field itself is
   * cleared.
   */
  private View view2131296337;

  /**
   * Binds against the activity window's decor view, which holds the whole content layout.
   */
  @UiThread
  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultDetailActivity_ViewBinding(final ConsultDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.imgVideoPhoto = Utils.findRequiredViewAsType(source, R.id.img_video_photo, "field 'imgVideoPhoto'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.audioProgressbar = Utils.findRequiredViewAsType(source, R.id.audio_progressbar, "field 'audioProgressbar'", ProgressBar.class);
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", LinearLayout.class);
    target.tvInProgress = Utils.findRequiredViewAsType(source, R.id.tv_in_progress, "field 'tvInProgress'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvAudioPlay = Utils.findRequiredViewAsType(source, R.id.tv_audio_play, "field 'tvAudioPlay'", TextView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.tvOpenMedia = Utils.findRequiredViewAsType(source, R.id.tv_open_media, "field 'tvOpenMedia'", TextView.class);
    target.imgAudioAni = Utils.findRequiredViewAsType(source, R.id.img_audio_ani, "field 'imgAudioAni'", ImageView.class);
    // The submit button is looked up once and serves both the field and the click binding; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "field 'btnSubmitComment' and method 'submitComment'");
    target.btnSubmitComment = Utils.castView(view, R.id.btn_submit_comment, "field 'btnSubmitComment'", TextView.class);
    view2131296337 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls submitComment() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rlSubmitComment = Utils.findRequiredViewAsType(source, R.id.rl_submit_comment, "field 'rlSubmitComment'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlInProgress = Utils.findRequiredViewAsType(source, R.id.rl_in_progress, "field 'rlInProgress'", RelativeLayout.class);
    target.audioPlayTime = Utils.findRequiredViewAsType(source, R.id.audio_play_time, "field 'audioPlayTime'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xrefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultDetailActivity target = this.target;
    // A second call fails here instead of clearing the fields of an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvQuestionTitle = null;
    target.tvQuestionContent = null;
    target.tvQuestionTime = null;
    target.recyclerViewImage = null;
    target.imgVideoPhoto = null;
    target.imgVideoPlay = null;
    target.audioProgressbar = null;
    target.llMedia = null;
    target.tvInProgress = null;
    target.rlVideo = null;
    target.tvAudioPlay = null;
    target.rlAudio = null;
    target.tvOpenMedia = null;
    target.imgAudioAni = null;
    target.btnSubmitComment = null;
    target.editComment = null;
    target.rlSubmitComment = null;
    target.rlBottom = null;
    target.rlInProgress = null;
    target.audioPlayTime = null;
    target.textView = null;
    target.llComment = null;
    target.rvComment = null;
    target.xRefreshLayout = null;
    target.rlAnswer = null;

    // Removing the listener drops its reference to target, and the field is then cleared.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
