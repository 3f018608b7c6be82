/*
 * Starts a builder with one piece; append then adds more pieces, and setColor spans the last one.
 */
package com.example.basemode.utils.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text piece by piece; setColor colours the piece appended last.
 */
public class ColorTextHelper {

    public static Builder from(String text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int lastStart;

        public Builder append(String piece) {
            // lastStart marks where this piece begins: from("ab").append("cd") sets it to 2, so
            // setColor then covers positions 2 to 4.
            lastStart = text.length();
            text.append(piece);
            return this;
        }

        public Builder setColor(int color) {
            // The exclusive flags keep text appended later from taking on this colour.
            text.setSpan(new ForegroundColorSpan(color), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence create() {
            return text;
        }
    }
}
