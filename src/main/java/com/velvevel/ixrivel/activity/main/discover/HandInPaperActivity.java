/*
 * Collects photos for the paper whose id arrives as the "paperId" intent extra, then uploads them
 * to the submit endpoint. Each photo comes from the camera or an image picker and is shown in a
 * grid. The grid ends with an empty "add photo" slot. Tapping a filled slot opens GalleryActivity
 * for preview or deletion. onActivityResult updates the shared photoUris list at the tapped index,
 * and the adapter redraws from that list. submitPaper resolves each Uri to a file, copying it to
 * the cache when no path can be found, and posts all of them as one request. It shows upload
 * progress and ends with setResult.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.PhotoPickerPopupWindow;
import com.velvevel.ixrivel.widget.ProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交卷
 */
public class HandInPaperActivity extends BaseActivity {
    @Bind(R.id.button_handin_confirm)
    Button button_handin_confirm;
    @Bind(R.id.gv_handin_photo)
    GridView gv_handin_photo;
    @Bind(R.id.tv_handin_tips)
    TextView tv_handin_tips;
    /**
     * Created lazily the first time the empty slot is tapped, then reused.
     */
    PhotoPickerPopupWindow popupWindow;
    /**
     * These three request codes tell onActivityResult whether a result came from the camera, the
     * image picker or the preview screen.
     */
    private final int cameraRequestCode=101;
    private final int albumRequestCode=102;
    private final int previewRequestCode=103;
    /**
     * Holds the chosen photos in order, followed by exactly one null entry for the "add photo"
     * slot. A null only appears at the end, because it is only replaced when tapped, and a fresh
     * one is then appended.
     */
    private List<Uri> photoUris;
    /**
     * photoCount changes in step with photoUris.size(), so it counts the placeholder too.
     * selectedIndex is the last tapped grid position, which onActivityResult fills or removes.
     */
    private int photoCount,selectedIndex;
	/**
	 * Target Uri of the pending camera capture, kept so the result handler can find the written
	 * file.
	 */
	private Uri pendingPhotoUri;
	/**
	 * Id of the paper being handed in; a value of 0 is treated as missing.
	 */
	private long paperId;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_handin_paper);
    }

    @Override
    protected void init() {
        photoUris=new ArrayList<>();
        Intent intent=getIntent();
        if(intent==null) leftRespond();
        paperId=intent.getLongExtra("paperId", 0l);
        if(paperId==0l) leftRespond();
        // The list starts as [null], a grid showing only the add slot.
        addPlaceholder();
    }

    /** 在列表末尾追加一个空位，用作“添加照片”按钮 */
    private void addPlaceholder(){
        photoCount++;
        photoUris.add(null);
    }
    @Override
    protected void initView() {
        setTitle(0, "交卷");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        button_handin_confirm.setPadding(0,setdp(15),0,setdp(15));

        setTextSize(button_handin_confirm,3);
        setTextSize(tv_handin_tips,4);
        
        LayoutUtil.applyLayout(gv_handin_photo, -1, 400);
        
        gv_handin_photo.setSelector(R.color.trans);
        gv_handin_photo.setPadding(setdp(10),setdp(10), setdp(10),setdp(10));
        gv_handin_photo.setHorizontalSpacing(setdp(10));
        gv_handin_photo.setVerticalSpacing(setdp(10));
        gv_handin_photo.setAdapter(new PhotoGridAdapter());
        gv_handin_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex=position;
				// A null slot opens the picker popup; a real photo opens the preview screen.
				if(photoUris.get(position)==null){
					if (popupWindow == null) {
	                    popupWindow = new PhotoPickerPopupWindow(HandInPaperActivity.this);
	                }
					popupWindow.showPopup();
				}else{
					Intent intent=new Intent(HandInPaperActivity.this,GalleryActivity.class);
					// The preview gets a file path, not a Uri, under the PHOTOPATH key.
					intent.putExtra(PHOTOPATH, getRealFilePath(photoUris.get(position)));
					startActivityForResult(intent, previewRequestCode);
				}
			}
		});    
    }

    @Override
    protected void setListeners() {
        button_handin_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_popupwindows_camera_item:
            	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);

                //指定照片保存路径（SD卡），选用当前时间命名图片防止重命名造成文件覆盖
                String fileName = String.valueOf(System.currentTimeMillis());
                // The camera writes to the file given in EXTRA_OUTPUT, so the Uri is stored here
                // for the result handler to read back.
                pendingPhotoUri = Uri.fromFile(new File(getExternalCacheDir(), fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
                startActivityForResult(intent, cameraRequestCode);
                popupWindow.dismiss();
                break;
            case R.id.bt_popupwindows_Photo_item:
            	popupWindow.dismiss();
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, albumRequestCode);
                break;
            case R.id.button_handin_confirm:
                // Since the null slot is always last, a null at index 0 means no photo has been
                // chosen.
                if(photoUris.get(0)==null) showShortToast("至少选择一张图片");
                else submitPaper();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
    		Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
			case cameraRequestCode:
				if(pendingPhotoUri!=null)
					if(new File(getRealFilePath(this, pendingPhotoUri)).length()>0){
                        DebugLog.logInfo("get photo from camera : " + pendingPhotoUri.toString());
                        // Fills the tapped placeholder and appends a new one: [a, null] with index
                        // 1 tapped becomes [a, b, null].
                        photoUris.set(selectedIndex, pendingPhotoUri);
                        addPlaceholder();
                    }
				break;
			case albumRequestCode:
                if(data!=null) {
                    pendingPhotoUri=data.getData();
                    DebugLog.logInfo("get photo from  album: " + pendingPhotoUri.toString());
                    photoUris.set(selectedIndex, pendingPhotoUri);
                    addPlaceholder();
                }
				break;
			case previewRequestCode:
				// For example, deleting index 0 from [a, b, null] leaves [b, null] and drops
				// photoCount from 3 to 2.
				if(resultCode==DELETE_CURRENT_PHOTO){
                    photoCount--;
					photoUris.remove(selectedIndex);
                    DebugLog.logInfo("remove photo ...");
				}
				break;
		}
        ((BaseAdapter)gv_handin_photo.getAdapter()).notifyDataSetChanged();
        DebugLog.logInfo("adapter notifyDataSetChanged ...");
        DebugLog.logInfo("photoPaths + " + photoUris.toString());
    }

    /**
     * 重写onClickBackKey方法
     */
    @Override
    public void onClickBackKey() {
        // Back first closes an open picker popup; only a second press leaves.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            leftRespond();
        }
    }

    /** 获取图片缩放尺寸 */
    @SuppressLint("NewApi")
    public int getImageItemWidth(){
        //屏幕宽度
        int screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        int gridPadding=gv_handin_photo.getPaddingLeft()+gv_handin_photo.getPaddingRight();
        int gridWidthSpace=gv_handin_photo.getHorizontalSpacing();
        DebugLog.logInfo("屏幕宽度 ："+screenWidth);
        DebugLog.logInfo("gridPadding ："+gridPadding);
        DebugLog.logInfo("gridWidthSpace ："+gridWidthSpace);
        // Three items share the row. For a 1080 px screen, 30 px padding on each side and 30 px
        // spacing, this gives (1080 - 60 - 60) / 3 = 320.
        return (screenWidth-gridPadding-2*gridWidthSpace)/3;
    }

    class PhotoGridAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return photoUris.size();
        }

        @Override
        public Object getItem(int position) {
            return photoUris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ImageView imageView=new ImageView(HandInPaperActivity.this);
           // The height uses integer division: a width of 320 gives 320 / 3 * 4 = 424, a roughly
           // 3:4 tile. A new ImageView is built on every call, and convertView is not reused.
           imageView.setLayoutParams(new AbsListView.LayoutParams(getImageItemWidth(), getImageItemWidth()/3*4));
           imageView.setAdjustViewBounds(true);
           imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
           if (photoUris.get(position)==null){
               imageView.setImageResource(R.drawable.select_photo_bg);
               imageView.setBackgroundResource(R.drawable.item_white_btn_bg);
           }else {
               BitmapUtils bitmapUtils = new BitmapUtils(HandInPaperActivity.this);
               bitmapUtils.display(imageView, getRealFilePath(photoUris.get(position)));
           }
            imageView.setAdjustViewBounds(true);
            return imageView;
        }
    }
    
    /** 
     * 通过Uri获取真正的文件路径 
     */  
    public String getRealFilePath( final Context context, final Uri uri ) {  
        // A null Uri resolves to null.
        if ( null == uri ) return null;  
        final String scheme = uri.getScheme();  
        String data = null;  
        // A Uri with no scheme is treated as a plain file path.
        if ( scheme == null )  
            data = uri.getPath();  
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {  
            data = uri.getPath();  
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {  
            // For content Uris the file path is read from the media DATA column. If no row or
            // column comes back, data stays null, and submitPaper then copies the content instead.
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );  
            if ( null != cursor ) {  
                if ( cursor.moveToFirst() ) {  
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );  
                    if ( index > -1 ) {  
                        data = cursor.getString( index );  
                    }  
                }  
                // The cursor is closed whether or not a row was found.
                cursor.close();  
            }  
        }  
        DebugLog.logInfo("Uri "+uri.toString()+" to "+data);
        return data;  
    }  

    public String getRealFilePath( final Uri uri ){
    	return getRealFilePath(this, uri);
    }
    
    private void submitPaper() {
    	
    	// Offset added to the list index when naming the "imageN" upload parts and cache copies.
    	final int imageIndexBase=0;
    	
    	//给Activity传递的请求数据
        RequestParams params=ContentRequestParamsOne();
        params.addQueryStringParameter("paperId", ""+paperId);//paperID
        
        // Parts are named by list index. Nulls appear only at the end, so the names run image0,
        // image1, … without gaps.
        for (int i=0;i<photoUris.size();i++) {
        	Uri uri=photoUris.get(i);
        	// 跳过末尾的“添加照片”空位
        	if (uri == null) continue;
          String path=getRealFilePath(uri);
          // When no path resolves, the content is copied to the cache and that file is uploaded.
          File file=path!=null?new File(path):copyToCache(uri, "image"+(i+imageIndexBase));
          // One failed copy aborts the whole submission before any request is sent.
          if (file == null) {
              ToastUtil.show(HandInPaperActivity.this, "上传失败，请稍后再试");
              return;
          }
          params.addBodyParameter("image"+(i+imageIndexBase), file, "image/png");
        }

         // The dialog's maximum is photoCount, which includes the placeholder slot.
         final ProgressDialog progressDialog = new ProgressDialog(this, "正在上传...", photoCount);
            progressDialog.setUnit("p");
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl +
                "/detector/api/submit/s/v3/submitTestPaper" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                LoadingDismiss();
                DebugLog.logInfo("上传中 ：current :" + current + "/n total:" + total);
                // A total of -1 means the size is unknown, so progress is skipped. For example,
                // total 3000 with photoCount 3 gives 1000 bytes per unit, so current 1500 shows 1.
                if(isUploading&&total!=-1)
                progressDialog.updateProgress((int)(current/(total/photoCount)));
            }

            @Override
            public void onFailure(HttpException e, String s) {

                progressDialog.dismiss();
                ToastUtil.show(HandInPaperActivity.this, R.string.server_error);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            	progressDialog.dismiss();
                DebugLog.logInfo("上传图片后返回 ： "+responseInfo.result);
                // The response is only parsed as JSON when it mentions a "recode" key. Otherwise
                // it counts as a failure and the screen stays open.
                if (responseInfo.result.contains("\"recode\"")) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							if (jsonObject.getInt("recode") == 0) {
								ToastUtil.show(HandInPaperActivity.this, "上传成功");
								int status=jsonObject.getInt("paperStatus");
                                // Result code 1 is set in both branches. The paperStatus extra is
                                // added only when it is non-zero.
                                if(status!=0)setResult(1,new Intent().putExtra("paperStatus",status));
                                else setResult(1);
							} else {
								
								ToastUtil.show(HandInPaperActivity.this,
										jsonObject.getString("errmsg"));
                                setResult(1);
							}

						} catch (JSONException e) {
							ToastUtil.show(HandInPaperActivity.this,
									"上传失败，请稍后再试");
							e.printStackTrace();
						}
						// Runs after any parsed response, including a JSON parse error.
						leftRespond();
                } else {
                    ToastUtil.show(HandInPaperActivity.this, "上传失败，请稍后再试");
                }
			}
        });
    }
    /** 将无法解析出路径的Uri内容复制到缓存文件 */
    private File copyToCache(Uri uri, String name) {
        // Each index reuses the same cache name, so a later copy overwrites an earlier file of
        // that name.
        File file = new File(getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // A provider that yields no stream counts as a failed copy.
            if (in == null) return null;
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path; close errors are ignored so they cannot
            // replace the returned result.
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
    }
    /**
     * PHOTOPATH is the intent key for the preview path. DELETE_CURRENT_PHOTO is the preview result
     * code that removes the selected photo.
     */
    public static final String PHOTOPATH="photoPath";
    public static final int DELETE_CURRENT_PHOTO=104;
}
