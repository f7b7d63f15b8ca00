/*
 * Scales and raises the card of each ViewPager page according to how close the page is to the
 * centre. For each page it transforms, findCard first locates the created card that sits inside
 * that page. transformPage then shifts the position by the left padding and clamps the distance to
 * 1. From that distance it interpolates scale from 1.1 down to 1, and elevation from four times
 * the base down to the base.
 */
package com.telbedor.hmt.viewpagercards;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewParent;

/**
 * 卡片滑动效果: 居中的卡片放大并加深阴影, 向两边滑开时逐渐缩回基础大小和基础阴影
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    /** 居中卡片放大的比例 */
    private static final float SCALE = 0.1f;
    /** 居中卡片的阴影为基础阴影的倍数 */
    private static final float ELEVATION_FACTOR = 4f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        CardView card = findCard(page);
        if (card == null) {
            return;
        }
        // ViewPager 的 position 以内容区左边为 0; 有左内边距时, 居中的那页并不是 0
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // For example, with width 1080 and 120 padding on each side, the client width is 840
            // and the shift is 120/840 ≈ 0.143. A page reported at 0.143 becomes 0 and is drawn at
            // full size.
            position -= (float) viewPager.getPaddingLeft() / clientWidth;
        }
        // Every page one or more page widths away gets the base size and base elevation.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1 + SCALE * (1 - offset);
        card.setScaleX(scale);
        card.setScaleY(scale);
        float base = adapter.getBaseElevation();
        card.setCardElevation(base + base * (ELEVATION_FACTOR - 1) * (1 - offset));
    }

    /**
     * 在适配器已创建的卡片里找出属于这一页的
     */
    private CardView findCard(View page) {
        // Searches the adapter's cards linearly each time a page is transformed; a page whose card
        // is not created yet is left unchanged.
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView card = adapter.getCardViewAt(i);
            if (card != null && isInside(card, page)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Walks up the parent chain from the card until it reaches the page or runs out of parents.
     */
    private static boolean isInside(View view, View page) {
        if (view == page) {
            return true;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == page) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
