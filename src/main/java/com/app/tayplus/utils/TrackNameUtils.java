package com.app.tayplus.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public class TrackNameUtils {

    public static long getBitrate(Format format) {
        // An unknown bitrate counts as 0.
        return format.bitrate == Format.NO_VALUE ? 0 : format.bitrate;
    }

    private static String audioChannelsAndRate(Format format) {
        if (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) {
            return "";
        }
        // For example, "2ch, 48000Hz". If either value is unknown, both are left out.
        return format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String bitrateString(Format format) {
        // 1500000 gives "1.50Mbit". Locale.US keeps a dot as the decimal separator.
        return format.bitrate == Format.NO_VALUE
                ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    public static String buildSubtitle(Format subtitle) {
        // Non-application types such as text/vtt give "Off" even when a language is set. So does
        // an empty or "und" language.
        String result = subtitle.sampleMimeType != null && subtitle.sampleMimeType.startsWith(MimeTypes.BASE_TYPE_APPLICATION + "/") ? language(subtitle) : "";

        return result.length() == 0 ? "Off" : result;
    }

    @NonNull
    public static String buildTrackName(Format format) {
        // Audio with language "en", 2 channels, 48000 Hz, unknown bitrate, id "1" and MIME type
        // audio/mp4a-latm gives "en, 2ch, 48000Hz, id:1, audio/mp4a-latm". Video with an unknown
        // width gives an empty result, so "unknown" is returned.
        String result = MimeTypes.isVideo(format.sampleMimeType) ? resolution(format) :
                MimeTypes.isAudio(format.sampleMimeType) ?
                        joinNonEmpty(
                                joinNonEmpty(
                                        joinNonEmpty(
                                                joinNonEmpty(
                                                        language(format), audioChannelsAndRate(format)),
                                                bitrateString(format)),
                                        formatId(format)),
                                mimeType(format)) :
                        joinNonEmpty(
                                joinNonEmpty(
                                        joinNonEmpty(
                                                language(format),
                                                bitrateString(format)),
                                        formatId(format)),
                                mimeType(format));

        return result.length() == 0 ? "unknown" : result;
    }

    private static String language(Format format) {
        // "und" is the ISO 639 code for an undetermined language and is treated as absent.
        return !TextUtils.isEmpty(format.language) && !"und".equals(format.language) ? format.language : "";
    }

    private static String resolution(Format format) {
        // Both dimensions must be known, although only the height is shown.
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE ? "" : format.height + "p";
    }

    private static String mimeType(Format format) {
        return format.sampleMimeType == null ? "" : format.sampleMimeType;
    }

    private static String formatId(Format format) {
        return format.id == null ? "" : "id:" + format.id;
    }

    private static String joinNonEmpty(String str1, String str2) {
        String result;
        if (str1.length() == 0) {
            result = str2;
        } else {
            // ", " is added only when both parts are non-empty, so empty parts never leave stray
            // separators.
            result = str2.length() == 0 ? str1 : str1 + ", " + str2;
        }

        return result;
    }
}
