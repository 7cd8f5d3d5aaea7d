/*
 * Shows a name letter by letter, each letter beside one word of its meaning, over a background the
 * user can change, with stickers and a text colour picked from a colour wheel. onCreate reads the
 * name and meaning from the launching intent, builds the colour dialog and the ad, binds the views
 * and draws the vertical arrangement. The three arrange methods each rebuild the children of
 * linearLayout from the shared name, meaningWords, letterCount and textColor fields. Toolbar taps
 * arrive in onClick, which opens the background strip, style popup, gallery, sticker picker or
 * colour dialog, and handles results in onActivityResult. Saving renders rel_main to a bitmap,
 * writes it as a JPEG, opens SaveActivity and then shows the interstitial ad if one is loaded.
 */
package com.torlero.mynamemeaning;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.torlero.mynamemeaning.catalog.ResourceCatalog;
import com.torlero.mynamemeaning.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Each arrangement reads name, meaningWords and letterCount, so those must be set in onCreate
 * before any arrange method or click handler runs.
 */
public class EditWindow extends AppCompatActivity implements View.OnClickListener {
    /**
     * Icons of the background strip, looked up in bindViews; Onclick maps their ids iv0 to iv15
     * onto background drawables for linearLayout.
     */
    ImageView backgroundIcon15;
    ImageView backgroundIcon14;
    ImageView backgroundIcon13;
    ImageView backgroundIcon12;
    ImageView backgroundIcon11;
    ImageView backgroundIcon10;
    ImageView backgroundIcon9;
    ImageView backgroundIcon8;
    ImageView backgroundIcon7;
    ImageView backgroundIcon6;
    ImageView backgroundIcon5;
    ImageView backgroundIcon4;
    ImageView backgroundIcon3;
    ImageView backgroundIcon2;
    ImageView backgroundIcon1;
    ImageView backgroundIcon0;
    /**
     * Ids given to the letter and word TextViews of the current arrangement; each arrange method
     * clears it before refilling, so it only holds the newest layout's ids.
     */
    ArrayList<Integer> viewIds=new ArrayList<Integer>();
    LinearLayout stylePopup;
    /**
     * Last rendered picture of rel_main, set by saveAndOpen; it is public and static, so other
     * screens can reach it without it being passed in an intent.
     */
    public static Bitmap myBitmap;
    private LinearLayout content;
    LinearLayout linearLayout;
    int defaultColor=Color.BLUE;
    Context context=this;
    /**
     * Number of characters in name, set once in onCreate; arrangeHorizontal and arrangePortrait
     * loop this many times, while arrangeVertical uses name.length() directly.
     */
    int letterCount= 0;
    /**
     * Words of meaning split on runs of whitespace in onCreate, read by index against the letter
     * position in arrangeHorizontal and arrangePortrait.
     */
    String[] meaningWords;
    /**
     * One row holder per letter, filled by arrangeHorizontal; its size is fixed at letterCount in
     * onCreate.
     */
    LinearLayout[] layoutArray;
    String name;
    String meaning;
    ArrayList<StickerView> stickerViews;
    private ImageView stickerImage;
    private ImageView ivGallery;
    private int sticker_id;
    private LinearLayout ll;
    private RelativeLayout relativeLayout;
    private com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Set to true by the first call to saveBitmap; while it is false, the done button checks the
     * storage permission first on Android M and later, and once it is true that check is skipped.
     */
    private boolean saveFlag=false;
    private boolean showAddFlag=true;
   public static String savedImagePath;

