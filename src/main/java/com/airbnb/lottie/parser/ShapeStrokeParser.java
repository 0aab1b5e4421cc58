/*
 * Reads one stroke object of a Lottie shape from the JSON stream and builds a ShapeStroke from it.
 * The caller has already entered the object; parse walks its keys and maps each one to a case
 * through the key's index in NAMES. Plain values are read directly and animated ones through
 * AnimatableValueParser. The dash array is read entry by entry with DASH_PATTERN_NAMES into an
 * offset and a list of lengths. The composition is the only shared state: a dash or gap entry
 * marks it as having a dash pattern.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state; every value of a stroke lives in locals of parse, so calls for
 * different strokes share nothing but the composition.
 */
class ShapeStrokeParser {
    /**
     * Entry positions must match the inner switch cases: 0 is the entry type and 1 is its value.
     */
    private static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("n", "v");
    /**
     * Key order must match the outer switch cases, so "nm" is 0 through "d" as 8. Reordering these
     * keys remaps every field.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");

    /**
     * Reads one stroke object. Any field missing from the JSON keeps the default given below.
     */
    static ShapeStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
        // Keys absent from the JSON leave these null, and they reach ShapeStroke as null; opacity
        // alone gets a fallback once the object ends.
        String name = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        ShapeStroke.LineCapType lineCapType = null;
        AnimatableFloatValue width = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        AnimatableFloatValue offset = null;
        // Starts as an empty list, never null, so a stroke without "d" passes an empty dash list.
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
        boolean hidden = false;
        // Stays 0 when "ml" is absent.
        float miterLimit = 0.0f;
        while (reader.hasNext()) {
            // selectName gives the key's position in NAMES, so case 3 is "o" and case 8 is "d";
            // keys not listed fall to default.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    width = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 4:
                    // The JSON codes are 1-based, so 1 maps to the first enum constant. A code of
                    // 0, or one above the constant count, throws ArrayIndexOutOfBoundsException.
                    lineCapType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    // Same 1-based mapping as the cap code: 1 selects the first LineJoinType
                    // constant, 2 the second.
                    lineJoinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    // The number is read as a double and narrowed to the float that ShapeStroke
                    // takes.
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                case 8:
                    // Entries are read in array order, so the lengths keep the order in which they
                    // were written.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        // Reset for every entry, so nothing carries over from the previous one; an
                        // entry without "v" passes null on.
                        AnimatableFloatValue dashValue = null;
                        String dashPatternType = null;
                        while (reader.hasNext()) {
                            switch (reader.selectName(DASH_PATTERN_NAMES)) {
                                case 0:
                                    dashPatternType = reader.nextString();
                                    break;
                                case 1:
                                    dashValue = AnimatableValueParser.parseFloat(reader, composition);
                                    break;
                                default:
                                    // Unknown keys inside a dash entry lose both their name and
                                    // their value, so the loop stays aligned.
                                    reader.skipName();
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // The entry's type then decides where its value goes; an entry without "n"
                        // leaves the type null, and a switch on a null String throws
                        // NullPointerException.
                        reader.endObject();
                        // "o" is the dash offset, "d" and "g" are dash and gap lengths
                        switch (dashPatternType) {
                            case "o":
                                // With several "o" entries, the last one read wins.
                                offset = dashValue;
                                break;
                            case "d":
                            case "g":
                                // Only dash and gap entries set this flag; an offset alone does
                                // not.
                                composition.setHasDashPattern(true);
                                lineDashPattern.add(dashValue);
                                break;
                            default:
                                break;
                        }
                    }
                    reader.endArray();
                    // A single length is repeated so dash and gap are equal. For example, [5]
                    // becomes [5, 5].
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                        break;
                    } else {
                        // Empty lists and lists of two or more lengths stay as read; for example
                        // [4, 2, 1] keeps its three lengths.
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Without "o", opacity is a constant keyframe of 100.
        return new ShapeStroke(name, offset, lineDashPattern, color, opacity == null ? new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100))) : opacity, width, lineCapType, lineJoinType, miterLimit, hidden);
    }
}
