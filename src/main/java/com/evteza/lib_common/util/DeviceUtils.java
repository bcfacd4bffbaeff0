package com.evteza.lib_common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * What the app tells the servers about the phone.
 */
public class DeviceUtils {

    /**
     * The app's versionName, or "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null when the manifest sets none.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * An id of the device made from its build properties, the same on every call and without any
     * permission.
     */
    public static String getUniquePsuedoID() {
        // Each digit is one build property's length mod 10, so devIdShort is "35" followed by six
        // digits.
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.FINGERPRINT != null ? Build.FINGERPRINT : "serial";
        // The high half is the hash of devIdShort and the low half the hash of the fingerprint.
        // Phones with identical build properties get the same id.
        return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
    }
}
