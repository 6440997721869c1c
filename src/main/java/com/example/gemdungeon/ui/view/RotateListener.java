package com.example.gemdungeon.ui.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks of {@link WheelSurfView}.
 */
public interface RotateListener {

    /** 点击中间的 go 按钮；转盘不会自己开始转，由调用方决定何时 startRotate */
    void rotateBefore(ImageView goImg);

    /** 转动中，每一帧回调 */
    void rotating(ValueAnimator valueAnimator);

    /** 转动结束，position 为停下的扇区下标，des 为该扇区文字（没有时为 ""） */
    void rotateEnd(int position, String des);
}
