/*
 * Builds a track picker in code from the selector's current mapped track info. willHaveContent
 * lets a caller check first that some renderer has video, audio or text groups.
 * createForTrackSelector then sets the selector and dismiss listener on a new instance.
 * onCreateDialog adds a title and a TrackSelectionView for each qualifying renderer, keyed by
 * renderer index. OK passes those views to apply, which rebuilds the selector's parameters; Cancel
 * leaves them untouched.
 */
package com.app.tayplus.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.Collections;
import java.util.List;

/**
 * The player's video quality, audio and text tracks, one list each, built in code. OK applies the
 * choices to the track selector.
 */
public class TrackSelectionDialog extends DialogFragment {

    /**
     * Set by createForTrackSelector, not by the constructor. onCreateDialog reads it without a
     * null check, so instances must come from the factory.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * False when no tracks are mapped yet (null info), or when every renderer is of another type
     * or has no groups. For example, a player whose only renderer with groups is a metadata
     * renderer gives false.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (hasTracks(mappedTrackInfo, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * A renderer qualifies only when it has at least one track group and its type is video, audio
     * or text; both conditions must hold.
     */
    private static boolean hasTracks(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        int type = mappedTrackInfo.getRendererType(rendererIndex);
        return mappedTrackInfo.getTrackGroups(rendererIndex).length > 0
                && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    /**
     * hasTracks has already filtered the types, so anything other than video or audio reaching
     * here is text and gets the text title.
     */
    private static int getTitle(int trackType) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video;
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio;
        }
        return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // 16 dp converted to pixels; at a density of 2.0 this gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        SparseArray<TrackSelectionView> views = new SparseArray<>();
        // With null mapped info the loop adds nothing, and the dialog still shows with only OK and
        // Cancel.
        for (int i = 0; mappedTrackInfo != null && i < mappedTrackInfo.getRendererCount(); i++) {
            if (!hasTracks(mappedTrackInfo, i)) {
                continue;
            }
            TextView title = new TextView(context);
            title.setText(getTitle(mappedTrackInfo.getRendererType(i)));
            title.setPadding(padding, padding, padding, 0);
            content.addView(title);
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            // Only the override stored for this renderer's current group array is shown. With
            // none, the empty list makes the view start from the default selection.
            SelectionOverride override = parameters.getSelectionOverride(i, trackGroups);
            List<SelectionOverride> overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
            TrackSelectionView trackView = new TrackSelectionView(context);
            trackView.setShowDisableOption(true);
            trackView.setAllowAdaptiveSelections(true);
            // The view starts disabled if the renderer is disabled in the current parameters. No
            // comparator and no listener are passed, so choices are read back only when OK is
            // pressed.
            trackView.init(mappedTrackInfo, i, parameters.getRendererDisabled(i), overrides, null, null);
            content.addView(trackView);
            // Keyed by renderer index so that apply can address the same renderer in the
            // parameters.
            views.put(i, trackView);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        // The OK lambda captures this mappedTrackInfo, so apply uses the track groups that existed
        // when the dialog was built.
        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> apply(mappedTrackInfo, views))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * For each renderer shown, apply clears its old overrides, sets its disabled flag from the
     * view, then sets the view's first override if there is one. Renderers without a view are left
     * as they were. For example, picking one video quality in renderer 0 replaces only renderer
     * 0's override.
     */
    private void apply(MappedTrackInfo mappedTrackInfo, SparseArray<TrackSelectionView> views) {
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int k = 0; k < views.size(); k++) {
            int rendererIndex = views.keyAt(k);
            TrackSelectionView trackView = views.valueAt(k);
            builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, trackView.getIsDisabled());
            List<SelectionOverride> overrides = trackView.getOverrides();
            if (!overrides.isEmpty()) {
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), overrides.get(0));
            }
        }
        // All the renderer changes reach the selector in a single setParameters call.
        trackSelector.setParameters(builder);
    }

    /**
     * Runs on every dismissal, whether by OK, Cancel or a tap outside, after the fragment's own
     * handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
