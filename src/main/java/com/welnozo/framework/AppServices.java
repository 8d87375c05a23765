package com.welnozo.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("ParserError")
public class AppServices {
    /**
     * These message codes also act as dialog types. The listener classes switch on 2 (rate), 3
     * (in-app purchase) and 5 (exit), so renumbering them breaks those branches.
     */
    private final static int HANDLER_SHOW_DIALOG = 1;
    private final static int HANDLER_RATE_DIALOG = 2;
    private final static int HANDLER_SHOW_DIALOG_FOR_INAPP = 3;
    private final static int HANDLER_SHOW_DIALOG_OPEN_URL = 4;
    private final static int HANDLER_ASK_EXIT = 5;
    static Context mContext;
    static BillingAndroid billingAndroid = null;

    private static Handler handler;

    private static Cocos2dxGLSurfaceView mGLView_;

    /**
     * Always returns false, even when billing exists and receives the result.
     */
    public static boolean onActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        if (billingAndroid != null) {
            billingAndroid.onActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    public static void onStart() {

    }

    public static void onStop() {

    }

    /**
     * Must run before any billing, dialog, package or version call, since those use handler,
     * billingAndroid and mContext directly.
     */
    public static void init(Context _mContext, Cocos2dxGLSurfaceView _mGLView_) {

        mGLView_ = _mGLView_;
        mContext = _mContext;

        GameAnalyticsWrapper.init(_mContext, _mGLView_);

        // The no-argument Handler binds to the calling thread's Looper, so init should run on the
        // UI thread. Dialogs requested from native code are then shown there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case HANDLER_SHOW_DIALOG:
                    case HANDLER_RATE_DIALOG:
                    case HANDLER_SHOW_DIALOG_FOR_INAPP:
                    case HANDLER_ASK_EXIT:
                    case HANDLER_SHOW_DIALOG_OPEN_URL:
                        showDialog((DialogMessage) msg.obj, msg.what);
                        break;
                }
            }
        };

        // Billing is created only once and is kept across repeated init calls.
        if (billingAndroid == null) {
            billingAndroid = new BillingAndroid(_mContext);
        }
        Facebook.init(_mContext, _mGLView_);
        GooglePlayServices.init(_mContext, _mGLView_);
        Downloader.init(_mContext, _mGLView_);
        Heyzap.init(_mContext, _mGLView_);
        MogaController.init(_mContext, _mGLView_);
    }


    public static void onCreate() {

    }

    public static void onDestroy() {
    }

    /**
     * Back-press handling is left entirely to Heyzap.
     */
    public static boolean onBackPressed() {
        return Heyzap.onBackPressed();
    }

    public static native boolean isLite();

    public static boolean isAmazon() {
        return false;
    }

    public static boolean isASB() {
        return false;
    }

    public static boolean isSamsung() {
        return false;
    }

    public static boolean androidBillingIsSupported() {
        return billingAndroid.isBillingSupported();
    }

    public static native void androidBillingNotifyPurchase(String SKU,
                                                           int purchaseState, int responseCode);

    @SuppressLint("ParserError")
    public static void androidBillingPurchase(String title, String question, String SKU) {
        // An empty title or question skips the confirmation and buys at once. Otherwise the
        // listeners read the SKU back from the dialog as message.url.
        if (title.length() > 0 && question.length() > 0) {
            Message msg = new Message();
            msg.what = HANDLER_SHOW_DIALOG_FOR_INAPP;
            msg.obj = new DialogMessage(title, question, "Yes", "No, thanks",
                    null, SKU);

            handler.sendMessage(msg);
        } else {
            billingAndroid.purchaseProduct(SKU);
        }
    }

    public static native void androidBillingNotifySKUDetails(String SKU,
                                                             String details);

    @SuppressLint("ParserError")
    public static void androidBillingMarkConsumable(String SKU) {
        billingAndroid.MarkConsumable(SKU);
    }

    @SuppressLint("ParserError")
    public static void androidBillingRegisterProduct(String SKU) {
        billingAndroid.RegisterProduct(SKU);
    }

    public static void restorePurchases() {
        billingAndroid.restorePurchases(true);
    }

    public static native void androidBillingNotifyRestore();

    public static void androidShowMessage(String title, String message,
                                          String ok, int showCancel) {
        // Any nonzero showCancel adds the trailing true argument; zero omits it.
        if (showCancel != 0) {
            Message msg = new Message();
            msg.what = HANDLER_SHOW_DIALOG;
            msg.obj = new DialogMessage(title, message, ok, null, null, null, true);

            handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = HANDLER_SHOW_DIALOG;
            msg.obj = new DialogMessage(title, message, ok, null, null, null);
            handler.sendMessage(msg);
        }
    }

    public static void showRatingAlert(String title, String text, int appVersion) {
    }

    public static void openURLMessageBox(String title, String url, String okText, String cancelText, String parameters) {
        Message msg = new Message();
        msg.what = HANDLER_SHOW_DIALOG_OPEN_URL;
        msg.obj = new DialogMessage(title, url, okText, cancelText, null, parameters);

        handler.sendMessage(msg);
    }

    public static void playVideo(String filepath) {
    }

    public static void openURL(String url) {
    }

    private static void showDialog(DialogMessage data, int command) {
    }

    public static native boolean nativeWillShowInterstitial();

    public static void willShowInterstitial() {
    }

    public static void showRateDialog(SharedPreferences.Editor editor, String message, String appName) {
    }

    /**
     * getCountry returns an empty string when no country is set, and that is passed on as is. Only
     * null falls back to "US".
     */
    public static String getCountryCode() {
        String countryCode = Locale.getDefault().getCountry();
        if (countryCode == null)
            countryCode = "US";
        return countryCode;
    }

    /**
     * Returns false only on NameNotFoundException; any other exception propagates.
     */
    public static boolean isPackageInstalled(String packagename) {
        try {
            mContext.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void onResume() {
        MogaController.onResume();
    }

    public static void onPause() {
        MogaController.onPause();
    }


    public static boolean androidFacebookCheckForWelnozoLike() {
        return Facebook.checkForWelnozoLike();
    }

    public static void askExit(String appName) {
        Message msg = new Message();
        msg.what = HANDLER_ASK_EXIT;
        msg.obj = new DialogMessage("Confirm Exit", "Are you sure you want to exit " + appName + "?", "Yes", "No", null, null);
        handler.sendMessage(msg);
    }

    public static String getBundleVersion() {
        String version = "0.0";
        // The cast is outside the try, so mContext must be a Cocos2dxActivity. Failures inside the
        // lookup leave "0.0".
        Cocos2dxActivity context = (Cocos2dxActivity) mContext;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.d("VERSION", "Version is " + pInfo.versionName);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }
}
