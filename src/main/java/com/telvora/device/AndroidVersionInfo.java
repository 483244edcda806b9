package com.telvora.device;

import android.os.Build;

public class AndroidVersionInfo {

    /**
     * Returns the android version that the application is running on plus additional information.
     *
     */
    public static String getVersionInfo() {

        String androidVersionRelease = "ANDROID.VERSION.RELEASE {" + android.os.Build.VERSION.RELEASE + "}";
        String androidVersionIntger = "\nANDROID.VERSION.SDK_INT {" + android.os.Build.VERSION.SDK_INT + "}";

        return androidVersionRelease + androidVersionIntger;
    }
}
