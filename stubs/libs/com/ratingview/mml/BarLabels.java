// Stand-in for the rating-reviews library's BarLabels: label sets for the bars, top bar first.
package com.ratingview.mml;

public class BarLabels {
    public static final String[] STYPE3 = {"5", "4", "3", "2", "1"};
}
