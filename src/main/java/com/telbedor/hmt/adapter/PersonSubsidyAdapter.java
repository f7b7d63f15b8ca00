/*
 * Pages subsidy items as cards in a ViewPager and exposes each live card and a base elevation
 * through CardAdapter. setData stores the items and grows mViews by one null slot per item.
 * instantiateItem then fills the slot at that position with the page's CardView, and destroyItem
 * sets it back to null, so mViews stays index-aligned with mData. Tapping a card opens
 * SubsidyDetailActivity for that item, using the stored account's area and the year given at
 * construction.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.subsidy.SubsidyDetailActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.SubsidyListItemResp;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.viewpagercards.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonSubsidyAdapter extends PagerAdapter implements CardAdapter {

    private List<SubsidyListItemResp> mData;
    private float mBaseElevation;
    /**
     * One slot per page position; a slot is null while its page is not instantiated, so
     * getCardViewAt can return null.
     */
    private List<CardView> mViews;
    private Context context;
    private String year;

    public PersonSubsidyAdapter(Context context, String year) {
        this.context = context;
        this.year = year;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Throws IndexOutOfBoundsException for any position beyond the slots that setData added.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.person_subsidy_item, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // The first card's layout elevation becomes the base and is read once; if that elevation
        // is 0, the base stays 0 and is read again on every page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // The max elevation is four times the base, so a base of 2 gives 8; the card reserves
        // shadow room up to that value.
        cardView.setMaxCardElevation(mBaseElevation * 4);
        // Uses set rather than add, so the slot must already exist and setData has to run before
        // the pager creates pages.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(SubsidyListItemResp item, View view) {
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_organization_name), item.getName());
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_project_type), item.getTypeName());
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_project_amount), item.getMoney());
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_regulatory_details), item.getOrgName());
        // Type 0 shows the paid-amount caption and any other type shows the materials caption, as
        // in FarmerSubsidyAdapter.
        if(item.getType() == 0){
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_amount_tip), "实发金额");
        }else {
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_amount_tip), "物资");
        }

        view.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            // The account is read when the card is tapped, and getAreaId is called on it directly,
            // so a stored account must exist by then.
            AccountInfo accountInfo = SharedPreferencesUtil.Business.getAccountInfo(context);
            intent.setClass(context, SubsidyDetailActivity.class);
            intent.putExtra("flowsId", item.getFlowsId());
            intent.putExtra("areaId", accountInfo.getAreaId());
            intent.putExtra("type", 1);
            intent.putExtra("year", year);
            context.startActivity(intent);
        });
    }

    public void setData(List<SubsidyListItemResp> listItemResps) {
        mData = listItemResps;
        for (SubsidyListItemResp listItemResp : listItemResps) {
            mViews.add(null);
        }
    }
}
