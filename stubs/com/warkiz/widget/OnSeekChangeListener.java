/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener (the indicatorseekbar library, which no
 * registry serves): the callbacks of IndicatorSeekBar.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
