package com.torlero.mynamemeaning;

import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * Lists the images saved in the "My Name Meaning" folder of external storage, one full-width row
 * each.
 */
public class MyCreation extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // collectImages appends, so the list is cleared first. GalleryAdapter holds this same
        // list, which FullscreenClickListener reads.
        ImageScanner.imagePaths.clear();
        ImageScanner.collectImages(new File(Environment.getExternalStorageDirectory(), ImageScanner.shareTitle));
        HorizontalListView creationList = (HorizontalListView) findViewById(R.id.hlv_creations);
        creationList.setAdapter(new GalleryAdapter(this, ImageScanner.imagePaths));
        findViewById(R.id.iv_creation_back).setOnClickListener(new MyCreationCloseListener(this));
    }
}
