/*
 * Plays a looping rotation animation on the arrow image as soon as the screen opens.
 */
package com.lormetia.zhaohuan.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lormetia.zhaohuan.R;

public class LuckyWheelActivity extends BaseActivity {

    ImageView mArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);
        mArrow = findViewById(R.id.arrow);
        final Animation an = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
        final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_45);
        // All three listener callbacks are empty, so the animation drives nothing else.
        an.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationStart(Animation animation) {

            }
            public void onAnimationEnd(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Keeps the arrow at its final rotation when the animation ends instead of snapping it
        // back.
        an.setFillAfter(true);
        mArrow.startAnimation(an);
    }
}
