/*
 * Cycles through a string array in a TextSwitcher, each new TextView made by makeView and moved by
 * a 300 ms slide upward. A single Runnable drives the loop: it advances the index, then reposts
 * itself after stillTime. setTextStillTime, onAttachedToWindow and onDetachedFromWindow start or
 * stop it, and each start first removes any pending post, so at most one copy is queued.
 */
package com.lormetia.zhaohuan.shop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * One-line ticker: shows the strings given to setResources in turn, each for the time given to
 * setTextStillTime, sliding the next one in from below.
 */
public class TextSwitchView extends TextSwitcher implements TextSwitcher.ViewFactory {

    private String[] resources;
    /**
     * Starts at -1 so the first advance lands on index 0.
     */
    private int index = -1;
    private long stillTime;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNextText();
            postDelayed(this, stillTime);
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // New text enters from one full height below (1f) to its place, and old text leaves to one
        // height above (-1f), both measured against the view's own size.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /** Shows the first string at once; the others follow once a still time is set. */
    public void setResources(String[] res) {
        resources = res;
        index = -1;
        showNextText();
    }

    public void setTextStillTime(long time) {
        stillTime = time;
        // Removing first means a time of 0 or less stops the rotation while the current text
        // stays.
        removeCallbacks(next);
        if (time > 0) {
            postDelayed(next, time);
        }
    }

    private void showNextText() {
        if (resources == null || resources.length == 0) {
            return;
        }
        // Wraps around: with three strings the index runs 0, 1, 2, 0.
        index = (index + 1) % resources.length;
        setText(resources[index]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop with the last set time when the view is attached again.
        setTextStillTime(stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
