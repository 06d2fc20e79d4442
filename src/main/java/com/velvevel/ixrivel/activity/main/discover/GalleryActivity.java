/*
 * Shows a single photo from the photoPath intent extra in a zoomable PhotoView, loaded through
 * xUtils BitmapUtils. The views come from the Bind fields; initView sizes the header and the
 * buttons and then starts loading the image. The back button and the back key both go through
 * leftRespond, while the delete button finishes with result code 104 for the launching activity to
 * read.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;
import uk.co.senab.photoview.PhotoView;
import com.lidroid.xutils.BitmapUtils;

public class GalleryActivity extends BaseActivity {
    @Bind(R.id.rl_gallery_head) RelativeLayout rl_gallery_head;
    @Bind(R.id.btn_gallery_back) Button btn_gallery_back;
    @Bind(R.id.btn_gallery_del) Button btn_gallery_del;
    @Bind(R.id.iv_gallery) PhotoView iv_gallery;

    private String photoPath;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void init() {
        photoPath = getIntent().getStringExtra("photoPath");
        // The path is trimmed to drop surrounding whitespace; a missing extra leaves it null and
        // sends the activity through leftRespond.
        if (photoPath != null) {
            photoPath = photoPath.trim();
        }
        DebugLog.logInfo("get photo path " + photoPath);
        if (photoPath == null) {
            DebugLog.logInfo("photo paht is null");
            leftRespond();
        }
    }

    @Override
    protected void initView() {
        // The header fills the width with a height of 50 in LayoutUtil's units. Both buttons get
        // setdp(5) padding on every side, a margin of 5 on their outer side and text size 3.
        LayoutUtil.applyLayout(rl_gallery_head, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        btn_gallery_back.setPadding(setdp(5), setdp(5), setdp(5), setdp(5));
        LayoutUtil.setLeftMargin(btn_gallery_back, 5);
        setTextSize(btn_gallery_back, 3);

        btn_gallery_del.setPadding(setdp(5), setdp(5), setdp(5), setdp(5));
        LayoutUtil.setRightMargin(btn_gallery_del, 5);
        setTextSize(btn_gallery_del, 3);

        new BitmapUtils(this).display(iv_gallery,photoPath);
    }

    @Override
    protected void setListeners() {
        btn_gallery_back.setOnClickListener(this);
        btn_gallery_del.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_gallery_back:
            leftRespond();
            break;

        case R.id.btn_gallery_del:
            // Result 104 is the only result code this class sets; finishing right away hands it to
            // the launching activity.
            setResult(104);
            finish();
            break;
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }
}
