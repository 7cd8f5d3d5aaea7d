/*
 * Drives the name flow in Robolectric: MainActivity takes a filtered name and starts ResultWindow
 * for a result, ResultWindow lists each letter beside a word and starts EditWindow, and the
 * results passed back close the screens in turn. Each test builds fresh activities through the
 * helpers. submit and createPic click the real views and return the intent that the activity's
 * shadow recorded, or null when nothing was started.
 */
package com.torlero.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The name flow: MainActivity -> ResultWindow -> EditWindow and back. */
@RunWith(RobolectricTestRunner.class)
public class NameFlowTest {

    private static MainActivity main() {
        // setup() runs the activity through its lifecycle until it is visible, so its views exist
        // before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ResultWindow result(String name) {
        // The name goes in as the "name" extra of the launching intent, so it is already there
        // when the activity is created.
        return Robolectric.buildActivity(ResultWindow.class,
                new Intent().putExtra("name", name)).setup().get();
    }

    /** Sets the field through its filters and clicks submit; returns the started intent or null. */
    private static ShadowActivity.IntentForResult submit(MainActivity main, String text) {
        EditText field = (EditText) main.findViewById(R.id.et_name);
        // setText passes through the field's input filters, so text can be dropped or cut short
        // before submit reads it.
        field.setText(text);
        main.findViewById(R.id.iv_submit).performClick();
        // This is null when submit turned the name down, as the "Al" case below expects.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static String text(LinearLayout column, int row) {
        // row indexes the column's children; both columns hold one TextView per character of the
        // name.
        return ((TextView) column.getChildAt(row)).getText().toString();
    }

    /** Clicks "create pic", runs the posted launch and returns the intent it started. */
    private static ShadowActivity.IntentForResult createPic(ResultWindow w) {
        w.findViewById(R.id.tv_createpic).performClick();
        // The launch is posted rather than run inside the click, so without idling the looper no
        // intent would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(w).getNextStartedActivityForResult();
    }

