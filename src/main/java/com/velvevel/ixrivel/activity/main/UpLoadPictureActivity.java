/*
 * Lets the user view a picked image or crop it and upload the cropped result as a JPEG form post.
 * init reads the mode, the image uri and the question from the launching intent. compressBitmap
 * turns the uri into a file path through getRealFilePath and decodes a downsampled bitmap. That
 * bitmap fills the preview ImageView in mode 1 or goes into the ClipImageLayout in mode 2. In mode
 * 2, rightRespond clips the layout, shows the shared loading dialog and calls uploadBitmap, which
 * writes the clip to the external cache with saveBitmapToCache and posts it; the response callback
 * dismisses the dialog and reads the result code to either finish or show an error toast.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.QuestionBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zhy.view.ClipImageLayout;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpLoadPictureActivity extends BaseActivity {
    private TextView leftText, rightText, titleText;
    private ImageView previewImage;
    private ClipImageLayout clipLayout;
    /**
     * Created in init and reused for every upload; dismissed by both upload callbacks and again in
     * onDestroy.
     */
    private LoadingDialog loadingDialog;

    private int mode;//1: preview only, 2: crop and upload
    /**
     * Image uri taken from the launching intent's data; when it is null, init decodes nothing and
     * neither view is filled.
     */
    private Uri photoUri;
    private Bitmap bitmap;

    private QuestionBean question;
    /**
     * Read only in mode 1, from the questionId and spenttime extras, each -1 when the extra is
     * absent.
     */
    private Long spentTime, questionId;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_upload_picture);
        leftText = (TextView) findViewById(R.id.tv_head_left);
        rightText = (TextView) findViewById(R.id.tv_head_right);
        titleText = (TextView) findViewById(R.id.tv_head_context);
        previewImage = (ImageView) findViewById(R.id.iv_picture);
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
    }

    @Override
    protected void init() {
        loadingDialog = LoadingDialog.show(this);
        loadingDialog.setTip("正在上传,请稍等");
        Intent intent = getIntent();
        if (intent!=null){
            // Any value other than 1 or 2, including the default 0, matches no case below, so both
            // views keep their layout visibility and no bitmap is decoded.
            mode = intent.getIntExtra("from",0);
            photoUri  = intent.getData();
            question = (QuestionBean) intent.getSerializableExtra("question");

            if (photoUri!=null){
                switch (mode) {
                case 1:
                    bitmap = compressBitmap(photoUri,1280,720);
                    previewImage.setVisibility(View.VISIBLE);
                    clipLayout.setVisibility(View.GONE);
                    questionId = intent.getLongExtra("questionId",-1);
                    spentTime = intent.getLongExtra("spenttime",-1);
                    previewImage.setImageBitmap(bitmap);
                    break;
                case 2:
                    bitmap = compressBitmap(photoUri,1280,720);
                    previewImage.setVisibility(View.GONE);
                    clipLayout.setVisibility(View.VISIBLE);
                    // The cropper gets the whole decoded bitmap; rightRespond later reads the
                    // cropped region back through clip().
                    clipLayout.setBitmap(bitmap);
                    break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        leftText.setText("取消");
        rightText.setText("上传");
        titleText.setText("上传图片");
    }

    @Override
    protected void setListeners() {
        leftText.setOnClickListener(this);
    }

    @Override
    public void rightRespond() {
        super.rightRespond();
        // Only crop mode uploads; in preview mode the right action does nothing here beyond the
        // super call.
        if (mode==2){

            Bitmap bitmap ;
            bitmap = clipLayout.clip();


            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The dialog stays up until one of the two upload callbacks dismisses it.
            loadingDialog.show();
            uploadBitmap(bitmap);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_head_left:
            finish();
            break;
        }
    }

    /**
     * Resolves a uri to a filesystem path. A uri with no scheme or the file scheme yields its
     * path, and a content uri yields the media DATA column of the first row. Any other scheme, a
     * null uri, a null cursor, an empty result or a missing column yields null.
     */
    public String getRealFilePath(final Context context, final Uri uri ) {

        if ( null == uri ) return null;

        final String scheme = uri.getScheme();
        String data = null;

        if ( scheme == null )

            data = uri.getPath();

        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {

            data = uri.getPath();

        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {

            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );

            if ( null != cursor ) {

                if ( cursor.moveToFirst() ) {

                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );

                    if ( index > -1 ) {

                        data = cursor.getString( index );

                    }

                }

                // The string is read before closing, so the returned path does not depend on the
                // cursor.
                cursor.close();

            }

        }
        return data;
    }

    /***
     * Decodes the image behind the uri, downsampled toward the requested size
     * @return the decoded bitmap
     */
    public Bitmap compressBitmap(Uri uri,int width1,int height1){
            String path = getRealFilePath(UpLoadPictureActivity.this, uri);

        int reqWidth = width1;
        int reqHeight = height1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        // The sample size is the mean of the two integer ratios: a 4000 by 3000 image with the
        // 1280 by 720 request gives widthRatio 3, heightRatio 4 and inSampleSize 3. An image
        // smaller than the request gives 0, which the decoder treats like 1, so it decodes at full
        // size. The zero checks avoid dividing by a zero request and skip scaling when no size was
        // read.
        if (height!=0 && width!=0 && reqWidth!=0 && reqHeight!=0){
            int heightRatio = height/reqHeight;
            int widthRatio = width/reqWidth;
            options.inSampleSize = (widthRatio+heightRatio)/2;
        }

        // Second pass decodes the pixels with the chosen sample size and returns null when the
        // file cannot be decoded.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path,options);
    }

    private void uploadBitmap(Bitmap bitmap) {
        RequestParams params = ContentRequestParamsOne();
        File cameraFile = saveBitmapToCache(bitmap);
        // The form field is named after the cached file plus .jpg, that is headicom.jpg, with the
        // file itself as the value.
        params.addBodyParameter(cameraFile.getName()+".jpg", cameraFile);
        getDataNoLoad(HttpRequest.HttpMethod.POST,AppConstants.apiBaseUrl+"/detector/loveMath/submit/headimage"+ AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                System.out.println(" upload is failure");
                loadingDialog.dismiss();
                showShortToast("上传失败，请查看网络后重试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println(" -- upload is sueecess");
                System.out.println(" -- upload resule: " + responseInfo.result);
                loadingDialog.dismiss();
                // A body without recode is handled like a network failure.
                if (responseInfo.result.contains("recode")){
                    // the single character right after "recode": is the result code
                    String recodeStr = "\"recode\":";
                    String subStr = responseInfo.result;
                    // Example: for {"recode":0,"msg":"ok"} the index of "recode": plus its
                    // 9-character length points at 0, and exactly one character is taken, so only
                    // a single-character code is compared.
                    subStr = subStr.substring(subStr.indexOf(recodeStr)+recodeStr.length(),subStr.indexOf(recodeStr)+recodeStr.length()+1);
                    if ("0".equals(subStr)){
                        showShortToast("上传成功");
                        // Records in preferences that the head icon changed before the screen
                        // closes.
                        PrefsUtil.putBoolean2(UpLoadPictureActivity.this, "HEAD_ICON_CHANGED", true);
                        finish();
                    }else {
                        showShortToast("图片过大，请重新选择图片");
                    }
                }else {
                    showShortToast("上传失败，请查看网络后重试");
                }
            }
        });
    }
    /**
     * Writes the bitmap as JPEG at quality 80 to one fixed file name in the external cache
     * directory, so each upload overwrites the previous file; on an IOException the trace is
     * printed and the file is still returned.
     */
    private File saveBitmapToCache(Bitmap bitmap) {
        File cacheFile = getExternalCacheDir();
        File filePic = new File(cacheFile, "headicom");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePic;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog is not left attached to the window being destroyed.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }
}
