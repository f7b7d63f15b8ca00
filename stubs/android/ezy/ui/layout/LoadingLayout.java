// Stand-in for ezy LoadingLayout (czy1121/loadinglayout, not served): shows its content, or a loading, empty or error view in its place.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The layout's own child (from XML) is the content. The loading, empty and error views are built here;
 * the error view has a retry button.
 */
public class LoadingLayout extends FrameLayout {

    private View content;
    private final View loadingView, emptyView, errorView;
    private final TextView emptyText, errorText;
    private final Button retryButton;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout in this stub. The library's LoadingLayout also reads
     * its own style attributes for texts, images and layouts, and those attributes have no effect
     * here.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = column(context);
        loading.addView(new ProgressBar(context));
        loading.addView(label(context, "加载中..."));
        loadingView = loading;

        LinearLayout empty = column(context);
        emptyText = label(context, "暂无数据");
        empty.addView(emptyText);
        emptyView = empty;

        LinearLayout error = column(context);
        errorText = label(context, "加载失败");
        retryButton = new Button(context);
        retryButton.setText("重试");
        error.addView(errorText);
        error.addView(retryButton);
        errorView = error;
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setVisibility(GONE);
        return column;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.parseColor("#999999"));
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show(View shown) {
        if (content != null) content.setVisibility(shown == content ? VISIBLE : GONE);
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        show(content);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText.setText(text);
        return this;
    }

    public LoadingLayout setRetryText(String text) {
        retryButton.setText(text);
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
        return this;
    }
}