    @Test
    public void nameFieldTakesLettersAndDigitsAndSubmitOpensResult() {
        MainActivity main = main();
        EditText field = (EditText) main.findViewById(R.id.et_name);
        // A value that holds a space is refused whole, which leaves the field empty rather than
        // "AnnLee".
        field.setText("Ann Lee");
        assertEquals("", field.getText().toString());
        field.setText("Ann7");
        assertEquals("Ann7", field.getText().toString());
        // Still checked once the length limit is in place.
        field.append(" b");
        assertEquals("Ann7", field.getText().toString());

        ShadowActivity.IntentForResult started = submit(main, "Ann7");
        assertEquals(ResultWindow.class.getName(), started.intent.getComponent().getClassName());
        // 111 is the request code for ResultWindow, and the same intent is fed back in the
        // close-screens test.
        assertEquals(111, started.requestCode);
        assertEquals("Ann7", started.intent.getStringExtra("name"));
        // A successful submit also clears the field.
        assertEquals("", field.getText().toString());

        // "Al" has two characters, one below the minimum, so nothing starts and a toast gives the
        // allowed range.
        assertNull(submit(main, "Al"));
        assertEquals("Name Should Be Between 3 To 12", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameBoundsAreThreeToTwelve() {
        MainActivity main = main();
        // Three characters, the lower bound, is still accepted.
        assertEquals("Bob", submit(main, "Bob").intent.getStringExtra("name"));
        EditText field = (EditText) main.findViewById(R.id.et_name);
        // The value has 13 characters, and the length filter keeps the first 12.
        field.setText("Abcdefghijklm");
        assertEquals("Abcdefghijkl", field.getText().toString());
        main.findViewById(R.id.iv_submit).performClick();
        // Twelve characters is accepted, so both bounds are inclusive.
        assertEquals("Abcdefghijkl", shadowOf(main).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void resultShowsEachLetterBesideAWordForIt() {
        ResultWindow w = result("max");
        // The title is the name upper-cased.
        assertEquals("MAX", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout letters = (LinearLayout) w.findViewById(R.id.linearlayout);
        LinearLayout words = (LinearLayout) w.findViewById(R.id.linearlayout1);
        assertEquals(3, letters.getChildCount());
        assertEquals(3, words.getChildCount());
        // The test checks only that each shown word, compared upper-cased, comes from its letter's
        // array, not which entry was picked.
        int[] arrays = {R.array.m, R.array.a, R.array.x};
        for (int row = 0; row < 3; row++) {
            // Each letter row is the capital letter followed by three spaces and a dash.
            assertEquals("MAX".charAt(row) + "   -", text(letters, row));
            String[] choices = w.getResources().getStringArray(arrays[row]);
            String word = text(words, row);
            assertTrue(word, Arrays.stream(choices).anyMatch(c -> c.toUpperCase().equals(word)));
        }
    }

    @Test
    public void createPicOpensEditorWithNameAndMeaningAndShowsAd() {
        ResultWindow w = result("Max");
        final int[] shown = {0};
        // Subclassing ResultAdListener keeps its behaviour and only adds a count of displays.
        w.interstitialAd.setAdListener(new ResultAdListener(w) {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                shown[0]++;
            }
        });
        ShadowActivity.IntentForResult started = createPic(w);
        assertEquals(EditWindow.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);
        assertEquals("MAX", started.intent.getStringExtra("name"));
        LinearLayout words = (LinearLayout) w.findViewById(R.id.linearlayout1);
        String meaning = started.intent.getStringExtra("meaning");
        // Each word in the meaning is followed by a tab, so the whole string ends in one.
        assertTrue(meaning, meaning.endsWith("\t"));
        // split drops trailing empty strings, so "a\tb\tc\t" gives three parts, one per row.
        String[] parts = meaning.split("\t");
        assertEquals(3, parts.length);
        for (int row = 0; row < 3; row++) {
            assertEquals(text(words, row), parts[row].toUpperCase());
        }
        // One create-pic click shows the interstitial exactly once.
        assertEquals(1, shown[0]);
        // The stub's show clears its loaded flag before the callbacks run, so this expects the ad
        // to be loaded again after it was dismissed.
        assertTrue(w.interstitialAd.isAdLoaded());
    }

    @Test
    public void doneBackAndEditorResultCloseTheScreens() {
        ResultWindow done = result("Max");
        done.findViewById(R.id.iv_done).performClick();
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        MainActivity main = main();
        Intent toResult = submit(main, "Max").intent;
        // MainActivity finishes when ResultWindow reports RESULT_OK, so Done closes both screens.
        shadowOf(main).receiveResult(toResult, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());

        ResultWindow back = result("Max");
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        ResultWindow edited = result("Max");
        Intent toEditor = createPic(edited).intent;
        // A cancelled editor leaves ResultWindow open; only RESULT_OK closes it, and that OK is
        // passed up to its caller.
        shadowOf(edited).receiveResult(toEditor, Activity.RESULT_CANCELED, null);
        assertFalse(edited.isFinishing());
        shadowOf(edited).receiveResult(toEditor, Activity.RESULT_OK, null);
        assertTrue(edited.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edited).getResultCode());
    }

    @Test
    public void otherCharactersGetNoWordAndRepeatedLettersTheSameWord() {
        // In "Ann7" the digit gets a row with an empty word, and both n's get the same word.
        ResultWindow w = result("Ann7");
        LinearLayout letters = (LinearLayout) w.findViewById(R.id.linearlayout);
        LinearLayout words = (LinearLayout) w.findViewById(R.id.linearlayout1);
        assertEquals(4, words.getChildCount());
        assertEquals("7   -", text(letters, 3));
        assertEquals("", text(words, 3));
        assertEquals(text(words, 1), text(words, 2));
        // The digit adds no part, so only the three letters' words survive the split.
        String[] parts = createPic(w).intent.getStringExtra("meaning").split("\t");
        assertEquals(3, parts.length);
        assertEquals(text(words, 2), parts[2].toUpperCase());
    }
}
