/*
 * Static store of drawable resource ids in six groups, filled by loadIds. buildStickers turns a
 * list of ids into Sticker objects, each flagged by whether its id appears among stickerItems.
 * Every field is public, static and mutable, so all callers share the same lists. buildStickers
 * writes its output into stickers and uses matched as scratch state between its two loops.
 */
package com.torlero.mynamemeaning.catalog;

import com.torlero.mynamemeaning.R;
import com.torlero.mynamemeaning.Sticker;

import java.util.ArrayList;

public class ResourceCatalog {

    /**
     * Holds Sticker objects. buildStickers casts each element to Sticker, so any other type here
     * throws ClassCastException there. Nothing in this class fills it.
     */
    public static ArrayList stickerItems = new ArrayList();

    /**
     * Raw lists that hold boxed Integer drawable ids and are appended to only by loadIds.
     */
    public static ArrayList clipartIds = new ArrayList();
    public static ArrayList helloIds = new ArrayList();
    public static ArrayList s1Ids = new ArrayList();
    public static ArrayList s2Ids = new ArrayList();
    public static ArrayList s4Ids = new ArrayList();
    public static ArrayList s5Ids = new ArrayList();

    //hold the sticker item that will be displayed to the screen
    public static ArrayList stickers = new ArrayList();

    /**
     * Scratch flag for buildStickers. It starts false and is reset to false after each id, so it
     * is true only during one id's scan.
     */
    public static boolean matched = false;

