/*
 * View pager whose height follows the natural height of the current page, animating between
 * heights when that height changes. onMeasure asks the MyPagerAdapter item for the current page's
 * view and measures it with an unconstrained height. It then either measures itself at that height
 * directly or starts a 100ms animation that rewrites the layout height frame by frame. While that
 * animation runs, the animating flag makes onMeasure skip this work, so the layout passes the
 * animation requests fall through to the plain measure.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.activities.MyPagerAdapter;

public class EnhancedWrapContentViewPager extends ViewPager {
    /**
     * True from the moment a height animation is started until its end callback; read only in
     * onMeasure.
     */
    private Boolean animating = false;

    public EnhancedWrapContentViewPager(Context context) {
        super(context);
    }

    public EnhancedWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides onMeasure to make the height of this viewpager match its currently visible child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure pass lays out the pages so the current page view can exist before it
        // is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!animating && (this.getAdapter() != null)) {
            // The adapter must be a MyPagerAdapter; any other adapter type fails this cast.
            MyPagerAdapter adapter = ((MyPagerAdapter) this.getAdapter());
            View view = adapter.getItem(this.getCurrentItem()).getView();
            int pageHeight = 0;

            // If the page's view is not created yet, pageHeight stays 0.
            if (view != null) {
                // Same width constraint as the pager but an unspecified height, so the page
                // reports its full content height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = view.getMeasuredHeight();
                if (pageHeight < this.getMinimumHeight()) {
                    pageHeight = this.getMinimumHeight();
                }
            }

            int newHeight = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);

            // Full measure specs are compared, mode included, so an incoming spec with a different
            // mode also counts as a change. A layout height of 0 takes the direct path.
            if ((this.getLayoutParams().height != 0) && (heightMeasureSpec != newHeight)) {
                // Not the first pass and height changed - animate to new height.
                final int targetHeight = pageHeight;
                final int currentHeight = this.getLayoutParams().height;
                final int heightChange = targetHeight - currentHeight;

                Animation heightAnimation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // At the end the height is set to the exact target, since the truncated
                        // steps may stop short. Example: animating from 300 to 500, time 0.5 gives
                        // 300 + 100 = 400.
                        if (interpolatedTime >= 1) {
                            EnhancedWrapContentViewPager.this.getLayoutParams().height = targetHeight;
                        } else {
                            int stepHeight = (int) (heightChange * interpolatedTime);

                            EnhancedWrapContentViewPager.this.getLayoutParams().height = currentHeight + stepHeight;
                        }

                        // Each frame changes layout params, which take effect only after a new
                        // layout pass.
                        EnhancedWrapContentViewPager.this.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                heightAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        EnhancedWrapContentViewPager.this.animating = false;
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        EnhancedWrapContentViewPager.this.animating = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                heightAnimation.setDuration(100);
                this.startAnimation(heightAnimation);

                // Set here as well as in onAnimationStart, because the animation begins on a later
                // draw and the measure passes in between must not start another one.
                this.animating = true;
            } else {
                // First pass or unchanged height - just set the new height.
                heightMeasureSpec = newHeight;
            }
        }

        // Second measure uses the page height spec on the direct path, or the original spec while
        // animating.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
