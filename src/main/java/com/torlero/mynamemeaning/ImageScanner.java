package com.torlero.mynamemeaning;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class ImageScanner {
    public static String appName = "My Name Meaning";
    public static ArrayList imagePaths = new ArrayList();
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.torlero.mynamemeaning";
    public static String shareTitle = "My Name Meaning";

    /**
     * Scans one directory level only. It appends to the shared imagePaths without clearing it, so
     * repeated calls can add duplicates.
     */
    public static void collectImages(File file) {
        File[] listFiles = file.listFiles();
        // listFiles() returns null when the path is not a directory or cannot be read.
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                String file2 = listFiles[i].toString();
                File file3 = new File(file2);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(file3.length());
                String stringBuilder2 = stringBuilder.toString();
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("");
                stringBuilder3.append(file3.length());
                Log.d(stringBuilder2, stringBuilder3.toString());
                // Files of 1024 bytes or less are skipped and only logged.
                if (file3.length() > 1024) {
                    // Extensions are matched with contains(), so ".jpg" anywhere in the path
                    // counts.
                    if (file3.toString().contains(".jpg") || file3.toString().contains(".png") || file3.toString().contains(".jpeg") && file3.toString().contains("aviary")) {
                        imagePaths.add(file2);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(file2);
            }
            return;
        }
        System.out.println("NO file found with keyword Aviary");
    }
}
