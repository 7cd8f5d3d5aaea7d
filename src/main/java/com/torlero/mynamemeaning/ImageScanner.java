/*
 * Collects image file paths from a single directory, without entering subdirectories, into the
 * static imagePaths list. It also holds static app name, store and share strings.
 */
package com.torlero.mynamemeaning;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class ImageScanner {
    public static String appName = "My Name Meaning";
    public static ArrayList imagePaths = new ArrayList();
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.torlero.mynamemeaning";
    public static String shareTitle = "My Name Meaning";

    public static void collectImages(File file) {
        // listFiles returns null when the path is not a readable directory, and then only the
        // message at the end is printed.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                File image = listFiles[i];
                String path = image.toString();
                Log.d("" + image.length(), "" + image.length());
                // Files of 1024 bytes or less are skipped and only logged.
                if (image.length() > 1024) {
                    // && binds tighter than ||, so any path containing .jpg or .png is kept, while
                    // a .jpeg path must also contain aviary. imagePaths is never cleared, so
                    // repeated scans append duplicates.
                    if (path.contains(".jpg") || path.contains(".png") || path.contains(".jpeg") && path.contains("aviary")) {
                        imagePaths.add(path);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("NO file found with keyword Aviary");
    }
}