    /**
     * Draws the view's current content into a new ARGB_8888 bitmap of the view's current width and
     * height; Bitmap.createBitmap throws for a zero width or height, so the view must already be
     * laid out.
     */
    private Bitmap saveImage(View view) {
        int w=view.getWidth();
        int h=view.getHeight();
        Bitmap localBitmap=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(localBitmap);
        view.draw(canvas);
        return localBitmap;
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder named by ImageScanner.shareTitle
     * under the external storage root, then asks the media scanner to index it so gallery apps
     * list it. Returns true on success; on any exception it shows a toast and returns false.
     * saveFlag is set first, so it is true even when the write fails.
     */
    private boolean saveBitmap(Bitmap bitmapImage) {
        saveFlag=true;
        Log.v("TAG", "saveImageInCache is called");

        OutputStream fOut = null;
            File path = Environment.getExternalStorageDirectory ();
        // mkdirs creates the folder and any missing parents; its result is not checked, so a
        // folder that cannot be made only shows up as the exception from FileOutputStream.
        File folder = new File(path.getAbsolutePath ()+ "/" +ImageScanner.shareTitle);
        folder.mkdirs();

        // The file name is the local date and time to the second plus .jpg, so two saves within
        // the same second get the same name and the second write replaces the first file.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageFileName = timeStampFormat.format(new Date())+".jpg";
        File outFile = new File(folder, imageFileName);
        outFile.renameTo(outFile);
        String root = path.getAbsolutePath();
        String pathOnActualSDCard = "file://"+root+ "/" +ImageScanner.shareTitle + "/" + imageFileName;
        // savedImagePath is assigned before the write, so it holds this path even when the write
        // below fails; false is returned then.
        savedImagePath=root+ "/" +ImageScanner.shareTitle + "/" + imageFileName;
        Log.d("cache uri=",pathOnActualSDCard);
        try {
            // FileOutputStream replaces any existing file of that name; the stream is closed here
            // and again in finally, which covers a throw from compress or flush before this close
            // is reached.
            fOut = new FileOutputStream(outFile);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            // The broadcast is only sent after the stream is closed, so the scanner never sees a
            // half-written file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
            return true;
}catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"Failed To Save Pic",Toast.LENGTH_SHORT).show();
            return false;
        } finally {
            try {
                if (fOut != null) fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
/**
 * Colour used for every letter and word TextView; the arrange methods read it when they build
 * views, and it is the colour dialog's starting colour in onCreate.
 */
int textColor=Color.BLUE;
/**
 * Handed this activity; most toolbar cases call clearEditMode on it before acting, so a sticker in
 * edit mode is left before the screen changes.
 */
EditModeListener editModeListener=new EditWindowEditModeListener(this);
    /**
     * The only sticker in edit mode, kept by setEditingSticker so the previous one can be switched
     * off.
     */
    StickerView selectedSticker;
    /**
     * Colour wheel dialog built once in onCreate and shown again on each tap of the text colour
     * button.
     */
    android.app.AlertDialog palette;
    FrameLayout stickerLayer;
    /**
     * Sets linearLayout's background to the drawable paired with the tapped icon, iv0 giving the
     * default page background and ivN giving nN; a view with any other id leaves the background as
     * it is.
     */
    public void Onclick(View v){
        switch(v.getId()){
            case R.id.iv0:
                linearLayout.setBackgroundResource(R.drawable.page_back_ground);
                break;
            case R.id.iv1:
                linearLayout.setBackgroundResource(R.drawable.n1);
                break;
            case R.id.iv2:
                linearLayout.setBackgroundResource(R.drawable.n2);
                break;
            case R.id.iv3:
                linearLayout.setBackgroundResource(R.drawable.n3);
                break;
            case R.id.iv4:
                linearLayout.setBackgroundResource(R.drawable.n4);
                break;
            case R.id.iv5:
                linearLayout.setBackgroundResource(R.drawable.n5);
                break;
            case R.id.iv6:
                linearLayout.setBackgroundResource(R.drawable.n6);
                break;
            case R.id.iv7:
                linearLayout.setBackgroundResource(R.drawable.n7);
                break;
            case R.id.iv8:
                linearLayout.setBackgroundResource(R.drawable.n8);
                break;
            case R.id.iv9:
                linearLayout.setBackgroundResource(R.drawable.n9);
                break;
            case R.id.iv10:
                linearLayout.setBackgroundResource(R.drawable.n10);
                break;
            case R.id.iv11:
                linearLayout.setBackgroundResource(R.drawable.n11);
                break;
            case R.id.iv12:
                linearLayout.setBackgroundResource(R.drawable.n12);
                break;
            case R.id.iv13:
                linearLayout.setBackgroundResource(R.drawable.n13);
                break;
            case R.id.iv14:
                linearLayout.setBackgroundResource(R.drawable.n14);
                break;
            case R.id.iv15:
                linearLayout.setBackgroundResource(R.drawable.n15);
                break;
        }
    }

    /**
     * Rebuilds linearLayout as a column of rows, each holding the uppercased letter at size 30
     * followed by its meaning word at size 20, with rows pushed further from the left edge as the
     * index grows. For name "abc" and meaning "x y z" the rows are A x, B y and C z, with left
     * padding 5, 50 and 80 pixels.
     */
    public void arrangeVertical(){
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.LEFT);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        viewIds.clear();
        // Both holders and words are indexed by character position of name, not by letterCount.
        // A meaning with fewer words than name has letters throws ArrayIndexOutOfBoundsException
        // at words[i].
        LinearLayout[] holders = new LinearLayout[name.length()];
        String[] words= meaning.split("\\s+");
        // Loops over every character of name, including spaces or digits, each of which becomes a
        // row of its own.
        for(int i = 0; i < name.length(); i++){
            LinearLayout holder = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            holder.setLayoutParams(lp);
            holder.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this);
            // Ids come from Random with no check against the layout's declared ids or against each
            // other.
            int id=new Random().nextInt();
            // make the random id non-negative
            if (id < 0) {
                id = id - (id * 2);
            }
            textView.setId(id);
            viewIds.add(textView.getId());
            textView.setText(Character.toString(name.charAt(i)).toUpperCase());
            // The font asset is loaded again on each pass and shared by the letter and word of the
            // same row.
            Typeface type = Typeface.createFromAsset(getAssets(), "font/a.TTF");
            textView.setTypeface(type);
            textView.setTextSize(30);
            textView.setTextColor(textColor);
            TextView textView1 = new TextView(this);
            int id1=new Random().nextInt();
            if (id1 < 0) {
                id1 = id1 - (id1 * 2);
            }
            textView1.setId(id1);
            // The word view carries its own id as its tag as well.
            textView1.setTag(textView1.getId());
            textView1.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView1.setTypeface(Typeface.DEFAULT);
            textView1.setSingleLine(true);
            textView1.setMaxLines(2);
            textView1.setTextSize(20);
            textView1.setTypeface(type);
            textView1.setText(words[i]);
            textView1.setTextColor(textColor);
            viewIds.add(textView1.getId());
            viewIds.add(textView.getId());
            // Left padding grows step by step with the row index: 5, 50, 80, then 50 more per row
            // up to 530 at index 11; the letter gets 5 pixels of left padding and the word 5 left
            // and 5 bottom.
            if(i==0){
                holder.setGravity(Gravity.LEFT);
                holder.setPadding(5,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==1){
                holder.setPadding(50,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==2){
                holder.setPadding(80,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==3){
                holder.setPadding(130,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==4){
                holder.setPadding(180,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==5){
                holder.setPadding(230,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==6){
                holder.setPadding(280,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==7){
                holder.setPadding(330,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==8){
                holder.setPadding(380,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==9){
                holder.setPadding(430,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==10){
                holder.setPadding(480,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==11){
                holder.setPadding(530,0,0,0);
                textView.setPadding(5,0,0,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==12){
                holder.setPadding(0,0,0,0);
            }

            // Letter first, then word, so the word reads to the right of its letter.
            holder.addView(textView);
            holder.addView(textView1);
            holders[i]=holder;
            linearLayout.addView(holder);
        }
    }
    /**
     * Rebuilds linearLayout as right-aligned rows, each holding the meaning word at size 20
     * followed by the uppercased letter at size 30, with right padding that grows with the row
     * index. Row 0 gets 20 pixels, row 1 gets 50, and from there 50 more per row up to 580 at
     * index 12, so later rows sit further from the right edge.
     */
    public  void arrangeHorizontal(){
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        linearLayout.setGravity(Gravity.RIGHT);
        viewIds.clear();
        // Reads meaningWords[i] for each letter, so meaning must hold at least letterCount words;
        // rows past index 12 get no padding or gravity change.
        for(int i = 0; i < letterCount; i++){
            LinearLayout holder = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            holder.setLayoutParams(lp);
            holder.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this);
            int id=new Random().nextInt();
            if (id < 0) {
                id = id - (id * 2);
            }
            textView.setId(id);
            textView.setGravity(Gravity.CENTER);
            // Here the word is the first child and the letter the second, the reverse of
            // arrangeVertical.
            textView.setText(meaningWords[i]);
            Typeface type = Typeface.createFromAsset(getAssets(), "font/a.TTF");
            textView.setTypeface(type);
            textView.setTextSize(20);
            textView.setTextColor(textColor);
            TextView textView1 = new TextView(this);
            int id1=new Random().nextInt();
            if (id1 < 0) {
                id1 = id1 - (id1 * 2);
            }
            textView1.setId(id1);
            textView1.setTag(textView1.getId());
            textView1.setGravity(Gravity.CENTER);
            textView1.setTypeface(Typeface.DEFAULT);
            textView1.setSingleLine(true);
            textView1.setTextSize(30);
            textView1.setMaxLines(1);
            textView1.setTypeface(type);
            textView1.setText(Character.toString(name.charAt(i)).toUpperCase());
            textView1.setTextColor(textColor);
            viewIds.add(textView1.getId());
            viewIds.add(textView.getId());
            // Only rows 0 and 1 set right gravity on the holder; from row 1 on, both texts also
            // use start gravity in place of centre.
            if(i==0){
                holder.setGravity(Gravity.RIGHT);
                holder.setPadding(0,0,20,0);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==1){
                holder.setGravity(Gravity.RIGHT);
                holder.setPadding(0,0,50,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==2){
                holder.setPadding(0,0,80,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==3){
                holder.setPadding(0,0,130,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==4){
                holder.setPadding(0,0,180,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==5){
                holder.setPadding(0,0,230,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==6){
                holder.setPadding(0,0,280,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==7){
                holder.setPadding(0,0,330,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==8){
                holder.setPadding(0,0,380,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==9){
                holder.setPadding(0,0,430,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==10){
                holder.setPadding(0,0,480,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==11){
                holder.setPadding(0,0,530,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            else if(i==12){
                holder.setPadding(0,0,580,0);
                textView.setGravity(Gravity.START);
                textView1.setGravity(Gravity.START);
                textView.setPadding(0,0,5,0);
                textView1.setPadding(5,0,0,5);
            }
            holder.addView(textView);
            holder.addView(textView1);
            // layoutArray holds letterCount slots, so this write matches the loop bound.
            layoutArray[i]=holder;
            linearLayout.addView(holder);
        }
    }
    /**
     * Rebuilds linearLayout as two side-by-side columns: the uppercased letters right-aligned on
     * the left and their meaning words left-aligned on the right, both at size 25, so each letter
     * faces its word on the same line.
     */
    public void arrangePortrait(){
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        viewIds.clear();
        LinearLayout linearLayout1 = new LinearLayout(this);
        LinearLayout linearLayout2 = new LinearLayout(this);
        // The weight passed to the constructor is overwritten just below, giving the letter column
        // weight 2 and the word column weight 3, so the word column gets the larger share of spare
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        params.weight = 2.0f;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        params2.weight = 3.0f;
        linearLayout1.setLayoutParams(params);
        linearLayout1.setPadding(0,60,0,50);
        linearLayout2.setPadding(0,50,0,50);
        // params is already attached to the letter column, and setting its margins afterwards
        // still applies because the same object is changed; the letter column is inset 170 pixels
        // from the left, the word column 30 from the right.
        params.setMargins(170,0,0,0);
        params2.setMargins(0,0,30,0);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setLayoutParams(params2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.END);
        linearLayout2.setGravity(Gravity.START);
        TextView[] letterTextViews = new TextView[letterCount];
        TextView[] meaningTextViews = new TextView[letterCount];
        // As in arrangeHorizontal, meaningWords needs at least letterCount entries.
        for(int i = 0; i < letterCount; i++){

            TextView textView=new TextView(this);
            TextView textView1=new TextView(this);
            int id=new Random().nextInt();
            if (id < 0) {
                id = id - (id * 2);
            }
            textView.setId(id);
            // The whole name is uppercased before the character is taken, so the character at
            // index i matches the one used by the other arrangements.
            textView.setText(Character.toString(name.toUpperCase().charAt(i)).toUpperCase());
            Typeface type = Typeface.createFromAsset(getAssets(), "font/a.TTF");
            textView.setTypeface(type);
            textView.setTextSize(25);
            textView.setTextColor(textColor);

            int id1=new Random().nextInt();
            if (id1 < 0) {
                id1 = id1 - (id1 * 2);
            }
            textView1.setId(id1);
            textView1.setTag(textView1.getId());
            textView1.setTypeface(Typeface.DEFAULT);
            textView1.setSingleLine(true);
            textView1.setTextSize(25);
            textView1.setMaxLines(1);
            textView1.setTextColor(textColor);
            textView1.setTypeface(type);
            textView1.setText(meaningWords[i]);
            viewIds.add(textView.getId());
            viewIds.add(textView1.getId());

            linearLayout1.addView(textView);
            linearLayout2.addView(textView1);
            letterTextViews[i] = textView;
            meaningTextViews[i] = textView1;
        }
        // The letter column is added first so it sits on the left in the horizontal parent.
        linearLayout.addView(linearLayout1);
        linearLayout.addView(linearLayout2);
    }
    /**
     * Looks up the views of edit_window and wires listeners, so it must run after setContentView
     * and before anything reads linearLayout, stickerLayer, relativeLayout or ll. It also starts a
     * new empty stickerViews list. The sixteen background icons are only looked up here; no
     * listener is set on them in this method.
     */
    public void bindViews(){
        stickerViews=new ArrayList<StickerView>();
        backgroundIcon0 = (ImageView) findViewById(R.id.iv0);
        backgroundIcon1 = (ImageView) findViewById(R.id.iv1);
        backgroundIcon2 = (ImageView) findViewById(R.id.iv2);
        backgroundIcon3 = (ImageView) findViewById(R.id.iv3);
        backgroundIcon4 = (ImageView) findViewById(R.id.iv4);
        backgroundIcon5 = (ImageView) findViewById(R.id.iv5);
        backgroundIcon6 = (ImageView) findViewById(R.id.iv6);
        backgroundIcon7 = (ImageView) findViewById(R.id.iv7);
        backgroundIcon8 = (ImageView) findViewById(R.id.iv8);
        backgroundIcon9 =  (ImageView) findViewById(R.id.iv9);
        backgroundIcon10 = (ImageView) findViewById(R.id.iv10);
        backgroundIcon11 = (ImageView) findViewById(R.id.iv11);
        backgroundIcon12 = (ImageView) findViewById(R.id.iv12);
        backgroundIcon13 =  (ImageView) findViewById(R.id.iv13);
        backgroundIcon14 = (ImageView) findViewById(R.id.iv14);
        backgroundIcon15 = (ImageView) findViewById(R.id.iv15);
        linearLayout= (LinearLayout) findViewById(R.id.linear);
        // Touches on the text area and on the sticker layer each get their own listener, both
        // given this activity.
        linearLayout.setOnTouchListener(new PaletteDismissTouchListener(this));
        stickerLayer = (FrameLayout) findViewById(R.id.llsticker);
        stickerLayer.setOnTouchListener(new ColorDismissTouchListener(this));
        relativeLayout = (RelativeLayout)findViewById(R.id.rel_main);
        ll = (LinearLayout) findViewById(R.id.hv);
        ImageView imgBack = (ImageView) findViewById(R.id.iv_edit_back);
        ImageView ivHorizontal=(ImageView) findViewById(R.id.tv_horizontal);
        ImageView ivPortrait=(ImageView) findViewById(R.id.tv_portrait);
        ImageView ivVertical=(ImageView) findViewById(R.id.tv_vertical);
        stickerImage=(ImageView) findViewById(R.id.iv_sticker);
        ImageView iv_edit= (ImageView) findViewById(R.id.iv_edit_done);
        ivGallery=(ImageView) findViewById(R.id.iv_gallery);
        ImageView ivBackground=(ImageView) findViewById(R.id.iv_background);
        ImageView ivStyle=(ImageView) findViewById(R.id.iv_style);
        ImageView ivTextColorSelection=(ImageView) findViewById(R.id.iv_text);
         // Every toolbar button shares this activity as listener, and onClick tells them apart by
         // view id.
         imgBack.setOnClickListener( this);
        iv_edit.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivBackground.setOnClickListener(this);
        ivStyle.setOnClickListener(this);
        ivTextColorSelection.setOnClickListener(this);
        ivHorizontal.setOnClickListener(this);
        ivPortrait.setOnClickListener(this);
        ivVertical.setOnClickListener(this);
        stickerImage.setOnClickListener(this);

    }
    /**
     * Handles the three request codes started by this screen: 123 from openStickers, 111 from
     * saveAndOpen and 1 from pickImage. The sticker case runs for any result code, while the other
     * two need RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==123 ){
            // openStickers empties ResourceCatalog.stickerItems before launching the picker, so
            // only stickers chosen on this visit are added; each becomes a new StickerView on top
            // of stickerLayer.
            for(int i = 0; i <ResourceCatalog.stickerItems.size(); i++){
                final StickerView stickerView=new StickerView(EditWindow.this);

                sticker_id=((Sticker) ResourceCatalog.stickerItems.get(i)).getStickerId();
                stickerView.setImageResource(sticker_id);
                stickerView.setOperationListener(new StickerEditCallback(EditWindow.this,stickerView));
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
                stickerLayer.addView(stickerView);
                    stickerViews.add(stickerView);
                        // Each new sticker is put into edit mode in turn, so after the loop only
                        // the last one added stays in edit mode.
                        setEditingSticker(stickerView);

            }


}
        // Closing here also removes this screen from the back stack, so returning from a saved
        // picture does not come back to the editor.
        if(resultCode==RESULT_OK){
            switch(requestCode) {
                // SaveActivity finished with OK, so this screen passes RESULT_OK back to its
                // own caller and closes as well.
                case 111:

                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

if(resultCode == RESULT_OK){
    // When data is null nothing changes; when the image loads it replaces whatever background was
    // set before, including one from Onclick.
    if(requestCode == 1){
        Bitmap bitmap = null;
        if (data != null) {
            try {
                // Decodes the whole picked image at full size through the content resolver before
                // wrapping it in a drawable.
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"Failed To Set Pic",Toast.LENGTH_SHORT).show();
                // The background chosen before stays.
                return;
            }

            Drawable drawable;
            drawable = new BitmapDrawable(getResources(), bitmap);
            // R.id.linear is the same view held in the linearLayout field; this local name hides
            // that field inside the block.
            LinearLayout linearLayout= (  LinearLayout ) findViewById( R.id.linear);
            linearLayout.setBackground( drawable );
        }
    }
}

}

    /**
     * Keeps at most one sticker in edit mode: the previous selection is switched off before the
     * new one is switched on.
     */
    private void setEditingSticker(StickerView stickerView) {
        if(selectedSticker!=null){
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Closes the background strip first, otherwise the style popup; super is never called, so the
     * back key never leaves this screen, and leaving is done by the back button in onClick.
     */
    @Override
    public void onBackPressed(){


        if(ll.getVisibility()== View.VISIBLE){
            ll.setVisibility(View.GONE);
            }
        else if(stylePopup.getVisibility()==View.VISIBLE){
            stylePopup.setVisibility(View.GONE);
        }

    }
    /**
     * Most cases clear sticker edit mode and hide the background strip and style popup before
     * acting, so at most one of these panels is open at a time.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Both panels are hidden first, so the call to onBackPressed has nothing left to
            // close, and super.onBackPressed then finishes the activity.
            case R.id.iv_edit_back:
                    editModeListener.clearEditMode();
                    stylePopup.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    onBackPressed();
                    super.onBackPressed();
                    break;
            case R.id.iv_edit_done:
                    editModeListener.clearEditMode();
                    stylePopup.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    // On Android M and later the first save needs WRITE_EXTERNAL_STORAGE; when it
                    // is not granted only the request with code 5 is made and no save starts from
                    // this tap.
                    if (saveFlag == false) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                saveAndOpen();
                            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                            }
                        } else {
                            saveAndOpen();
                        }
                    }
                    else{
                        saveAndOpen();
                    }
                break;

            case R.id.tv_horizontal:
                editModeListener.clearEditMode();
                ll.setVisibility(View.GONE);
                arrangeHorizontal();
                stylePopup.setVisibility(View.GONE);
                break;

            case R.id.tv_vertical:
                editModeListener.clearEditMode();
                ll.setVisibility(View.GONE);
                arrangeVertical();
                stylePopup.setVisibility(View.GONE);
                break;
            case R.id.tv_portrait:
                editModeListener.clearEditMode();
                ll.setVisibility(View.GONE);
                arrangePortrait();
                stylePopup.setVisibility(View.GONE);
                break;
            case R.id.iv_gallery:
                editModeListener.clearEditMode();
                stylePopup.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                pickImage();

                break;
            // Toggles the background strip and always hides the style popup, so the two never show
            // together.
            case R.id.iv_background:
                    editModeListener.clearEditMode();
                    stylePopup.setVisibility(View.GONE);
                    if (ll.getVisibility() == View.VISIBLE) {
                        ll.setVisibility(View.GONE);
                    } else {
                        ll.setVisibility(View.VISIBLE);
                    }

                break;
            // Unlike the other cases this does not clear sticker edit mode before toggling the
            // style popup.
            case R.id.iv_style:
                    ll.setVisibility(View.GONE);
                    if (stylePopup.getVisibility() == View.VISIBLE) {
                        stylePopup.setVisibility(View.GONE);
                    } else {
                        stylePopup.setVisibility(View.VISIBLE);
                    }

                break;

            case R.id.iv_sticker:
                editModeListener.clearEditMode();
                ll.setVisibility(View.GONE);
                stylePopup.setVisibility(View.GONE);
                openStickers();
                break;

            // The colour dialog was built in onCreate, so it opens with its starting colour, not
            // the current textColor.
            case R.id.iv_text:
                editModeListener.clearEditMode();
                stylePopup.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                palette.show();
                break;
        }
    }

    /**
     * Opens a chooser for any app that can return an image; the result comes back to
     * onActivityResult with request code 1.
     */
    private void pickImage() {
    Intent pictureActionIntent = null;
    pictureActionIntent = new Intent();
    pictureActionIntent.setType("image/*");
    pictureActionIntent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser( pictureActionIntent,
            "Select File"), 1 );


}

    /**
     * Builds the interstitial with the application context, the ad unit id from string resources
     * and a listener given this activity; loading is done separately by loadAd.
     */
    private com.google.android.gms.ads.InterstitialAd createInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        return interstitialAd;
    }

    /**
     * Starts loading with a default request; interstitial must already be set, as onCreate does
     * just before calling this.
     */
    final void loadAd() {
        interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }

    /**
     * An ad that is still loading, or failed to load, is skipped without waiting.
     */
    private void showAd(){
        // Show the ad if it's ready.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }

    }

    /**
     * Captures the screen, writes it to storage, then opens SaveActivity with request code 111 and
     * finally shows the ad if one is loaded; if the write fails it returns before SaveActivity
     * opens and no ad is shown.
     */
    private void saveAndOpen() {
        Log.v("TAG", "saveImageInCache is called");

        // rel_main is captured rather than linearLayout, so the picture is made from the whole
        // rel_main view and its drawn children.
        myBitmap=saveImage(relativeLayout);
        // Nothing to show or share when the file could not be written.
            if (!saveBitmap(myBitmap)) return;
        // Started for a result so that RESULT_OK from SaveActivity can close this screen in
        // onActivityResult.
        Intent intent = new Intent(this, SaveActivity.class);
        startActivityForResult(intent, 111);

 // The ad is shown after SaveActivity is started.
 showAd();

    }

    /**
     * Clears edit mode and the shared sticker list, then opens the sticker picker with request
     * code 123.
     */
    private void openStickers() {
        editModeListener.clearEditMode();
        // Emptying the catalog list first keeps stickers from an earlier visit from being added
        // again when the picker returns.
        ResourceCatalog.stickerItems.clear();
        Intent intent = new Intent(this,AddStickerActivity.class);
        startActivityForResult(intent,123);
    }

    /**
     * Order matters: the layout is set before bindViews, bindViews before linearLayout and
     * stylePopup are used, and name, meaning and letterCount are read before arrangeVertical draws
     * the first layout. The launching intent must carry both the name and meaning extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_window);
        getSupportActionBar().hide();
        // The ad starts loading as the screen opens, so it has time to be ready before the first
        // save.
        interstitial = createInterstitialAd();
        loadAd();
        // The dialog's listeners are handed this activity; its starting colour is textColor's
        // value at this point, which is blue.
        palette = ColorPickerDialogBuilder
                        .with(EditWindow.this)
                        .setTitle("Choose color")
                        .initialColor(textColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new ColorChangeListener(EditWindow.this))
                        .setPositiveButton("ok", new ColorPickerListener(EditWindow.this))
                        .setNegativeButton("cancel", new NoOpDialogListener(EditWindow.this))
                        .build();
         // bindViews must come before the lines below, which read linearLayout.
         bindViews();
        content=(LinearLayout)findViewById(R.id.linear);
        content.setOnClickListener(this);
        linearLayout.setBackgroundResource(R.drawable.page_back_ground);
        // stylePopup is assigned here, after bindViews, and click handlers read it, so no toolbar
        // tap may be handled before this line runs.
        stylePopup = (LinearLayout)findViewById(R.id.linear_popup);
        // getExtras returns null when the intent carries no extras, so the screen depends on its
        // caller supplying them.
        Bundle data=getIntent().getExtras();
        name=data.getString("name");
        meaning =data.getString("meaning");
        // letterCount is fixed here; layoutArray and the horizontal and portrait loops are sized
        // from it.
        letterCount=name.length();
        layoutArray= new LinearLayout[letterCount];
        // Splitting on runs of whitespace turns "one  two" into two words, but leading whitespace
        // gives an empty first word, so " one" gives the words "" and "one".
        meaningWords= meaning.split("\\s+");
        // The vertical arrangement is the first one shown on opening.
        arrangeVertical();
    }
}
