/*
 * Converts dp values to pixels using the current display metrics, through a lazily created shared
 * instance.
 */
package com.app.tayplus.utils;

import android.content.Context;
import android.util.TypedValue;

import com.app.tayplus.TayPlusApp;

public class ScreenUtils {
    private static ScreenUtils instance;
    private Context context = TayPlusApp.getContext();

    private ScreenUtils()
    {}

    public static ScreenUtils getObjInstance()
    {
        if (instance == null)
        {
            instance = new ScreenUtils();
        }

        return instance;
    }

    /**
     * For example, 3 dp at density 1.5 gives 4.5, which the cast truncates to 4 px.
     */
    public int getPixelFromDPI(float value)
    {
        return (int) android.util.TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
