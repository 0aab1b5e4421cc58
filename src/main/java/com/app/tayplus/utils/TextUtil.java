/*
 * Collapses a TextView to a limited number of lines, adds a clickable toggle phrase, and expands
 * the text again when the phrase is tapped. makeTextViewResizable saves the full text in the
 * view's tag and waits for the next layout pass, when line positions are known. It then cuts the
 * text and passes it to buildReadMoreText, which makes the toggle phrase a red clickable span. A
 * tap restores the tagged text and calls makeTextViewResizable again in the opposite mode. That is
 * either expanded with "... Read Less" or collapsed to lengthLimit lines with "... Read More", and
 * collapsing also notifies the listener.
 */
package com.app.tayplus.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextUtil {

    public static void makeTextViewResizable(final TextView textView, final int maxLine, final int lengthLimit, final String toggleText, final boolean viewMore, final OnReadMoreListener listener) {

        // The tag is set only once, so later calls restore the full text from it even though the
        // view shows cut text. The tag must not be reused for anything else.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = textView.getViewTreeObserver();
                // Removing the listener first makes the cut run only once per call, even though
                // the setText calls below cause further layout passes.
                obs.removeGlobalOnLayoutListener(this);

                String text;
                int lineEndIndex;
                // maxLine 0 keeps only the first line.
                if (maxLine == 0) {
                    lineEndIndex = textView.getLayout().getLineEnd(0);
                    // Cuts back by the toggle length minus one so the toggle fits on the last kept
                    // line, but not past that line's start. With a line end of 40 and "... Read
                    // More" (13 chars), 28 chars are kept.
                    text = textView.getText().subSequence(0, Math.max(0, lineEndIndex - toggleText.length() + 1)) + " " + toggleText;

                    // The plain cut text is set first and then read back, so buildReadMoreText
                    // spans the exact string the view shows.
                    textView.setText(text);
                    // ClickableSpan only receives taps when a LinkMovementMethod is installed.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            buildReadMoreText(lengthLimit, textView.getText().toString(), textView, toggleText,
                                    viewMore, listener), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && textView.getLineCount() >= maxLine) {
                    lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                    text = textView.getText().subSequence(0, Math.max(textView.getLayout().getLineStart(maxLine - 1), lineEndIndex - toggleText.length() + 1)) + " " + toggleText;

                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            buildReadMoreText(lengthLimit, textView.getText().toString(), textView, toggleText,
                                    viewMore, listener), TextView.BufferType.SPANNABLE);
                } else {
                    // Runs for a negative maxLine, such as the -5 used when expanding, or when the
                    // text has fewer lines than maxLine. The whole text is kept and the toggle is
                    // added after it, so short text still gets a toggle.
                    lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    text = textView.getText().subSequence(0, lineEndIndex) + " " + toggleText;

                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            buildReadMoreText(lengthLimit, textView.getText().toString(), textView, toggleText,
                                    viewMore, listener), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    private static SpannableStringBuilder buildReadMoreText(int lengthLimit, String text, TextView textView, String toggleText, boolean viewMore, OnReadMoreListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span goes on the first occurrence of the phrase. If the body text already contains
        // the phrase earlier, that earlier occurrence becomes the link.
        if (text.contains(toggleText)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // viewMore is true while the text is collapsed. A tap then expands it by
                    // passing -5, which reaches the keep-everything branch.
                    if (viewMore) {
                        // Setting the view's own layout params requests a new layout, and the
                        // newly added global layout listener waits for it.
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        makeTextViewResizable(textView, -5, lengthLimit, "... Read Less", false, listener);
                    } else {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        // lengthLimit is passed as the line count, so it sets how many lines the
                        // collapsed view keeps.
                        makeTextViewResizable(textView, lengthLimit, lengthLimit, "... Read More", true, listener);
                        if (listener != null) {
                            listener.onReadLess(true);
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#Ed2148"));
                    ds.setUnderlineText(false);
                }
            };
            // Flags 0 fall back to the span's default exclusive-exclusive behaviour.
            ssb.setSpan(clickableSpan, text.indexOf(toggleText), text.indexOf(toggleText) + toggleText.length(), 0);
        }

        return ssb;
    }

    public interface OnReadMoreListener {
        void onReadLess(boolean isLess);
    }

}
