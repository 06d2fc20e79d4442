/*
 * Builds the search box used when binding a parent. onCreateView inflates the layout, finds the
 * label row, search row, icon and text input, and then resizes each of them by AppGlobals.uiScale
 * so pixel sizes follow the screen. The text input is a public field, so other classes holding
 * this fragment can reach the entered text.
 */
package com.velvevel.ixrivel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;

/**
 * 绑定家长,搜索家长Fragment
 */

public class ParentSearchFragment extends Fragment {
    private View rootView;
    private LinearLayout labelLayout;
    private LinearLayout searchLayout;
    private TextView labelText;
    private ImageView searchImage;
    /**
     * Public, and assigned only in onCreateView, so it stays null until the fragment's view has
     * been created.
     */
    public EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_relationship_parent_search, container, false);

        labelLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_search_label);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_search);
        labelText = (TextView) rootView.findViewById(R.id.tv_parent_search_label);
        searchImage = (ImageView) rootView.findViewById(R.id.iv_parent_search);
        searchInput = (EditText) rootView.findViewById(R.id.et_parent_search);

        // 设置界面缩放
        ViewGroup.LayoutParams layoutParams = labelLayout.getLayoutParams();
        // Sizes are raw pixels scaled from a fixed base. With uiScale 0.5 the label row becomes
        // (int)(82*0.5)=41 px high, and the int cast drops any fraction.
        layoutParams.height = (int) (82 * AppGlobals.uiScale);
        labelLayout.setLayoutParams(layoutParams);

        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        labelText.setPadding((int) (54 * AppGlobals.uiScale), 0, 0, 0);

        layoutParams = searchLayout.getLayoutParams();
        layoutParams.height = (int) (172 * AppGlobals.uiScale);
        searchLayout.setLayoutParams(layoutParams);

        // Adjusting view bounds lets setMaxHeight cap the icon's height while its width follows
        // the image's aspect ratio.
        searchImage.setAdjustViewBounds(true);
        searchImage.setMaxHeight((int) (54 * AppGlobals.uiScale));
        searchImage.setPadding((int) (54 * AppGlobals.uiScale), 0, (int) (22 * AppGlobals.uiScale), 0);

        // COMPLEX_UNIT_PX treats the size as raw pixels, so the system font scaling is not applied
        // on top of uiScale.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);

        return rootView;
    }
}
