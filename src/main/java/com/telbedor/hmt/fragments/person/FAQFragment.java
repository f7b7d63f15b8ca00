/*
 * Shows a fixed FAQ page by inflating one layout; false is passed so the fragment manager, not the
 * inflater, attaches the view to the container.
 */
package com.telbedor.hmt.fragments.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbedor.hmt.R;

/**
 * 常见问题(内容固定在布局中, 无需请求)
 */
public class FAQFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }
}
