package com.telbedor.hmt.viewpagercards;

import android.support.v7.widget.CardView;

/**
 * 卡片式 ViewPager 的适配器, 供 ShadowTransformer 取得每页的卡片
 */
public interface CardAdapter {

    /**
     * 卡片的基础阴影高度
     */
    float getBaseElevation();

    /**
     * 该位置的卡片; 该页未创建时为 null
     */
    CardView getCardViewAt(int position);

    int getCount();
}
