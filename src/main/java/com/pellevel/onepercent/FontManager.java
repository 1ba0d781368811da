/*
 * Loads two typefaces from the app's font assets on the first call and caches them in a static
 * array indexed by FontType ordinal; each later call returns the cached entry at pos.
 */
package com.pellevel.onepercent;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontManager {
    public enum FontType {
        FZLanTingHei,
        IMPACT,
        /**
         * End is a count sentinel rather than a font: its ordinal, 2, sizes the array, so valid
         * positions are 0 and 1.
         */
        End
    }

    private static Typeface[] mFace;

    public static Typeface getTypeFace (Context context, int pos) {
        if (mFace == null) {
            int posCount = FontType.End.ordinal();
            mFace = new Typeface[posCount];
            AssetManager asset = context.getAssets();
            mFace[FontType.FZLanTingHei.ordinal()] = Typeface.createFromAsset(asset, "fonts/FZLanTingHei.TTF");
            mFace[FontType.IMPACT.ordinal()] = Typeface.createFromAsset(asset, "fonts/IMPACT.TTF");
        }

        return mFace[pos];
    }
}
