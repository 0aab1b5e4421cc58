/*
 * Applies one bundled font, loaded once from assets, to menus, progress dialogs, snackbar text,
 * tab labels and text views. Text-based calls build a SpannableString wrapped in a
 * CustomTypefaceSpan over the whole text, while view-level calls set the Typeface directly. The
 * shared typeface is built during class initialization, so TayPlusApp's context must be available
 * before any method here runs.
 */
package com.app.tayplus.utils;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.tayplus.TayPlusApp;
import com.google.android.material.tabs.TabLayout;

public class FontUtils {
    /**
     * Created once and shared by every method, so no call reloads the asset.
     */
    private static Typeface typeface = Typeface.createFromAsset(TayPlusApp.getContext().getAssets(),
            "fonts/" + "pyidaungsu_regular.ttf");

    private static void applyTypefaceToMenuItem(MenuItem item) {
        SpannableString spanBuilder = new SpannableString(item.getTitle());
        spanBuilder.setSpan(
                new CustomTypefaceSpan("", typeface),
                0,
                spanBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        item.setTitle(spanBuilder);
    }

    /**
     * Styles each submenu's items before the item itself. Only one level of nesting is walked.
     */
    public static void applyMMFontToMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyTypefaceToMenuItem(subMenuItem);
                }
            }

// the inner loop has ended at this point.
            applyTypefaceToMenuItem(item);
        }
    }

    public static void applyMMFontToProgressDialog(ProgressDialog progressDialog, String title) {
        SpannableString spanBuilder = new SpannableString(title);
        spanBuilder.setSpan(
                new CustomTypefaceSpan("", typeface),
                0,
                title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        progressDialog.setMessage(spanBuilder);
    }

    /**
     * Returns the styled text instead of setting it, leaving the caller to place it, for example
     * as a message.
     */
    public static SpannableString applyMMFontToSnackbar(String title) {
        SpannableString spanBuilder = new SpannableString(title);
        spanBuilder.setSpan(
                new CustomTypefaceSpan("", typeface),
                0,
                title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );

        return spanBuilder;
    }

    /**
     * Assumes the TabLayout's first child is the tab strip and that each tab is a ViewGroup; any
     * other layout fails the casts. Only AppCompatTextView labels are restyled, and all-caps is
     * turned off on them.
     */
    public static void changeTabsFont(TabLayout tab_layout) {
        Log.e("tay_plus", "In change tab font");
        ViewGroup vg = (ViewGroup) tab_layout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        Log.e("tay_plus", "Tab count--->" + tabsCount);
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof AppCompatTextView) {
                    Log.e("tay_plus", "In font");
                    ((AppCompatTextView) tabViewChild).setTypeface(typeface);
                    ((AppCompatTextView) tabViewChild).setAllCaps(false);
                }
            }
        }
    }

    /**
     * Walks the tabs the same way as changeTabsFont, but matches any TextView and leaves the caps
     * setting as it is.
     */
    public static void mmFontTabs(TabLayout tab_layout) {
        ViewGroup vg = (ViewGroup) tab_layout.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();

            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Sets the view typeface and also spans the current text, so call it after the text is set. A
     * later setText replaces the span.
     */
    public static void setMMFont(TextView tv) {
        tv.setTypeface(typeface);
        SpannableString spanBuilder = new SpannableString(tv.getText());
        spanBuilder.setSpan(
                new CustomTypefaceSpan("", typeface),
                0,
                spanBuilder.length(),
                0
        );
        tv.setText(spanBuilder);
    }
}
