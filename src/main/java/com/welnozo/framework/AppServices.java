/*
 * Static bridge between the Cocos2d-x game's native code and Android services such as billing,
 * dialogs, the rating prompt, URLs and device queries. init must run first, because it stores the
 * context and GL view in statics and creates the Handler that every dialog request goes through.
 * Each request is packed into a DialogMessage and posted with its code, and showDialog then builds
 * an AlertDialog whose buttons pass that code and data to DialogButtonListener,
 * DontShowAgainListener and RateLaterListener. Those listeners read mContext and billingAndroid
 * back from this class. Native methods carry purchase, restore, SKU and interstitial events into
 * the game.
 */
package com.welnozo.framework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("ParserError")
public class AppServices {
    /**
     * These message codes also act as dialog types, which the listener classes switch on.
     */
    private final static int HANDLER_SHOW_DIALOG = 1;
    /**
     * These codes are package-private so the listener classes can compare against them; the
     * private codes fall to the listeners' default branches.
     */
    final static int HANDLER_RATE_DIALOG = 2;
    final static int HANDLER_SHOW_DIALOG_FOR_INAPP = 3;
    private final static int HANDLER_SHOW_DIALOG_OPEN_URL = 4;
    final static int HANDLER_ASK_EXIT = 5;
    /**
     * The fifth showRatingAlert call for the same app version is the first one that prompts.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 5;
    /**
     * Set by init and read by the listeners. getBundleVersion casts it to Cocos2dxActivity and the
     * exit listener casts it to Activity, so it must be an activity.
     */
    static Context mContext;
    /**
     * The billing methods below dereference this without a null check, so they need init to have
     * run.
     */
    static BillingAndroid billingAndroid = null;

    private static Handler handler;

    private static Cocos2dxGLSurfaceView mGLView_;

    /**
     * Returns false in every case, even when billing consumed the result.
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

    public static void init(Context _mContext, Cocos2dxGLSurfaceView _mGLView_) {

        mGLView_ = _mGLView_;
        mContext = _mContext;

        GameAnalyticsWrapper.init(_mContext, _mGLView_);

        // A Handler made without a Looper binds to the thread that calls init, so dialogs posted
        // from any thread are built on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case HANDLER_SHOW_DIALOG:
                    case HANDLER_RATE_DIALOG:
                    case HANDLER_SHOW_DIALOG_FOR_INAPP:
                    case HANDLER_ASK_EXIT:
                    case HANDLER_SHOW_DIALOG_OPEN_URL:
                        // The code travels with the dialog so its button listeners can pick their
                        // action.
                        showDialog((DialogMessage) msg.obj, msg.what);
                        break;
                }
            }
        };

        // Keeps the first billing object if init runs again.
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
        // An empty title or question skips the confirmation and buys at once, and a null one
        // throws. The SKU rides in the url slot: OK buys it, while No reports it to native code
        // with state and code 0.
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
        // A non-zero showCancel adds a "Cancel" button even though no cancel text is given. OK
        // falls to the listener's default branch, and with a null url that does nothing.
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

    /**
     * Never prompts once the player has rated or declined. For example, with app_version 7 and
     * launch_count 3 stored, a call with 7 stores 4 and does not prompt, and the next call stores
     * 5 and prompts. A call with 8 resets the count to 1.
     */
    public static void showRatingAlert(String title, String text, int appVersion) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false) || prefs.getBoolean("rated", false)) {
            return;
        }
        // A new version of the game starts the counting over.
        long launchCount = prefs.getInt("app_version", -1) == appVersion ? prefs.getLong("launch_count", 0) + 1 : 1;
        SharedPreferences.Editor editor = prefs.edit().putInt("app_version", appVersion)
                .putLong("launch_count", launchCount);
        // The count is committed before the dialog shows, so it persists even if the dialog is
        // never answered.
        editor.commit();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(editor, text, title);
        }
    }

    public static void openURLMessageBox(String title, String url, String okText, String cancelText, String parameters) {
        Message msg = new Message();
        msg.what = HANDLER_SHOW_DIALOG_OPEN_URL;
        // The url argument becomes the dialog's body text, and parameters is the address that OK
        // opens.
        msg.obj = new DialogMessage(title, url, okText, cancelText, null, parameters);

        handler.sendMessage(msg);
    }

    public static void playVideo(String filepath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filepath)), "video/*");
        mContext.startActivity(intent);
    }

    public static void openURL(String url) {
        // A plain message box has no url: its OK only closes it.
        if (url != null) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static void showDialog(DialogMessage data, int command) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(data.title)
                .setMessage(data.message)
                .setPositiveButton(data.ok, new DialogButtonListener(command, data));
        // OK is always shown, a negative button only with cancel text or showCancel, and a neutral
        // button only with later text, which only the rating dialog supplies.
        if (data.cancel != null || data.showCancel) {
            builder.setNegativeButton(data.cancel != null ? data.cancel : "Cancel",
                    new DontShowAgainListener(command, data));
        }
        if (data.later != null) {
            builder.setNeutralButton(data.later, new RateLaterListener(command));
        }
        builder.show();
    }

    public static native boolean nativeWillShowInterstitial();

    public static void willShowInterstitial() {
        // queueEvent runs the native hook on the GL renderer thread instead of the caller's
        // thread.
        mGLView_.queueEvent(new InterstitialRunnable());
    }

    public static void showRateDialog(SharedPreferences.Editor editor, String message, String appName) {
        Message msg = new Message();
        msg.what = HANDLER_RATE_DIALOG;
        msg.obj = new DialogMessage(appName, message, "Rate", "No, thanks", "Later",
                "market://details?id=" + mContext.getPackageName());
        handler.sendMessage(msg);
    }

    public static String getCountryCode() {
        String countryCode = Locale.getDefault().getCountry();
        if (countryCode == null)
            countryCode = "US";
        return countryCode;
    }

    public static boolean isPackageInstalled(String packagename) {
        // A missing package throws NameNotFoundException, which maps to false.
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
        // Yes moves the task to the back instead of finishing it, and No only closes the dialog.
        msg.obj = new DialogMessage("Confirm Exit", "Are you sure you want to exit " + appName + "?", "Yes", "No", null, null);
        handler.sendMessage(msg);
    }

    public static String getBundleVersion() {
        String version = "0.0";
        Cocos2dxActivity context = (Cocos2dxActivity) mContext;
        // If the package lookup fails, the caller gets "0.0".
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.d("VERSION", "Version is " + pInfo.versionName);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }
}
