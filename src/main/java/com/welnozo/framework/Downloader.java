/*
 * When the main expansion file for the installed version code is missing from the OBB folder, this
 * asks Google Play licensing for access and logs a refusal. When the file is already there,
 * nothing else happens.
 */
package com.welnozo.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.io.File;

/** Asks Google Play for the game's main expansion file when it is missing. */
final class Downloader {
    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        String packageName = context.getPackageName();
        try {
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // For example, version code 1 with package com.welnozo.StickmanTennis2015 looks for
            // main.1.com.welnozo.StickmanTennis2015.obb in getObbDir().
            if (new File(context.getObbDir(), "main." + versionCode + "." + packageName + ".obb").exists()) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name skips the request altogether.
            return;
        }
        // Only a refusal is handled; it is logged under the tag Downloader together with its
        // reason code.
        new LicenseChecker(context, AppConfig.googlePlayKey).checkAccess(new LicenseCheckerCallback() {
            @Override
            public void dontAllow(int reason) {
                Log.w("Downloader", "expansion file download refused: " + reason);
            }
        });
    }
}
