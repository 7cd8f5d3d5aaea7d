/*
 * Input filter for MainActivity's name field. It rejects any insertion that holds a character
 * which is not a letter or digit, and for accepted text it installs a 12-character length limit
 * followed by itself on the field.
 */
package com.torlero.mynamemeaning;

import android.text.InputFilter;
import android.text.Spanned;

class NameInputFilter implements InputFilter {
    final MainActivity activity;
    NameInputFilter(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                // Returning an empty string drops the whole inserted range, so pasting "ab-c"
                // inserts nothing.
                return "";
            }
            InputFilter[] filters = new InputFilter[2];
            // 12 matches the upper bound NameSubmitListener checks. This filter stays after it.
            filters[0] = new InputFilter.LengthFilter(12);
            filters[1] = this;
            activity.nameInput.setFilters(filters);
        }
        // Returning null keeps the source text exactly as typed.
        return null;
    }
}
