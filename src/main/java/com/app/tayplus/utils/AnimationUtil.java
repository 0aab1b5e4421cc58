/*
 * Loads the shake animation resource, sets each run to 300 ms with 3 repeats (four runs in all),
 * and attaches it to the target view.
 */
package com.app.tayplus.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.tayplus.R;

public class AnimationUtil {

    public static void shakeAnimation(View target, Context context){

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        animation.setDuration(300);
        animation.setRepeatCount(3);
        target.setAnimation(animation);
    }
}