    /**
     * Appends ids without clearing first, so a second call duplicates every entry; for example,
     * clipartIds grows from 25 to 50.
     */
    public static void loadIds() {

        // 25 clipart ids, in order from 1 to 25.
        clipartIds.add(R.drawable.clipart_1);
        clipartIds.add(R.drawable.clipart_2);
        clipartIds.add(R.drawable.clipart_3);
        clipartIds.add(R.drawable.clipart_4);
        clipartIds.add(R.drawable.clipart_5);
        clipartIds.add(R.drawable.clipart_6);
        clipartIds.add(R.drawable.clipart_7);
        clipartIds.add(R.drawable.clipart_8);
        clipartIds.add(R.drawable.clipart_9);
        clipartIds.add(R.drawable.clipart_10);
        clipartIds.add(R.drawable.clipart_11);
        clipartIds.add(R.drawable.clipart_12);
        clipartIds.add(R.drawable.clipart_13);
        clipartIds.add(R.drawable.clipart_14);
        clipartIds.add(R.drawable.clipart_15);
        clipartIds.add(R.drawable.clipart_16);
        clipartIds.add(R.drawable.clipart_17);
        clipartIds.add(R.drawable.clipart_18);
        clipartIds.add(R.drawable.clipart_19);
        clipartIds.add(R.drawable.clipart_20);
        clipartIds.add(R.drawable.clipart_21);
        clipartIds.add(R.drawable.clipart_22);
        clipartIds.add(R.drawable.clipart_23);
        clipartIds.add(R.drawable.clipart_24);
        clipartIds.add(R.drawable.clipart_25);

        // 20 hello ids, from 1 to 20.
        helloIds.add(R.drawable.hello_1);
        helloIds.add(R.drawable.hello_2);
        helloIds.add(R.drawable.hello_3);
        helloIds.add(R.drawable.hello_4);
        helloIds.add(R.drawable.hello_5);
        helloIds.add(R.drawable.hello_6);
        helloIds.add(R.drawable.hello_7);
        helloIds.add(R.drawable.hello_8);
        helloIds.add(R.drawable.hello_9);
        helloIds.add(R.drawable.hello_10);
        helloIds.add(R.drawable.hello_11);
        helloIds.add(R.drawable.hello_12);
        helloIds.add(R.drawable.hello_13);
        helloIds.add(R.drawable.hello_14);
        helloIds.add(R.drawable.hello_15);
        helloIds.add(R.drawable.hello_16);
        helloIds.add(R.drawable.hello_17);
        helloIds.add(R.drawable.hello_18);
        helloIds.add(R.drawable.hello_19);
        helloIds.add(R.drawable.hello_20);

        // 25 s1 ids.
        s1Ids.add(R.drawable.s1_1);
        s1Ids.add(R.drawable.s1_2);
        s1Ids.add(R.drawable.s1_3);
        s1Ids.add(R.drawable.s1_4);
        s1Ids.add(R.drawable.s1_5);
        s1Ids.add(R.drawable.s1_6);
        s1Ids.add(R.drawable.s1_7);
        s1Ids.add(R.drawable.s1_8);
        s1Ids.add(R.drawable.s1_9);
        s1Ids.add(R.drawable.s1_10);
        s1Ids.add(R.drawable.s1_11);
        s1Ids.add(R.drawable.s1_12);
        s1Ids.add(R.drawable.s1_13);
        s1Ids.add(R.drawable.s1_14);
        s1Ids.add(R.drawable.s1_15);
        s1Ids.add(R.drawable.s1_16);
        s1Ids.add(R.drawable.s1_17);
        s1Ids.add(R.drawable.s1_18);
        s1Ids.add(R.drawable.s1_19);
        s1Ids.add(R.drawable.s1_20);
        s1Ids.add(R.drawable.s1_21);
        s1Ids.add(R.drawable.s1_22);
        s1Ids.add(R.drawable.s1_23);
        s1Ids.add(R.drawable.s1_24);
        s1Ids.add(R.drawable.s1_25);

        // 25 s2 ids.
        s2Ids.add(R.drawable.s2_1);
        s2Ids.add(R.drawable.s2_2);
        s2Ids.add(R.drawable.s2_3);
        s2Ids.add(R.drawable.s2_4);
        s2Ids.add(R.drawable.s2_5);
        s2Ids.add(R.drawable.s2_6);
        s2Ids.add(R.drawable.s2_7);
        s2Ids.add(R.drawable.s2_8);
        s2Ids.add(R.drawable.s2_9);
        s2Ids.add(R.drawable.s2_10);
        s2Ids.add(R.drawable.s2_11);
        s2Ids.add(R.drawable.s2_12);
        s2Ids.add(R.drawable.s2_13);
        s2Ids.add(R.drawable.s2_14);
        s2Ids.add(R.drawable.s2_15);
        s2Ids.add(R.drawable.s2_16);
        s2Ids.add(R.drawable.s2_17);
        s2Ids.add(R.drawable.s2_18);
        s2Ids.add(R.drawable.s2_19);
        s2Ids.add(R.drawable.s2_20);
        s2Ids.add(R.drawable.s2_21);
        s2Ids.add(R.drawable.s2_22);
        s2Ids.add(R.drawable.s2_23);
        s2Ids.add(R.drawable.s2_24);
        s2Ids.add(R.drawable.s2_25);

        // 23 s4 ids, ending at s4_23.
        s4Ids.add(R.drawable.s4_1);
        s4Ids.add(R.drawable.s4_2);
        s4Ids.add(R.drawable.s4_3);
        s4Ids.add(R.drawable.s4_4);
        s4Ids.add(R.drawable.s4_5);
        s4Ids.add(R.drawable.s4_6);
        s4Ids.add(R.drawable.s4_7);
        s4Ids.add(R.drawable.s4_8);
        s4Ids.add(R.drawable.s4_9);
        s4Ids.add(R.drawable.s4_10);
        s4Ids.add(R.drawable.s4_11);
        s4Ids.add(R.drawable.s4_12);
        s4Ids.add(R.drawable.s4_13);
        s4Ids.add(R.drawable.s4_14);
        s4Ids.add(R.drawable.s4_15);
        s4Ids.add(R.drawable.s4_16);
        s4Ids.add(R.drawable.s4_17);
        s4Ids.add(R.drawable.s4_18);
        s4Ids.add(R.drawable.s4_19);
        s4Ids.add(R.drawable.s4_20);
        s4Ids.add(R.drawable.s4_21);
        s4Ids.add(R.drawable.s4_22);
        s4Ids.add(R.drawable.s4_23);

        // 20 s5 ids.
        s5Ids.add(R.drawable.s5_1);
        s5Ids.add(R.drawable.s5_2);
        s5Ids.add(R.drawable.s5_3);
        s5Ids.add(R.drawable.s5_4);
        s5Ids.add(R.drawable.s5_5);
        s5Ids.add(R.drawable.s5_6);
        s5Ids.add(R.drawable.s5_7);
        s5Ids.add(R.drawable.s5_8);
        s5Ids.add(R.drawable.s5_9);
        s5Ids.add(R.drawable.s5_10);
        s5Ids.add(R.drawable.s5_11);
        s5Ids.add(R.drawable.s5_12);
        s5Ids.add(R.drawable.s5_13);
        s5Ids.add(R.drawable.s5_14);
        s5Ids.add(R.drawable.s5_15);
        s5Ids.add(R.drawable.s5_16);
        s5Ids.add(R.drawable.s5_17);
        s5Ids.add(R.drawable.s5_18);
        s5Ids.add(R.drawable.s5_19);
        s5Ids.add(R.drawable.s5_20);

    }

    /**
     * For each id in stickerIdList, scans all of stickerItems and records whether any item has an
     * equal sticker id; the scan does not stop at the first hit. Duplicate ids give duplicate
     * entries, and an empty list leaves stickers empty. For example, ids [101, 102] with
     * stickerItems holding one Sticker of id 102 yield [Sticker(101, false), Sticker(102, true)],
     * in input order.
     */
    public static void buildStickers(ArrayList stickerIdList) {

        // Cleared first so that entries from an earlier call do not pile up with this one.
        stickers.clear();

        for (int i = 0; i < stickerIdList.size(); i++) {
            for (int j = 0; j < stickerItems.size(); j++) {

		/*
                 * the sticker counts as matched if its id is
		 * already in stickerItems
		 */

                Sticker sticker = (Sticker) stickerItems.get(j);

                // equals compares values, unlike == on two Integer objects. The cast requires
                // every element of stickerIdList to be an Integer, otherwise it throws
                // ClassCastException.
                if (((Integer) stickerIdList.get(i)).equals(sticker.getStickerId())) {
                    matched = true;
                }
            }

	    /*
             * add every sticker together with its matched state
	     */

            stickers.add(new Sticker((Integer) stickerIdList.get(i), matched));
            // Without this reset, one match would mark every later id as matched too.
            matched = false;

        }

    }

}
