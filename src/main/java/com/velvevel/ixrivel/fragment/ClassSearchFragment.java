/*
 * Builds the class search screen and scales its fixed sizes by AppGlobals.uiScale. Each base pixel
 * value for row heights, padding, icon height and text size is multiplied by that factor. The
 * fragment itself runs no search.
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
 * 绑定班级,按班级编号搜索班级Fragment
 */

public class ClassSearchFragment extends Fragment {
    private View rootView;
    private LinearLayout labelLayout;
    private LinearLayout searchLayout;
    private TextView labelText;
    private ImageView searchImage;
    /**
     * Public so the hosting screen can read the typed class code; it stays null until
     * onCreateView has run.
     */
    public EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_relationship_class_search, container, false);

        labelLayout = (LinearLayout) rootView.findViewById(R.id.ll_class_search_label);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_class_search);
        labelText = (TextView) rootView.findViewById(R.id.tv_class_search_label);
        searchImage = (ImageView) rootView.findViewById(R.id.iv_class_search);
        searchInput = (EditText) rootView.findViewById(R.id.et_class_search);

        // 设置界面缩放
        ViewGroup.LayoutParams layoutParams = labelLayout.getLayoutParams();
        // The cast truncates, e.g. uiScale 0.75 gives 82 × 0.75 = 61.5, so 61 px. The params are
        // set back afterwards so the new height takes effect.
        layoutParams.height = (int) (82 * AppGlobals.uiScale);
        labelLayout.setLayoutParams(layoutParams);

        // COMPLEX_UNIT_PX uses the scaled number as raw pixels, so screen density is not applied
        // on top; e.g. uiScale 0.5 gives 24 px text.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        labelText.setPadding((int) (54 * AppGlobals.uiScale), 0, 0, 0);

        layoutParams = searchLayout.getLayoutParams();
        layoutParams.height = (int) (172 * AppGlobals.uiScale);
        searchLayout.setLayoutParams(layoutParams);

        // adjustViewBounds must be on for setMaxHeight to cap the icon, which then keeps its
        // aspect ratio within the scaled height.
        searchImage.setAdjustViewBounds(true);
        searchImage.setMaxHeight((int) (54 * AppGlobals.uiScale));
        searchImage.setPadding((int) (54 * AppGlobals.uiScale), 0, (int) (22 * AppGlobals.uiScale), 0);

        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);

        return rootView;
    }
}
