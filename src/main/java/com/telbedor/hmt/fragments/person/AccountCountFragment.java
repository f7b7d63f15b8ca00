/*
 * Shows an account's subsidy summary: it reads an AccountInfo and a SubsidyCount from the fragment
 * arguments and writes a greeting, the grouped card number, the total money, the project count and
 * the year into bound text views. The views must already be bound when initData runs, since it
 * writes straight into them.
 */
package com.telbedor.hmt.fragments.person;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.SubsidyCount;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.utils.Util;

/**
 * 统计详情
 */

public class AccountCountFragment extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_subsidy_money_tip)
    TextView tvSubsidyMoneyTip;
    @BindView(R.id.tv_subsidy_money)
    TextView tvSubsidyMoney;
    @BindView(R.id.tv_subsidy_num_tip)
    TextView tvSubsidyNumTip;
    @BindView(R.id.tv_subsidy_num)
    TextView tvSubsidyNum;
    @BindView(R.id.tv_hn_card_id)
    TextView tvHnCardId;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /**
     * Both fields are filled only in initData, from the arguments under the keys "accountInfo" and
     * "subsidyCount".
     */
    AccountInfo accountInfo;
    SubsidyCount subsidyCount;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_count;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Both arguments must be present; a missing key yields null, and the getter calls below
        // would then throw.
        subsidyCount=(SubsidyCount)getArguments().getSerializable("subsidyCount");
        accountInfo=(AccountInfo)getArguments().getSerializable("accountInfo");
        // Gender code 1 picks the 先生 greeting; any other value, such as 0 or 2, gets 女士.
        if(accountInfo.getGender()==1){
            Util.setTextViewInfo(tvUserName,accountInfo.getRealName()+"先生,你好");
        }else{
            Util.setTextViewInfo(tvUserName,accountInfo.getRealName()+"女士,你好");
        }
        // With a null or empty card id, the card line is left as the layout has it.
        if(!TextUtils.isEmpty(accountInfo.getCardId())){
            String cardId=accountInfo.getCardId();
            // Puts a tab after every full run of four characters, so "1234567890" becomes
            // "1234\t5678\t90", and a short tail gets no tab.
            String groupedCardId = cardId.replaceAll("(.{4})","$1\t");
            Util.setTextViewInfo(tvHnCardId,"惠农通号  "+groupedCardId);
        }
        Util.setTextViewInfo(tvSubsidyMoney,subsidyCount.getTotalMoney());
        // Adding "" turns the numeric count into a string for the text view.
        Util.setTextViewInfo(tvSubsidyNum,subsidyCount.getProjectNum()+"");
        Util.setTextViewInfo(tvYear,subsidyCount.getYear()+"年度");

    }
}
