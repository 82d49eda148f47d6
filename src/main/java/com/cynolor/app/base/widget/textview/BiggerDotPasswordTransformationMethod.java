package com.cynolor.app.base.widget.textview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password masking with a large dot instead of the small default bullet.
 */
public class BiggerDotPasswordTransformationMethod extends PasswordTransformationMethod {

    private static final char DOT = '\u25CF';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DotCharSequence(super.getTransformation(source, view));
    }

    private static class DotCharSequence implements CharSequence {
        private final CharSequence masked;

        DotCharSequence(CharSequence masked) {
            this.masked = masked;
        }

        @Override
        public int length() {
            return masked.length();
        }

        @Override
        public char charAt(int index) {
            // The default method shows the last typed character briefly; every other masked
            // character becomes the big dot.
            char c = masked.charAt(index);
            return c == '\u2022' ? DOT : c;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                sb.append(charAt(i));
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
