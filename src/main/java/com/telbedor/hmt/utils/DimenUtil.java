/*
 * Estimates whether community post text would exceed the collapsed line limit, by approximating
 * each character's width against the screen width left after margins.
 */
package com.telbedor.hmt.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸计算
 */
public class DimenUtil {

    /** 收起时显示的行数(与 CommunityAdapter 收起时的 setMaxLines(4) 一致) */
    private static final int MAX_LINES = 4;
    /** 社区正文字号(sp) */
    private static final float CONTENT_TEXT_SIZE_SP = 15;
    /** 社区正文左右占去的宽度(头像、边距, dp) */
    private static final float CONTENT_MARGIN_DP = 80;

    /**
     * 社区正文按屏幕宽度估算行数(汉字按一个字宽, 其他字符按半个字宽, 换行符另起一行), 超过 4 行时需要显示"全文"按钮
     */
    public static boolean calculateShowCheckAllText(String content) {
        // Null or empty text never needs the expand button.
        if (content == null || content.length() == 0) {
            return false;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, CONTENT_TEXT_SIZE_SP, metrics);
        float width = metrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CONTENT_MARGIN_DP, metrics);
        // When the margins leave no room for even one character, the estimate would be
        // meaningless, so the button is not shown.
        if (width <= textSize) {
            return false;
        }
        int lines = 0;
        // A limit of -1 keeps trailing empty paragraphs, so text ending in blank lines still
        // counts those lines.
        for (String paragraph : content.split("\n", -1)) {
            float paragraphWidth = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                // Example: at 45 px text and 840 px usable width, 40 CJK characters span 1800 px,
                // giving ceil(2.14) = 3 lines.
                paragraphWidth += paragraph.charAt(i) < 0x2E80 ? textSize * 0.55f : textSize;
            }
            // An empty paragraph still takes one line, and the loop exits as soon as the fifth
            // line is reached.
            lines += Math.max(1, (int) Math.ceil(paragraphWidth / width));
            if (lines > MAX_LINES) {
                return true;
            }
        }
        return false;
    }
}
