package com.lansator.dfsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.lansator.dfsdk.LansaTor;

import java.io.File;

public class InstallUtil {
    /**
     * Opens the system installer on the APK, shared through ADProvider (authority
     * "&lt;package&gt;.adprovider"). When this app may not install packages yet, the path is kept
     * under "startInstallO" and the settings screen that allows it is opened instead; LansaTor_imp
     * retries when an activity is next resumed.
     */
    public static void install(String path) {
        Context context = LansaTor.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            SpUtil.getInstance().setStringValue("startInstallO", path);
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".adprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
