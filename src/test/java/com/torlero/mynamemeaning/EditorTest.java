/*
 * Robolectric tests that drive the name editor EditWindow, the sticker picker AddStickerActivity
 * and the save screen SaveActivity. They use clicks by view id, dispatched touch events and
 * results handed back through ShadowActivity. Every test opens the editor as the result screen
 * does, with a name and its tab-joined meaning words, and setup lays the views out. Robolectric
 * only records the intents the editor starts for a result, so each next screen is built here from
 * the recorded intent and its result is passed back by hand. Static fields the screens share are
 * cleared before every test.
 */
package com.torlero.mynamemeaning;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.torlero.mynamemeaning.catalog.ResourceCatalog;
import com.torlero.mynamemeaning.sticker.StickerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.*;

import java.io.*;
import java.util.*;

/** The editor as ResultWindow starts it, the sticker picker and the save screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void reset() {
        // These three are static and shared between screens. Without clearing them, one test's
        // picks or saved picture would reach the next, such as the sticker read back through
        // stickerItems.get(0) or the null check on savedImagePath.
        ResourceCatalog.stickerItems.clear();
        EditWindow.myBitmap = null;
        EditWindow.savedImagePath = null;
    }

    /** Starts the editor as ResultWindow does: the name and its tab-joined words. */
    private static EditWindow open(String name, String meaning) {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // widths and heights can be read afterwards. The meaning needs a word for each letter;
        // catalogMatchingAndShortMeaning shows setup throwing when it has fewer.
        return Robolectric.buildActivity(EditWindow.class, new Intent(RuntimeEnvironment.getApplication(), EditWindow.class)
                .putExtra("name", name).putExtra("meaning", meaning)).setup().get();
    }

    private static EditWindow open() {
        return open("Ann", "Able\tNice\tNoble");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Adds each text under view with its colour, e.g. "Able#ffff0000". */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            // Any TextView subclass counts. The colour is the ARGB int in hex, so Color.BLUE,
            // 0xff0000ff, gives the suffix #ff0000ff.
            out.add(((TextView) view).getText() + String.format("#%x", ((TextView) view).getCurrentTextColor()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Every letter and word of "Ann" is shown under R.id.linear, in colour. */
    private static void assertShown(Activity editor, int colour) {
        List<String> got = texts(editor.findViewById(R.id.linear), new ArrayList<String>());
        // Sorting makes the check independent of where each arrangement puts its views. Since #
        // sorts before letters, A#... precedes Able#..., and both N# entries precede Nice# and
        // Noble#.
        got.sort(null);
        String c = String.format("#%x", colour);
        // Letters are expected in upper case although the name is Ann. The match is exact, so any
        // extra, missing or differently coloured TextView under R.id.linear fails.
        assertEquals(Arrays.asList("A" + c, "Able" + c, "N" + c, "N" + c, "Nice" + c, "Noble" + c), got);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void arrangementsShowEveryLetterAndWord() {
        EditWindow editor = open();
        assertShown(editor, Color.BLUE);
        click(editor, R.id.tv_horizontal);
        assertShown(editor, Color.BLUE);
        click(editor, R.id.tv_portrait);
        assertShown(editor, Color.BLUE);
    }

    /** Robolectric's getBitmap never reads the Uri; this runs Android's own. */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // @Direct sends this call to the real framework method instead of back into this
            // shadow, so the Uri really is opened through the ContentResolver and decoded.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
        }
    }

    @Test
    @Config(shadows = ReadingMedia.class)
    public void backgroundsFromIconsAndGallery() {
        EditWindow editor = open();
        View linear = editor.findViewById(R.id.linear);
        click(editor, R.id.iv_background);
        assertTrue(shown(editor, R.id.hv));
        click(editor, R.id.iv3);
        assertEquals(R.drawable.n3, shadowOf(linear.getBackground()).getCreatedFromResId());
        click(editor, R.id.iv_background);
        assertFalse(shown(editor, R.id.hv));

        click(editor, R.id.iv_gallery);
        IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 x 4 PNG registered for the content Uri gives the real getBitmap bytes to decode. The
        // quality 0 does not matter because PNG is lossless.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
        shadowOf(editor.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Bitmap picked = ((BitmapDrawable) linear.getBackground()).getBitmap();
        assertNotNull(picked);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A file Uri to a missing path makes the read fail: the editor shows a toast and the
        // background keeps the earlier bitmap, checked by identity.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///no/x.png")));
        assertEquals("Failed To Set Pic", ShadowToast.getTextOfLatestToast());
        assertSame(picked, ((BitmapDrawable) linear.getBackground()).getBitmap());
    }

    @Test
    public void paletteSetsTextColour() {
        EditWindow editor = open();
        View linear = editor.findViewById(R.id.linear);
        View layer = editor.findViewById(R.id.llsticker);
        // Touches before the palette was ever shown do not crash.
        touch(linear, ACTION_DOWN, 5, 5);
        touch(layer, ACTION_DOWN, 5, 5);
        click(editor, R.id.iv_text);
        AlertDialog palette = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(palette.isShowing());
        shadowOf(palette).clickOnItem(1);
        palette.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button dismisses the dialog through a message posted to the main looper, which has
        // to run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(palette.isShowing());
        assertShown(editor, Color.RED);
        click(editor, R.id.iv_text);
        // The first dialog object is used again, so these steps count on the editor reusing one
        // AlertDialog. Item 2 with the negative button is discarded, and the portrait arrangement
        // keeps red instead of going back to blue.
        shadowOf(palette).clickOnItem(2);
        palette.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(editor, R.id.tv_portrait);
        assertShown(editor, Color.RED);

        click(editor, R.id.iv_text);
        touch(linear, ACTION_DOWN, 5, 5);
        assertFalse(palette.isShowing());
        click(editor, R.id.iv_text);
        touch(layer, ACTION_DOWN, 5, 5);
        assertFalse(palette.isShowing());
    }

    /** The picker's grid, opened by the editor's sticker button. */
    private static GridView picker(EditWindow editor, IntentForResult[] started) {
        // The one-element array hands the recorded intent back alongside the grid. The picker is
        // built from that intent because Robolectric starts nothing itself.
        click(editor, R.id.iv_sticker);
        started[0] = shadowOf(editor).getNextStartedActivityForResult();
        return (GridView) Robolectric.buildActivity(AddStickerActivity.class, started[0].intent).setup().get()
                .findViewById(R.id.gv_stickers);
    }

    private static Sticker item(GridView grid, int i) {
        return (Sticker) grid.getAdapter().getItem(i);
    }

    @Test
    public void pickerSelectsAtMostNineStickers() {
        IntentForResult[] started = new IntentForResult[1];
        GridView grid = picker(open(), started);
        AddStickerActivity picker = (AddStickerActivity) grid.getContext();
        assertEquals(123, started[0].requestCode);
        assertEquals(AddStickerActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(25, grid.getAdapter().getCount());
        // Six tabs, each showing its own set: clipart, hello, s1, s2, s4, s5.
        TabHost tabs = (TabHost) picker.findViewById(R.id.tabhost);
        int[] sizes = {25, 20, 25, 25, 23, 20};
        // Going from the last tab down makes every setCurrentTab a real change, since the picker
        // opens on tab 0. It also leaves tab 0 showing for the taps below.
        for (int i = 5; i >= 0; i--) {
            tabs.setCurrentTab(i);
            assertEquals(sizes[i], grid.getAdapter().getCount());
        }

        TextView counter = (TextView) picker.findViewById(R.id.tv_selected_count);
        grid.performItemClick(null, 0, 0);
        assertTrue(item(grid, 0).isSelected());
        assertEquals("1/9 Stickers Selected", counter.getText().toString());
        // Back on this tab the list holds new Stickers; untapping one still takes the pick out.
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        assertTrue(item(grid, 0).isSelected());
        grid.performItemClick(null, 0, 0);
        assertFalse(item(grid, 0).isSelected());
        assertEquals("0/9 Stickers Selected", counter.getText().toString());
        // Starting from zero, ten taps on items 0 to 9 select the first nine. The tenth is refused
        // with a toast, so the count stays 9/9 and item 9 stays unselected.
        for (int i = 0; i < 10; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("9/9 Stickers Selected", counter.getText().toString());
        assertEquals("Can't select more then 9 stickers", ShadowToast.getTextOfLatestToast());
        assertFalse(item(grid, 9).isSelected());

        // The more-stickers link switches to tab 3, the s2 set in the tab order listed above.
        click(picker, R.id.tv_more_stickers);
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(ResourceCatalog.s2Ids.get(0), item(grid, 0).getStickerId());
        click(picker, R.id.iv_sticker_close);
        assertTrue(picker.isFinishing());
    }

    private static boolean inEdit(StickerView sticker) {
        // inEdit is private in StickerView, so it is read by reflection and unboxed to boolean.
        return ReflectionHelpers.getField(sticker, "inEdit");
    }

    @Test
    public void pickedStickersAreAddedDraggedAndDeleted() {
        EditWindow editor = open();
        IntentForResult[] started = new IntentForResult[1];
        GridView grid = picker(editor, started);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        // The picker answers RESULT_CANCELED with no data, yet three stickers appear, so they come
        // from the static pick list and not from the result intent. Only the last one added starts
        // in edit mode.
        shadowOf(editor).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        ViewGroup layer = (ViewGroup) editor.findViewById(R.id.llsticker);
        StickerView first = (StickerView) layer.getChildAt(0);
        StickerView last = (StickerView) layer.getChildAt(2);
        assertEquals(Arrays.asList(first, layer.getChildAt(1), last), editor.stickerViews);
        assertTrue(inEdit(last) && !inEdit(first));

        shadowOf(Looper.getMainLooper()).idle(); // lays the stickers out
        float x = first.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        // Touching a sticker's centre gives it edit mode and takes edit mode from the other. It
        // also moves the sticker to the end of stickerViews, the top of the stack.
        touch(first, ACTION_DOWN, x, y);
        assertTrue(inEdit(first) && !inEdit(last));
        assertSame("on top", first, editor.stickerViews.get(2));
        touch(first, ACTION_MOVE, x + 30, y + 20);
        touch(first, ACTION_UP, x + 30, y + 20);
        // The delete handle sits on the image's top-left corner, which moved with the drag.
        Bitmap image = BitmapFactory.decodeResource(editor.getResources(), ((Sticker) ResourceCatalog.stickerItems.get(0)).getStickerId());
        // This takes the image as centred on the view: its corner was the centre minus half the
        // image size, then moved by the drag. For a 100 x 80 image in a 400 x 300 view, centre
        // 200,150 gives corner 150,110, then 180,130 after the drag.
        touch(first, ACTION_DOWN, x - image.getWidth() / 2f + 30, y - image.getHeight() / 2f + 20);
        assertEquals(2, layer.getChildCount());
        assertFalse(editor.stickerViews.contains(first));

        touch(last, ACTION_DOWN, x, y);
        assertTrue(inEdit(last));
        click(editor, R.id.iv_background);
        assertFalse(inEdit(last));
    }

    @Test
    public void styleBackKeyAndBackButton() {
        EditWindow editor = open();
        // The style button toggles its popup. Back closes the background strip or the popup; with
        // neither open it leaves the editor running, so only the on-screen back button finishes
        // it.
        click(editor, R.id.iv_style);
        assertTrue(shown(editor, R.id.linear_popup));
        click(editor, R.id.iv_style);
        assertFalse(shown(editor, R.id.linear_popup));
        click(editor, R.id.iv_background);
        editor.onBackPressed();
        assertFalse(shown(editor, R.id.hv));
        click(editor, R.id.iv_style);
        editor.onBackPressed();
        assertFalse(shown(editor, R.id.linear_popup));
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        click(editor, R.id.iv_edit_back);
        assertTrue(editor.isFinishing());
    }

    /** Presses done with storage granted (setup laid the view out). */
    private static IntentForResult save(EditWindow editor) {
        // Granting before the click makes done save at once instead of asking. The return is null
        // when nothing was started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(editor, R.id.iv_edit_done);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    @Test
    public void doneAsksForStorageThenSavesAndOpensSaveActivity() {
        EditWindow editor = open();
        click(editor, R.id.iv_edit_done);
        // Without the grant, done only asks for storage with request code 5, which Robolectric
        // records as a started activity. Nothing else starts and nothing is saved.
        assertEquals(5, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(EditWindow.savedImagePath);

        // Counts the AdMob stand-in's reports, through the editor's own listener.
        final int[] ads = new int[2];
        ((com.google.android.gms.ads.InterstitialAd) ReflectionHelpers.getField(editor, "interstitial")).setAdListener(new InterstitialAdListener(editor) {
            // These overrides replace the editor listener's onAdOpened and onAdLoaded without
            // calling super, so they only count. Its other callbacks are unchanged.
            @Override
            public void onAdOpened() {
                ads[0]++;
            }

            @Override
            public void onAdLoaded() {
                ads[1]++;
            }
        });
        IntentForResult next = save(editor);
        File saved = new File(EditWindow.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Name Meaning"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        Intent scan = shadowOf(editor).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        View main = editor.findViewById(R.id.rel_main);
        // The saved bitmap matches the laid-out size of rel_main, so it is a capture of that view.
        assertEquals(main.getWidth(), EditWindow.myBitmap.getWidth());
        assertEquals(main.getHeight(), EditWindow.myBitmap.getHeight());
        assertEquals(111, next.requestCode);
        assertEquals(SaveActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("shown, then reloaded", "[1, 1]", Arrays.toString(ads));
    }

    @Test
    public void saveThatCannotWriteOpensNoSaveScreen() throws IOException {
        // A file where the pictures' folder should be: nothing can be written under it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Name Meaning").createNewFile());
        // A plain file where the folder should be makes the write fail. The editor shows a toast
        // and opens no save screen, so save returns null.
        assertNull(save(open()));
        assertEquals("Failed To Save Pic", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveScreenSharesAndGoesHome() {
        EditWindow editor = open();
        IntentForResult started = save(editor);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, started.intent).setup().get();
        Object image = ((ImageView) save.findViewById(R.id.iv_Show_Image)).getDrawable();
        assertSame(EditWindow.myBitmap, ((BitmapDrawable) image).getBitmap());
        assertEquals(EditWindow.savedImagePath, ((TextView) save.findViewById(R.id.ic_path)).getText().toString());

        int[] buttons = {R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook, R.id.iv_Twitter};
        // Each entry is a package, a space, then the app label used in the not-installed toast.
        String[] apps = {"com.whatsapp WhatsApp", "com.instagram.android Instagram", "com.facebook.katana Facebook",
                "com.twitter.android Twitter"};
        for (int i = 0; i < 4; i++) {
            click(save, buttons[i]);
            Intent send = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i].split(" ")[0], send.getPackage());
            assertEquals(Uri.fromFile(new File(EditWindow.savedImagePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        click(save, R.id.iv_Share_More);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(save).getNextStartedActivity().getAction());
        // From here no app answers, as when none of them is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, none of the direct shares resolves. Each button shows a toast
        // built from the label half of its apps entry.
        for (int i = 0; i < 4; i++) {
            click(save, buttons[i]);
            assertEquals(apps[i].split(" ")[1] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }

        // Home finishes the save screen with RESULT_OK. Handing that result to the editor finishes
        // the editor with RESULT_OK as well, so the chain closes back to its caller.
        click(save, R.id.iv_home);
        assertTrue(save.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        SaveActivity again = Robolectric.buildActivity(SaveActivity.class, started.intent).setup().get();
        // A second save screen built from the same intent shows back finishing with
        // RESULT_CANCELED.
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void catalogMatchingAndShortMeaning() {
        ResourceCatalog.stickerItems.add(new Sticker(9, false));
        // The trailing 7 shows the match does not carry over to the next id.
        ResourceCatalog.buildStickers(new ArrayList<>(Arrays.asList(7, 9, 7)));
        String built = "";
        for (Object sticker : ResourceCatalog.stickers) {
            // Each sticker prints as its id, its selected flag and a space, so the picked 9 reads
            // 9true.
            built += ((Sticker) sticker).getStickerId() + "" + ((Sticker) sticker).isSelected() + " ";
        }
        assertEquals("7false 9true 7false ", built);

        // One word for a three-letter name: the first arrangement already reads past the words.
        try {
            // Ann has three letters; the meaning has one word.
            open("Ann", "Able");
            fail("a short meaning was accepted");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
