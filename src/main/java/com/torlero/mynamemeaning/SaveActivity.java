/*
 * Displays the saved picture and its file path, and shares that file through an ACTION_SEND image
 * intent, either to one specific app or through the system chooser. All buttons go through one
 * onClick. It first builds an intent carrying the file URI and a caption made from
 * ImageScanner.appName and ImageScanner.storeUrl, then branches on the clicked view's id. Home
 * finishes with RESULT_OK while back finishes with no result, so the caller can tell the two
 * apart.
 */
package com.torlero.mynamemeaning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Shows the image saved by EditWindow and offers sharing it. It reads the static fields
 * EditWindow.savedImagePath and EditWindow.myBitmap. These must be set before this screen
 * starts, because a null path makes new File throw in onClick.
 */
public class SaveActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    private TextView pathText;
    private ImageView imageView, backView, homeView,shareMoreView;
    private Bitmap bitmap;
    private ImageView whatsappView, instagramView, facebookView, twitterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.save_xml);
        initViews();
    }

    /**
     * Binds the path label and every button to this activity's onClick, then loads the image. It
     * is called once from onCreate after setContentView, which must come first so that
     * findViewById can find these views.
     */
    private void initViews() {
        pathText = (TextView) findViewById(R.id.ic_path);
        pathText.setText(EditWindow.savedImagePath);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        homeView = (ImageView) findViewById(R.id.iv_home);
        homeView.setOnClickListener(this);
        instagramView = (ImageView) findViewById(R.id.iv_instagram);
        instagramView.setOnClickListener(this);
        twitterView = (ImageView) findViewById(R.id.iv_Twitter);
        twitterView.setOnClickListener(this);
        whatsappView = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappView.setOnClickListener(this);
        facebookView = (ImageView) findViewById(R.id.iv_facebook);
        facebookView.setOnClickListener(this);

        shareMoreView = (ImageView) findViewById(R.id.iv_Share_More);
        shareMoreView.setOnClickListener(this);

        showImage();
    }

    /**
     * FIT_XY scales width and height independently to fill the view, so the bitmap can appear
     * stretched if its aspect ratio differs from the view's.
     */
    void showImage() {
        imageView = (ImageView) findViewById(R.id.iv_Show_Image);
        bitmap = EditWindow.myBitmap;
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    @Override
    public void onClick(View view) {
        // Built on every click, back and home included, so EditWindow.savedImagePath is read here
        // before the view id is checked.
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, ImageScanner.appName + " Create By : " + ImageScanner.storeUrl);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditWindow.savedImagePath)));

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // Each app branch pins the shared intent to one package. If that app is not installed,
            // startActivity throws ActivityNotFoundException, and the catch turns it into a short
            // toast instead of a crash.
            case R.id.iv_whatsapp:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Twitter:
                try {
                    intent.setPackage("com.twitter.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Share_More:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, ImageScanner.appName + " Create By : " + ImageScanner.storeUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditWindow.savedImagePath)));

                shareIntent = Intent.createChooser(shareIntent, "Share Image using");
                startActivity(shareIntent);

                break;

        }
    }
}
