/*
 * Sets up third-party SDKs at startup: Bugly crash reporting, a channel read from the package that
 * also initializes TalkingData analytics, and the X5 web core. initChannel stores the parsed
 * channel number in AppGlobals.channel, and initCrashReport reads it from there.
 */
package com.velvevel.ixrivel.util;

import android.content.Context;

import com.channel.reader.util.ChannelReader;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;

public class SdkInitializer {
    /**
     * Bugly 崩溃上报
     * @param context   ApplicationContext
     */
    public static void initCrashReport(Context context) {

        Context appContext = context.getApplicationContext();

        // The enableLeakCanary flag is also passed as Bugly's debug flag.
        CrashReport.initCrashReport(appContext,"YOUR_BUGLY_APP_ID",AppConstants.enableLeakCanary);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // Reads AppGlobals.channel at call time, so it holds whatever initChannel stored before
        // this call.
        strategy.setAppChannel(AppGlobals.channel);
    }

    /**
     * 渠道
     * @param context   ApplicationContext
     */
    public static void initChannel(Context context) {
        Context appContext = context.getApplicationContext();

        AppGlobals.channel = parseChannel(appContext);
    }

    private static String parseChannel(Context context) {
        // Default channel number, returned when the value read is null or does not split into more
        // than two parts.
        String readedChannel = "1";
        // readChannel may return null, in which case the default is kept.
        String s = ChannelReader.readChannel(context);
        // Needs at least three underscore-separated parts: "12_store_x" returns "12" and
        // initializes TalkingData with the channel "store", while "12_store" keeps the default and
        // skips analytics.
        if (s != null && s.contains("_") && s.split("_").length > 2) {
            readedChannel = s.split("_")[0];
            String channel = s.split("_")[1];
            TCAgent.LOG_ON = AppConstants.enableLeakCanary;
            TCAgent.init(context, "YOUR_TALKINGDATA_APP_ID", channel);
            TCAgent.setReportUncaughtExceptions(true);
            DebugLog.logInfo("渠道：" + channel + "\n渠道编号：" +readedChannel);
        }
        return readedChannel;
    }

    /**
     * X5 内核
     * @param context   ApplicationContext
     */
    public static  void initX5(Context context) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                DebugLog.logInfo("x5内核加载 ：" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // The callback only logs whether the X5 core loaded.
        QbSdk.initX5Environment(context.getApplicationContext(), cb);
    }
}
