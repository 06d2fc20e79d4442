/*
 * Scans a QR code with the camera and routes its text to one of several actions: binding the user
 * to a class, looking up a knowledge point, joining a practice task, or opening a test-book answer
 * page. Starting the camera depends on the preview surface: onResume opens the camera at once if
 * the surface already exists, otherwise surfaceCreated does it. onPause stops the decode handler
 * and closes the camera. handleDecode takes a decoded result, beeps, vibrates and passes the text
 * to handleScanText. Each server-backed branch posts a request and, on the reply, shows a message
 * or starts another screen, usually finishing this one.
 */
package com.velvevel.ixrivel.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.discover.TestBook.TestBookSpecialAnswerAcitivity;
import com.velvevel.ixrivel.activity.main.discover.TestBook.TestBookUnitAnswerActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.ScannerImprvoeScoresTasksBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback
{

    /**
     * Created on the first successful camera open and cleared in onPause; getHandler exposes it,
     * so it is null whenever the camera could not be opened.
     */
    private CaptureActivityHandler decodeHandler;
    /**
     * Tracks whether the preview surface exists, so onResume knows whether to open the camera now
     * or wait for surfaceCreated; it also keeps surfaceCreated from opening the camera a second
     * time.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinderView;
    private TextView titleView;
    /**
     * Volume for both the left and right channels of the beep, on the 0 to 1 scale that
     * MediaPlayer.setVolume uses.
     */
    private final float BEEP_VOLUME = 0.10F;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private final int FIRST_CODE = 1;
    private final int SECOND_CODE = 2;
    private final int THIRD_CODE = 3;
    /**
     * Vibration length in milliseconds.
     */
    private final long VIBRATE_DURATION = 200L;
    /**
     * Activity on which a successful point scan launches a point test. queryPointBean casts it to
     * Activity and resets it to null after use; while it is null, the point is returned to the
     * caller through setResult instead.
     */
    public static Context ctx;

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mediaplayer)
        {
            // Rewinds after each play so the next start() plays the beep from its beginning.
            mediaplayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_scanner);
        titleView = (TextView) findViewById(R.id.tv_head_context);
        titleView.setText("扫一扫二维码");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy()
    {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SurfaceHolder surfaceholder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();
        // With a live surface the camera opens now; otherwise the callback registration lets
        // surfaceCreated open it once the surface appears. Type 3 is SURFACE_TYPE_PUSH_BUFFERS,
        // which camera preview needs on older Android versions.
        if(hasSurface)
            initCamera(surfaceholder);
        else
        {
            surfaceholder.addCallback(this);
            surfaceholder.setType(3);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        // 2 is AudioManager.RINGER_MODE_NORMAL, so silent or vibrate ringer mode turns the beep
        // off; vibration stays on in every mode.
        if(((AudioManager)getSystemService("audio")).getRingerMode() != 2)
        {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * Opens the camera driver on the given surface and creates the decode handler if none exists.
     * An IOException or RuntimeException from the open returns early without a handler, so no
     * decoding happens until the next successful open.
     */
    private void initCamera(SurfaceHolder surfaceholder)
    {
        try
        {
            CameraManager.getInstance().openDriver(surfaceholder);
        }
        catch(IOException ioexception)
        {
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            return;
        }
        if(decodeHandler == null)
            decodeHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        // The flag keeps the camera from being opened twice when onResume already opened it for
        // this surface.
        if(!hasSurface)
        {
            hasSurface = true;
            initCamera(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        // Cleared so the next onResume registers the callback again instead of opening the camera
        // on a destroyed surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    public Handler getHandler()
    {
        return decodeHandler;
    }

    public void drawViewfinder()
    {
        viewfinderView.invalidateView();
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
        finish();
    }

    /**
     * Builds the beep player only once per activity and only when beeping is on. Stream 3 is
     * AudioManager.STREAM_MUSIC, so the hardware volume keys adjust the beep. If loading the raw
     * beep fails, the player stays null, and playBeepAndVibrate then plays no sound.
     */
    private void initBeepSound()
    {
        if(playBeep && mediaPlayer == null)
        {
            setVolumeControlStream(3);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(3);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor assetfiledescriptor = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getLength());
                assetfiledescriptor.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            }
            catch(IOException ioexception)
            {
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped and released before the camera driver closes. Clearing it
        // lets initCamera build a fresh handler on resume.
        if(decodeHandler != null)
        {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    /**
     * Entry point for a decoded code: it resets the inactivity timer and gives beep and vibration
     * feedback. Empty text closes the scanner with a toast instead of being routed. The bitmap is
     * not used.
     */
    public void handleDecode(Result result, Bitmap bitmap)
    {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String scanresult = result.getText();
        if(scanresult.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            DebugLog.logInfo("二维码扫描的数据 ： " + scanresult);
            handleScanText(scanresult);
        }
    }

    private void playBeepAndVibrate()
    {
        if(playBeep && mediaPlayer != null)
            mediaPlayer.start();
        if(vibrate)
        {
            Vibrator vibrator = (Vibrator)getSystemService("vibrator");
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Routes by substring markers checked in a fixed order, so text that matches an earlier marker
     * never reaches a later branch. Unmatched text ends in scannerError, which closes the scanner.
     */
    private void handleScanText(String scanresult) {
        if(scanresult.contains("youpuclass")){
            // "youpuclass:123" splits into "" and "123", which gives class id "123"; text with
            // nothing after the prefix gives "" and an error.
            String[] classParts = scanresult.split("youpuclass:");
            String classid = classParts.length > 1 ? classParts[1] : "";
            if(!"".equals(classid)) {
                bindClass(classid);
            }else {
                scannerError();
            }
        }else if(scanresult.contains("point") && scanresult.contains("book")){
            // For "x?point=12&book=7" this yields point "12" and book "7".
            String point = getParameterFromUrl(scanresult,"point");
            String subject = getParameterFromUrl(scanresult,"book");
            if(!"".equals(point) && !"".equals(subject)){
                queryPointBean(point,subject);
            }else {
                scannerError();
            }
        }else if(scanresult.contains("strongPractice@")){
            // Expects the form "strongPractice@sid:5,hid:9", which yields studentId "5" and
            // homeworkInfoId "9"; the text before each colon is ignored.
            String studentIdAndHomeworkInfoId = scanresult.split("@")[1];
            String studentId = studentIdAndHomeworkInfoId.split(",")[0].split(":")[1];
            String homeworkInfoId = studentIdAndHomeworkInfoId.split(",")[1].split(":")[1];
            if(!studentId.equals("") && !homeworkInfoId.equals("")) {
                DebugLog.logInfo("studentId: " + studentId + "/n homeworkInfoId: " + homeworkInfoId);
                bindStudentHomework(studentId,homeworkInfoId);
            }else {
                scannerError();
            }
        }else if(scanresult.contains("download.scan.example/books") && scanresult.contains("a=") && scanresult.contains("b=") && scanresult.contains("fid=")){
            DebugLog.logInfo("考点图书二维码");
            HashMap<String,String> map = parseUrlParams(scanresult);
            openTestBookAnswer(map.get("a"),map.get("b"),map.get("fid"));
        }else {
            scannerError();
        }
    }

    private void bindClass(String groupid){
        bindUserGroup(groupid);
    }

    public void scannerError() {
        scannerError("参数错误，请确认扫描的二维码是否正确");
    }

    /**
     * Returns the text after the first "key=" up to the next '&', or "" when the key is absent or
     * has no value. The key matches as a plain substring, so "point" also matches inside a longer
     * name that ends in point. Example: "x?point=12&book=7" with key "book" gives "7"; with
     * "point=" at the very end, split drops the trailing empty piece and the result is "".
     */
    public String getParameterFromUrl(String url,String parameterKey){
        String[] pArray  = url.split(parameterKey+"=");
        if(pArray.length > 1){
            String value = pArray[1];
            String[] vArray = value.split("&");
            if(vArray.length > 0){
                return  vArray[0];
            }else {
                return "";
            }
        }else {
            return "";
        }
    }

    /**
     * Asks the server for the knowledge point. A reply counts as a success only when its body
     * contains the substring "recode":0, and every reply path ends with finish().
     */
    private void queryPointBean(String pointid, String subject) {
        ContentRequestParamsOne();
        params.addQueryStringParameter("point", pointid);
        params.addQueryStringParameter("book", subject);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/view/s/getpoint"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                showErrorByCode(arg0.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String resultString = arg0.result;
                DebugLog.print("resultString : " + resultString);
                if(resultString.contains("\"recode\":0")){
                    PointBean pointBean = (PointBean) GsonHelper.fromJson2(resultString, PointBean.class);
                    DebugLog.logInfo("从服务端获取二维码中的题目信息pointBean : " + pointBean);
                    if(pointBean == null || pointBean.getName().equals("")) {
                        showShortToast("并未找到对应的知识点,请确认您扫描的二维码是否正确");
                    }else {
                        // A supported point copies its subunit id into its unit id before it is
                        // handed on. Result code 110 carries the bean back to the caller, while a
                        // set ctx gets the test started directly with the argument 3 and result 0.
                        if(isSubjectSupported(pointBean.getSubject()) ){
                            pointBean.setUnitid(pointBean.getSubunitid());
                            if(ctx == null){
                                Intent intent = new Intent();
                                intent.putExtra("pointBean",pointBean);
                                setResult(110,intent);
                            }else {
                                PointTestController controller = new PointTestController((Activity) ctx);
                                controller.startPointTest(pointBean, 3);
                                // Cleared so a later scan does not reuse the same activity.
                                ctx = null;
                                setResult(0);
                            }
                        }else {
                            showShortToast("您当前所属学段不支持本教辅，建议您更改学段再来测试哦！");
                        }
                    }
                }else {
                    showShortToast("并未找到对应的知识点,请确认您扫描的二维码是否正确");
                }
                finish();
            }
        });
    }

    /**
     * Registers the student for a practice task. When the parsed reply has recode 0, it opens
     * ImproveScoresTasksActivity with the task id, homework, name and homework type. Every reply,
     * failure included, finishes this screen.
     */
    private void bindStudentHomework(String studentId,String homeworkInfoId){
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("studentId",studentId);
        params.addQueryStringParameter("homeworkInfoId",homeworkInfoId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/view/v4/scanCodeIntoRaiseTask"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("扫描强化练习二维码后返回：" + responseInfo.result);
                if(responseInfo.result.contains("recode")){
                    ScannerImprvoeScoresTasksBean bean = (ScannerImprvoeScoresTasksBean) GsonHelper.fromJson2(responseInfo.result,ScannerImprvoeScoresTasksBean.class);
                    if(bean.getRecode() == 0){
                        Intent intent = new Intent(mActivity, ImproveScoresTasksActivity.class);
                        intent.putExtra("taskid",bean.getTaskid());
                        intent.putExtra("homework",bean.getHomework());
                        intent.putExtra("name",bean.getName());
                        intent.putExtra("homeworktype",bean.getHomeworkType());
                        startActivity(intent);

                        finish();
                    }else {
                        showShortToast(R.string.server_error);
                        finish();
                    }
                }else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }


    /**
     * Splits the part after the first '?' into key=value pairs; for example, "x?a=1&b=2&fid=3"
     * gives {a=1, b=2, fid=3}. A pair without a value throws inside the loop and is skipped after
     * logging. A later duplicate key overwrites the earlier one.
     */
    private HashMap<String,String> parseUrlParams(String url){
        String str = url.split("\\?")[1];
        String[] strArray = str.split("&");
        HashMap<String,String> map = new HashMap<String,String>();
        for(int i = 0; i < strArray.length; i++){
            try {
                map.put(strArray[i].split("=")[0], strArray[i].split("=")[1]);
            }catch (Exception e){
                DebugLog.logInfo("二维码参数处理出错");
            }
        }
        return map;
    }

    /**
     * Type 1 opens the unit answer screen, and types 2 and 3 open the special answer screen; both
     * are marked as launched from the scanner. Any other number does nothing and leaves the
     * scanner open. A non-numeric or null type is caught as NumberFormatException.
     */
    private void openTestBookAnswer(String type,String subunitid,String fid){
        try {
            switch (Integer.parseInt(type)){
                case 1:
                    Intent intent = new Intent(mActivity,TestBookUnitAnswerActivity.class);
                    intent.putExtra("b",subunitid);
                    intent.putExtra("fid",fid);
                    intent.putExtra("scanner",true);
                    startActivity(intent);

                    finish();
                    break;
                case 2:
                case 3:
                    intent = new Intent(mActivity,TestBookSpecialAnswerAcitivity.class);
                    intent.putExtra("b",subunitid);
                    intent.putExtra("fid",fid);
                    intent.putExtra("scanner",true);
                    startActivity(intent);

                    finish();
                    break;
            }
        }catch (NumberFormatException e){
            DebugLog.logInfo("二维码参数处理出错");
        }
    }


    /**
     * Binds the current user to the scanned group. A success reply shows a confirmation; otherwise
     * the reply's errmsg is shown, or a generic message when the body is not JSON or lacks that
     * field. Every reply finishes the screen.
     */
    private void bindUserGroup(String groupid){
        ContentRequestParamsOne();
        params.addQueryStringParameter("groupid", groupid);
        params.addQueryStringParameter("Uid", AppGlobals.userId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/submit/s/usergroup/BuildRelationships"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                showErrorByCode(arg0.getExceptionCode());
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                String resultString = arg0.result;
                DebugLog.logInfo("绑定班级后的返回："+resultString);

                if(resultString.contains("\"recode\":0")){
                    showShortToast("绑定班级成功！");
                }else {
                    try {
                        JSONObject jo = new JSONObject(resultString);
                        showShortToast(jo.getString("errmsg"));
                    } catch (JSONException e) {
                        showShortToast("绑定失败");
                    }
                }
                finish();
            }
        });
    }

    /**
     * Shared exit for bad codes: it shows the message and closes the scanner.
     */
    public void scannerError(String error){
        showShortToast(error);
        finish();
    }


    /**
     * Maps the user's phase code and the subject's code to one shared level and accepts only equal
     * levels; for example student phase 3 maps to 3 and subject 6 maps to 3, so it is supported.
     * Student phase 8 or any unlisted value leaves phase at 0 and always rejects. A non-numeric
     * phaseId throws NumberFormatException.
     */
    private boolean isSubjectSupported(int s){
        int studPhase = Integer.parseInt(AppGlobals.phaseId);
        int phase = 0; // phase code of the user's grade; 0 means unsupported

        switch (studPhase) {
            case 1:
            case 2:

                phase = 2;
                break;
            case 3:

            case 4:

            case 5:

                phase = 3;
                break;
            case 6:

            case 7:

                phase = 1;
                break;
            case 8:
                break;
        }

        int result = 0; // phase code of the subject, compared with the one above
        switch (s) {
            case 5:
                result = 1;
                break;
            case 1:
            case 2:
            case 3:
            case 10:
            case 11:
                result = 2;
                break;
            case 4:

            case 6:

            case 7:

            case 8:
            case 9:
                result = 3;
                break;

        }
        // An unlisted subject code keeps result at 0, which never equals a nonzero phase, so it is
        // rejected as well.
        if(phase == 0){
            return false;
        }else{
            if(phase == result){
                return true;
            }else{
                return false;
            }
        }
    }
}
