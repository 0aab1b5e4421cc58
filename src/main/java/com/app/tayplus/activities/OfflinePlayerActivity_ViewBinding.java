/*
 * Connects OfflinePlayerActivity's annotated fields and click methods to its views. The
 * constructor looks up each id in the given root, checks and casts the view, and stores it in the
 * activity. It wires the repeat, audio and back views to onTapRepeat, onTapAudioOnOff and
 * onTapBack through debouncing listeners. unbind undoes all of this exactly once, nulling the
 * activity's view fields and removing the listeners.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class OfflinePlayerActivity_ViewBinding implements Unbinder {
    private OfflinePlayerActivity target;
    /**
     * Clickable views are kept here only so unbind can remove their listeners.
     */
    private View repeatView;
    private View audioView;
    private View backView;

    @UiThread
    public OfflinePlayerActivity_ViewBinding(OfflinePlayerActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflinePlayerActivity_ViewBinding(final OfflinePlayerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws, and the error names the field in the given
        // description.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onTapRepeat'");
        target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        repeatView = view;
        // The debouncing listener drops further clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapRepeat();
            }
        });
        target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seekbar, "field 'volumeSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onTapAudioOnOff'");
        target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapAudioOnOff();
            }
        });
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSettings'", ImageView.class);
        target.ivSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'ivSubTitle'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back view is not stored on the activity; it only carries the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflinePlayerActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field nulling that follows, so the binding no longer refers
        // to the activity.
        this.target = null;

        target.playerView = null;
        target.progressBar = null;
        target.ivRepeat = null;
        target.volumeSeekBar = null;
        target.ivAudio = null;
        target.ivShare = null;
        target.ivSettings = null;
        target.ivSubTitle = null;
        target.tvTitle = null;

        repeatView.setOnClickListener(null);
        repeatView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
