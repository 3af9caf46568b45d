// Stand-in for the fanhua base utils' PackerNg (channel packaging): reads the market written into
// the installed package, as a "market=<name>" line in the APK's zip comment, or null when the
// package holds none or can't be read.
package com.fanhua.sdk.baseutils.channel;

import android.content.Context;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.zip.ZipFile;

public class PackerNg {
    private PackerNg() {
    }

    public static String getMarket(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            if (comment == null) {
                return null;
            }
            Properties props = new Properties();
            props.load(new StringReader(comment));
            return props.getProperty("market");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
