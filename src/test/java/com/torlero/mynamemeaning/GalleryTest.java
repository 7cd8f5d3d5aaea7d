/*
 * Robolectric tests for the saved-pictures screen MyCreation, the ImageScanner file filter and the
 * HorizontalListView the rows scroll in. The row buttons view, share, set as wallpaper and delete
 * a picture. MyCreation fills the static ImageScanner.imagePaths from the My Name Meaning folder
 * on external storage, so setUp clears it along with toasts and the wallpaper bitmap, and
 * recreates the folder. The list tests build a bare HorizontalListView of 100 px rows in a 300 x
 * 200 plain Activity and log every tap, long press and scroll state into events. Each touch first
 * advances the looper clock, so drag speeds and press durations are real.
 */
package com.torlero.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** My creations (MyCreation, its rows' buttons, ImageScanner) and HorizontalListView. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File folder;
    private HorizontalListView list;
    /**
     * Holds tapped positions as Integers, long presses as "long n" strings and ScrollState values,
     * in arrival order.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Set on each ACTION_DOWN and reused for the rest of that gesture, as MotionEvent expects.
     */
    private long downTime;

    @Before
    public void setUp() {
        ImageScanner.imagePaths.clear();
        ShadowToast.reset();
        WallpaperShadow.bitmap = null;
        folder = new File(Environment.getExternalStorageDirectory(), "My Name Meaning");
        folder.mkdirs();
    }

    // --- My creations ---

    @Test
    public void myCreationListsSavedPicturesOnceEachFullWidthAndBackCloses() throws Exception {
        File jpg = picture("a.jpg", "jpg");
        File png = picture("b.png", "png");
        bytes(folder, "small.png", 500);
        bytes(folder, "notes.txt", 4000);
        // An earlier MyCreation has already scanned the folder, so the second one must not add the
        // same paths again. small.png is under the 1024-byte limit and notes.txt is not a picture.
        Robolectric.buildActivity(MyCreation.class).setup();
        MyCreation activity = gallery();
        assertEquals(Arrays.asList(jpg.toString(), png.toString()), sortedPaths());
        HorizontalListView creations = (HorizontalListView) activity.findViewById(R.id.hlv_creations);
        assertEquals(2, creations.getAdapter().getCount());
        // Each row is as wide as the screen.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, creations.getChildAt(0).getWidth());
        activity.findViewById(R.id.iv_creation_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconShowsThePictureFullScreen() throws Exception {
        picture("a.jpg", "jpg");
        picture("b.png", "png");
        MyCreation activity = gallery();
        row(activity, R.id.imgIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Uri.parse(ImageScanner.imagePaths.get(0).toString()), ReflectionHelpers.getField(dialog.findViewById(R.id.imgDisplay), "mUri"));
        // A row handed back to the adapter for another position shows that position's picture.
        HorizontalListView creations = (HorizontalListView) activity.findViewById(R.id.hlv_creations);
        // getView, given position 0's row as convertView, must rebind the icon to position 1
        // rather than keep the first row's picture.
        creations.getAdapter().getView(1, creations.getChildAt(0), creations).findViewById(R.id.imgIcon).performClick();
        assertEquals(Uri.parse(ImageScanner.imagePaths.get(1).toString()), ReflectionHelpers.getField(ShadowDialog.getLatestDialog().findViewById(R.id.imgDisplay), "mUri"));
    }

    @Test
    public void shareSendsTheFileThroughAChooser() throws Exception {
        File png = picture("b.png", "png");
        MyCreation activity = gallery();
        row(activity, R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setAsMakesThePictureTheWallpaper() throws Exception {
        picture("a.jpg", "jpg");
        MyCreation activity = gallery();
        row(activity, R.id.imgSetAs).performClick();
        // 48 is the width picture() draws, so the whole picture reached setBitmap.
        assertEquals(48, WallpaperShadow.bitmap.getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesFileAndItemAndSaysSoWhenTheLastGoes() throws Exception {
        picture("a.jpg", "jpg");
        picture("b.png", "png");
        MyCreation activity = gallery();
        HorizontalListView creations = (HorizontalListView) activity.findViewById(R.id.hlv_creations);
        File first = new File((String) ImageScanner.imagePaths.get(0));
        String second = (String) ImageScanner.imagePaths.get(1);
        // idle() lets the list relayout after the adapter's change. Deleting drops both the file
        // and its path, and shows no toast while a picture remains.
        row(activity, R.id.imgDelete).performClick();
        idle();
        assertFalse(first.exists());
        assertEquals(Collections.singletonList(second), ImageScanner.imagePaths);
        assertEquals(1, creations.getChildCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The re-created row deletes the item now at position 0.
        row(activity, R.id.imgDelete).performClick();
        idle();
        assertFalse(new File(second).exists());
        assertEquals(0, creations.getAdapter().getCount());
        assertEquals(0, creations.getChildCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannerKeepsOnlyLargeJpgPngAndAviaryJpeg() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "scan");
        dir.mkdirs();
        // Exactly 1024 bytes is left out and 1025 is kept, so the size must be strictly greater
        // than 1024. Only names and sizes matter, since these files hold zeros.
        bytes(dir, "limit.jpg", 1024);
        File jpg = bytes(dir, "big.jpg", 1025);
        File png = bytes(dir, "big.png", 2000);
        bytes(dir, "big.gif", 2000);
        bytes(dir, "big.txt", 2000);
        // ".jpeg" counts only together with "aviary": a || b || (c && d).
        bytes(dir, "photo.jpeg", 2000);
        File aviary = bytes(dir, "aviary.jpeg", 2000);
        ImageScanner.collectImages(dir);
        // A folder that does not exist adds nothing and throws nothing.
        ImageScanner.collectImages(new File(dir, "missing"));
        assertEquals(Arrays.asList(aviary.toString(), jpg.toString(), png.toString()), sortedPaths());
    }

    // --- HorizontalListView: ten items 100 px wide in a 300 x 200 list ---

    @Test
    public void listLaysItemsOutInARow() {
        rowList(10);
        // 300 px fits three 100 px items, at lefts 0, 100 and 200.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i * 100, list.getChildAt(i).getLeft());
            assertEquals(String.valueOf(i), ((TextView) list.getChildAt(i)).getText());
        }
    }

    @Test
    public void dragScrollsAndReportsTouchScrollThenIdle() {
        rowList(10);
        drag(250, 100, 200);
        // Dragging from 250 to 100 scrolls 150 px. Item 0 (0..100) is gone, so the first position
        // is 1, and item 1, at 100, now starts at 100 - 150 = -50. Steps 200 ms apart are too slow
        // to fling.
        assertEquals(150, list.scrollOffset);
        assertEquals(1, list.firstPosition);
        assertEquals(-50, list.getChildAt(0).getLeft());
        assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_IDLE), events);
    }

    @Test
    public void flingScrollsOnThenReportsIdle() {
        rowList(10);
        // Idling the looper runs the fling's layout frames to its end.
        drag(250, 50, 10);
        assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_FLING,
                ScrollState.SCROLL_STATE_IDLE), events);
        // The 200 px drag in steps of 10 ms is fast enough to fling, so the offset ends past 200
        // but never beyond maxX.
        assertTrue("fling went no further than the drag", list.scrollOffset > 200);
        assertTrue(list.scrollOffset <= list.maxX);
    }

    @Test
    public void tapReportsTheAdapterPositionUnderIt() {
        rowList(10);
        drag(250, 100, 200);
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 100, 0);
        touch(MotionEvent.ACTION_UP, 100, 50);
        // The third argument of touch is the delay, not y: a down at x 100 and an up 50 ms later.
        // With offset 150, x 100 is content position 250, which lies in item 2 (200..300). The
        // one-second idle leaves room for any delayed report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 1 (50..150) of first position 1.
        assertEquals(Collections.singletonList(2), events);
    }

    @Test
    public void longPressReportsTheItem() {
        rowList(10);
        // Holding for one second, longer than the long-press timeout, reports item 1 (100..200) as
        // a long press, and the following up adds no tap.
        touch(MotionEvent.ACTION_DOWN, 150, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, 150, 0);
        assertEquals(Collections.singletonList("long 1"), events);
    }

    @Test
    public void dataChangeWhileScrolledShowsValidItemsAndClampsTheOffset() {
        List<String> items = rowList(10);
        // Dragging from 290 to 10 scrolls 280 px. Cutting to three items leaves nothing past 300
        // px, so the offset clamps to 0 and items 0 to 2 sit at their start. With no items, no
        // child stays.
        drag(290, 10, 200);
        assertEquals(280, list.scrollOffset);
        items.subList(3, 10).clear();
        ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
        idle();
        assertEquals(0, list.scrollOffset);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i * 100, list.getChildAt(i).getLeft());
            assertEquals(String.valueOf(i), ((TextView) list.getChildAt(i)).getText());
        }
        items.clear();
        ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
        idle();
        assertEquals(0, list.getChildCount());
    }

    // --- helpers ---

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyCreation gallery() {
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        idle();
        return activity;
    }

    private static View row(MyCreation activity, int id) {
        return ((HorizontalListView) activity.findViewById(R.id.hlv_creations)).getChildAt(0).findViewById(id);
    }

    private static List<String> sortedPaths() {
        // Sorting a copy compares paths regardless of scan order without reordering the static
        // list.
        List<String> paths = new ArrayList<String>(ImageScanner.imagePaths);
        Collections.sort(paths);
        return paths;
    }

    /** A noisy picture in the gallery folder, well over 1024 bytes. */
    private File picture(String name, String format) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the same picture each run, and random pixels keep the compressed file
        // well above 1024 bytes. ImageIO.write returns false when it has no writer for the format.
        Random random = new Random(1);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, random.nextInt());
        }
        File file = new File(folder, name);
        assertTrue(ImageIO.write(image, format, file));
        return file;
    }

    private static File bytes(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private List<String> rowList(int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(String.valueOf(i));
        }
        list = new HorizontalListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The fixed 100 px width and full height override the row layout's own parameters,
                // so every item is 100 x 200.
                view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> events.add(position));
        list.setOnItemLongClickListener((parent, view, position, id) -> events.add("long " + position));
        list.setOnScrollStateChangedListener(events::add);
        // 300 x 200 is the list's size; idle() then runs the layout.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 200));
        idle();
        return items;
    }

    /** A move from x to toX in 4 steps of stepMs each, lifted stepMs later: 10 ms flings, 200 ms does not. */
    private void drag(int x, int toX, int stepMs) {
        touch(MotionEvent.ACTION_DOWN, x, 0);
        for (int i = 1; i <= 4; i++) {
            // Integer division truncates toward zero, so a drag from 250 to 100 passes 213, 175,
            // 138 and 100. The up comes one more step later, at 100.
            touch(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, stepMs);
        }
        touch(MotionEvent.ACTION_UP, toX, stepMs);
    }

    /**
     * Robolectric 4.18.1's ShadowWallpaperManager names android.app.wallpaper.WallpaperDescription
     * (SDK 36), so under SDK 35 WallpaperManager cannot load with it; this one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap image, Rect visibleCropHint, boolean allowBackup, int which) {
            bitmap = image;
            // setBitmap returns a wallpaper id; 1 serves here, and the bitmap is only recorded for
            // the test.
            return 1;
        }
    }

    /** Dispatches one event at x after advancing the clock by afterMs. */
    private void touch(int action, float x, int afterMs) {
        // Advancing the clock first gives each event a real time gap for drag speed and long-press
        // timing. y stays at 100, inside the 200 px height, and idle() afterwards runs what the
        // event posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs));
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, 100, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
