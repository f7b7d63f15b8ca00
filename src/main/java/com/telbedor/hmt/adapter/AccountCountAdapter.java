/*
 * Pager adapter that shows one card per SubsidyCount, with a greeting for the account holder, the
 * card id, and that entry's total money, project count and year. setData supplies the items and
 * adds one null slot to mViews per item. instantiateItem fills a slot with that page's CardView,
 * and destroyItem empties it again, so getCardViewAt returns null for pages not currently shown.
 * The elevation of the first inflated card is kept as the base elevation that is reported for all
 * cards.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.person.QrCodeActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.SubsidyCount;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.viewpagercards.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountCountAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mViews;
    private List<SubsidyCount> mData;
    /**
     * Stays 0 until the first page is instantiated, then holds that card's elevation.
     */
    private float mBaseElevation;
    AccountInfo accountInfo;
    Context context;
    List<SubsidyCount> subsidyCounts;

    public AccountCountAdapter(AccountInfo accountInfo,Context context) {
        this.accountInfo = accountInfo;
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page was destroyed or never instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * mViews.set needs the slot that setData added for this position, otherwise it throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_account_count, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // Only the first card's elevation is captured, and if the layout's elevation is 0 it is
        // read again on each call.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation);

        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The slot is cleared so getCardViewAt stops returning a card that is no longer in the
        // container.
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(SubsidyCount item, View view) {
        // Gender 1 appends "先生" (Mr.), 2 appends "女士" (Ms.), and any other value gives just the
        // name before the greeting.
        if (accountInfo.getGender() == 1){
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_user_name),accountInfo.getRealName()+"先生,你好");
        }else if (accountInfo.getGender() == 2){
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_user_name),accountInfo.getRealName()+"女士,你好");
        }else {
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_user_name),accountInfo.getRealName()+",你好");
        }

        if (!TextUtils.isEmpty(accountInfo.getCardId())) {
            // Split the card id into groups of four characters
            String cardId = accountInfo.getCardId().replaceAll("(.{4})", "$1\t");
            Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_hn_card_id), "惠农通号    " + cardId);
        }
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_subsidy_money), item.getTotalMoney());
        // Appending "" turns the value into a String for setTextViewInfo.
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_subsidy_num), item.getProjectNum() + "");
        Util.setTextViewInfo((TextView) view.findViewById(R.id.tv_year), item.getYear() + "年度");
        // Each bind sets a fresh listener on the QR icon, which starts QrCodeActivity through the
        // adapter's stored context.
        view.findViewById(R.id.iv_qr_code).setOnClickListener(v -> {
            Util.startActivity(context, QrCodeActivity.class);
        });
    }

    /**
     * The list is kept as given, and null data throws in the loop; mViews keeps its earlier slots
     * and gains one null per new item.
     */
    public void setData(List<SubsidyCount> data) {
        mData = data;
        for (SubsidyCount item :
                data) {
            mViews.add(null);
        }
    }
}
