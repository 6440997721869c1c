/*
 * A square custom view stacking three children: a full-size ring image, a smaller WheelPanView
 * that draws sectors, labels and icons, and a centred go image. Callers build a Config with
 * Builder and pass it to setConfig, which loads both images and hands the same Config to the pan.
 * A click on the go image only calls rotateBefore; the caller then picks a sector and calls
 * startRotate. startRotate animates the pan's rotation with one ValueAnimator, held in mAnimator,
 * reporting each frame to rotating and, unless cancelled, the final sector to rotateEnd.
 */
package com.example.gemdungeon.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 幸运大转盘：底层环形图 mHuanImgRes，中间绘制扇区的转盘 (WheelPanView)，最上层 go 按钮 mGoImgRes。
 * 转角为 0 时扇区 0 的中线在正上方指针下，扇区按顺时针排列。
 */
public class WheelSurfView extends FrameLayout {

    /** 转盘直径、go 按钮宽度占整个 view 边长的比例 */
    private static final float PAN_RATIO = 0.82f;
    private static final float GO_RATIO = 0.28f;
    /** 每圈时长 = mVarTime * 此系数 (ms) */
    private static final int MS_PER_VAR_TIME = 8;

    private final WheelPanView mPanView;
    private final ImageView mHuanImg;
    private final ImageView mGoImg;

    /**
     * The default Config has typeNum 0, so startRotate returns at once and onDraw draws nothing
     * until setConfig supplies a sector count.
     */
    private Config mConfig = new Builder().build();
    private RotateListener mRotateListener;
    /**
     * Non-null only while an animation started by startRotate is alive; onAnimationEnd sets it
     * back to null, and isRotating reads it.
     */
    private ValueAnimator mAnimator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHuanImg = new ImageView(context);
        mHuanImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Children draw in the order they are added, so the ring lies below the pan and the go
        // image lies on top.
        addView(mHuanImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mPanView = new WheelPanView(context);
        // Width and height start at 0 and are set in onMeasure from PAN_RATIO.
        addView(mPanView, new LayoutParams(0, 0, Gravity.CENTER));

        mGoImg = new ImageView(context);
        mGoImg.setAdjustViewBounds(true);
        mGoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The click does not check isRotating, so clicks during a spin still reach rotateBefore;
        // startRotate itself ignores calls while spinning.
        mGoImg.setOnClickListener(v -> {
            if (mRotateListener != null) {
                mRotateListener.rotateBefore(mGoImg);
            }
        });
        // Width is set in onMeasure from GO_RATIO; adjustViewBounds with a WRAP_CONTENT height
        // keeps the image's aspect ratio.
        addView(mGoImg, new LayoutParams(0, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRotateListener(RotateListener rotateListener) {
        mRotateListener = rotateListener;
    }

    /** 应用配置并重绘 */
    public void setConfig(Config config) {
        // A null config falls back to the defaults, so startRotate can read mConfig.typeNum
        // without a null check.
        mConfig = config != null ? config : new Builder().build();
        // Resource id 0 means no image, and the old drawable is cleared rather than kept.
        if (mConfig.huanImgRes != 0) {
            mHuanImg.setImageResource(mConfig.huanImgRes);
        } else {
            mHuanImg.setImageDrawable(null);
        }
        if (mConfig.goImgRes != 0) {
            mGoImg.setImageResource(mConfig.goImgRes);
        } else {
            mGoImg.setImageDrawable(null);
        }
        // The pan keeps this same Config object and invalidates itself to redraw.
        mPanView.setConfig(mConfig);
    }

    public Config getConfig() {
        return mConfig;
    }

    public ImageView getGoImg() {
        return mGoImg;
    }

    public boolean isRotating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * 转到扇区 position（0 起）。至少顺时针转 mMinTimes 圈，减速停在该扇区中线；转动中再调用无效。
     */
    public void startRotate(int position) {
        final int typeNum = mConfig.typeNum;
        // Calls are ignored while spinning and for out-of-range sectors; with typeNum 0, every
        // position is rejected.
        if (isRotating() || position < 0 || position >= typeNum) {
            return;
        }
        // Reduces the accumulated angle modulo 360 and writes it back, so rotation does not grow
        // without bound over repeated spins while the sector under the pointer stays the same.
        float current = mPanView.getRotation() % 360f;
        mPanView.setRotation(current);
        float target = targetRotation(current, position, typeNum, mConfig.minTimes);
        // Example with 8 sectors, current 0, minTimes 3 and position 2: the target is 1080 + 270 =
        // 1350, turns is 3.75, and with varTime 75 the duration is 3.75 * 75 * 8 = 2250 ms.
        float turns = (target - current) / 360f;
        // Math.max keeps a varTime of 0 or less from giving a zero or negative duration.
        long duration = (long) (turns * Math.max(mConfig.varTime, 1) * MS_PER_VAR_TIME);

        // The label is read once, from the config in use at start, so a setConfig during the spin
        // does not change what rotateEnd reports.
        final String des = mConfig.deses != null && position < mConfig.deses.length
                && mConfig.deses[position] != null ? mConfig.deses[position] : "";
        final ValueAnimator animator = ValueAnimator.ofFloat(current, target);
        animator.setDuration(duration);
        // A factor of 2 makes the slowdown stronger than the default of 1, so the pan coasts into
        // the target sector.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> {
            mPanView.setRotation((float) animation.getAnimatedValue());
            if (mRotateListener != null) {
                mRotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() is followed by onAnimationEnd, and this per-animator flag stops rotateEnd
            // from firing for an interrupted spin, such as one cut off by detaching.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so a startRotate called from inside rotateEnd is not blocked by
                // this finished animator.
                mAnimator = null;
                if (!cancelled && mRotateListener != null) {
                    mRotateListener.rotateEnd(position, des);
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /**
     * 目标转角：不小于 current + minTimes * 360，且扇区 position 的中线正对顶部指针。
     * 扇区 i 中线在转角 r 时位于顶部顺时针 i * 360 / typeNum + r 度处，故 r ≡ -i * 360 / typeNum (mod 360)。
     */
    static float targetRotation(float current, int position, int typeNum, int minTimes) {
        // Callers must pass typeNum > 0; startRotate ensures this, because no position passes its
        // range check otherwise.
        float sweep = 360f / typeNum;
        // The double modulo maps a negative angle into [0, 360); for example, with 8 sectors,
        // position 2 gives -90, which becomes 270.
        float stop = ((-position * sweep) % 360f + 360f) % 360f;
        // A negative minTimes counts as 0.
        float least = current + Math.max(minTimes, 0) * 360f;
        // This is the smallest extra turn in [0, 360) that lands on stop. If least is already
        // aligned, delta is 0 and the spin is exactly minTimes turns.
        float delta = ((stop - least) % 360f + 360f) % 360f;
        return least + delta;
    }

    /** 返回新图片列表：第 i 张旋转 i * 360 / n 度，使其沿所在扇区的半径方向竖立；null 保持 null */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        // Null input gives an empty list, not null.
        if (source == null) {
            return new ArrayList<>();
        }
        int n = source.size();
        List<Bitmap> result = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = source.get(i);
            if (bitmap == null) {
                result.add(null);
                continue;
            }
            // Example with 6 icons: the angles are 0, 60, 120, 180, 240 and 300.
            float degrees = i * 360f / n;
            // Only i = 0 reaches this branch. It still gets a mutable copy, so each entry in the
            // result is a new bitmap rather than the source.
            if (degrees % 360f == 0f) {
                // getConfig can return null for some bitmap formats, and ARGB_8888 is used in that
                // case.
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                result.add(bitmap.copy(config, true));
            } else {
                Matrix matrix = new Matrix();
                matrix.setRotate(degrees);
                // filter true smooths the rotated pixels. For angles other than multiples of 90
                // the output is larger than the source, because it holds the rotated bounds.
                result.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // 300 dp, used on any axis where the parent gives no size bound.
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) w = fallback;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) h = fallback;
        // Taking the smaller side keeps the view square; for example, 1080 x 1500 gives size 1080,
        // a pan of 885 px and a go image 302 px wide.
        int size = Math.min(w, h);
        // 正方形：转盘、go 按钮按边长比例定尺寸，居中
        LayoutParams panLp = (LayoutParams) mPanView.getLayoutParams();
        // Layout params are changed in place before super.onMeasure, so FrameLayout measures the
        // children at these sizes in this same pass.
        panLp.width = panLp.height = (int) (size * PAN_RATIO);
        ((LayoutParams) mGoImg.getLayoutParams()).width = (int) (size * GO_RATIO);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // Both dimensions are forced to EXACTLY size, even if the parent allowed more on one side.
        super.onMeasure(spec, spec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling ends the spin without a rotateEnd call, and onAnimationEnd then clears
        // mAnimator.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** 绘制扇区、文字和图标的转盘，整体通过 setRotation 转动 */
    static class WheelPanView extends View {

        private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * mOval and mIconRect are reused on every draw instead of being allocated inside onDraw.
         */
        private final RectF mOval = new RectF();
        private final RectF mIconRect = new RectF();
        private Config mConfig;

        WheelPanView(Context context) {
            super(context);
            mSectorPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setFakeBoldText(true);
        }

        void setConfig(Config config) {
            mConfig = config;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn for a config whose typeNum is 0.
            if (mConfig == null || mConfig.typeNum <= 0) {
                return;
            }
            int n = mConfig.typeNum;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // onMeasure makes the pan square, but taking the minimum keeps the circle inside the
            // view if it is not.
            float radius = Math.min(cx, cy);
            if (radius <= 0) {
                return;
            }
            float sweep = 360f / n;
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

            // 扇区：第 i 个的中线在顶部顺时针 i * sweep 度（画布 0 度为 3 点钟方向）
            for (int i = 0; i < n; i++) {
                Integer[] colors = mConfig.colors;
                // Colors repeat in a cycle when there are fewer colors than sectors; for example,
                // 2 colors over 6 sectors alternate. A null entry or a missing array falls back to
                // alternating white and light gray.
                Integer color = colors != null && colors.length > 0 ? colors[i % colors.length] : null;
                mSectorPaint.setColor(color != null ? color : (i % 2 == 0 ? Color.WHITE : Color.LTGRAY));
                // Canvas angle 0 points to 3 o'clock, so -90 points up and -sweep/2 centres sector
                // 0 under the pointer; with 8 sectors, sector 0 spans -112.5 to -67.5.
                canvas.drawArc(mOval, -90f - sweep / 2f + i * sweep, sweep, true, mSectorPaint);
            }

            // 文字：靠近外圈，沿半径方向竖立
            mTextPaint.setColor(mConfig.textColor);
            float textRadius = radius * 0.80f;
            // This is the sector's chord at textRadius, reduced by 15%, so labels fit inside their
            // sector; with 6 sectors the chord equals textRadius, giving 0.68 * radius.
            float maxTextWidth = (float) (2 * textRadius * Math.sin(Math.toRadians(sweep / 2f))) * 0.85f;
            for (int i = 0; i < n; i++) {
                String des = mConfig.deses != null && i < mConfig.deses.length ? mConfig.deses[i] : null;
                if (des == null || des.isEmpty()) {
                    continue;
                }
                // The size is reset for each label, because the shrink below changes the shared
                // paint.
                mTextPaint.setTextSize(radius * 0.11f);
                float width = mTextPaint.measureText(des);
                if (width > maxTextWidth && width > 0) {
                    // Scales the size by the width ratio, since the measured width grows roughly
                    // in proportion to the text size.
                    mTextPaint.setTextSize(mTextPaint.getTextSize() * maxTextWidth / width);
                }
                canvas.save();
                // Rotating the canvas about the centre by the sector's angle lets the label be
                // drawn upright at the top and still land on that sector's centre line.
                canvas.rotate(i * sweep, cx, cy);
                canvas.drawText(des, cx, cy - textRadius, mTextPaint);
                canvas.restore();
            }

            // 图标：已由 rotateBitmaps 转好角度，等比缩放后放在扇区中线上
            List<Bitmap> icons = mConfig.icons;
            // The icon box is the smaller of 32% of the radius and the sector's chord at the icon
            // radius, so icons shrink as sectors get narrower.
            float iconBox = Math.min(radius * 0.32f,
                    (float) (2 * radius * 0.52f * Math.sin(Math.toRadians(sweep / 2f))));
            float iconRadius = radius * 0.52f;
            // Stops at whichever is shorter, typeNum or the icon list; extra icons are not drawn.
            for (int i = 0; i < n && icons != null && i < icons.size(); i++) {
                Bitmap icon = icons.get(i);
                if (icon == null || icon.getWidth() == 0 || icon.getHeight() == 0) {
                    continue;
                }
                // Fits the longer side to iconBox and keeps the aspect ratio.
                float scale = iconBox / Math.max(icon.getWidth(), icon.getHeight());
                float halfW = icon.getWidth() * scale / 2f;
                float halfH = icon.getHeight() * scale / 2f;
                double angle = Math.toRadians(i * sweep);
                // The angle is measured clockwise from the top, matching the sector layout; i = 0
                // lands straight above the centre.
                float ix = cx + (float) (iconRadius * Math.sin(angle));
                float iy = cy - (float) (iconRadius * Math.cos(angle));
                mIconRect.set(ix - halfW, iy - halfH, ix + halfW, iy + halfH);
                canvas.drawBitmap(icon, null, mIconRect, mIconPaint);
            }
        }
    }

    /** 转盘配置，由 {@link Builder#build()} 生成 */
    public static final class Config {
        final Integer[] colors;
        final String[] deses;
        final int textColor;
        final List<Bitmap> icons;
        final int huanImgRes;
        final int goImgRes;
        final int minTimes;
        final int varTime;
        /** 1 = 按颜色/文字/图标绘制扇区（目前唯一的类型） */
        final int type;
        /**
         * Sector count, used by both startRotate and onDraw. Drawing does not need colors, deses
         * or icons to have this many entries.
         */
        final int typeNum;

        private Config(Builder b) {
            colors = b.mColors;
            deses = b.mDeses;
            textColor = b.mTextColor;
            // Icons are copied into an unmodifiable list, so later changes to the Builder's list
            // do not reach a built Config. The bitmaps themselves are shared, and colors and deses
            // keep the caller's arrays.
            icons = b.mIcons != null ? Collections.unmodifiableList(new ArrayList<>(b.mIcons)) : null;
            huanImgRes = b.mHuanImgRes;
            goImgRes = b.mGoImgRes;
            minTimes = b.mMinTimes;
            varTime = b.mVarTime;
            type = b.mType;
            typeNum = b.mTypeNum;
        }
    }

    public static class Builder {
        private Integer[] mColors;
        private String[] mDeses;
        private int mTextColor = Color.BLACK;
        private List<Bitmap> mIcons;
        private int mHuanImgRes;
        private int mGoImgRes;
        /**
         * The default is 3 whole turns before landing.
         */
        private int mMinTimes = 3;
        /**
         * The default of 75 gives 75 * 8 = 600 ms per turn.
         */
        private int mVarTime = 75;
        private int mType = 1;
        /**
         * Defaults to 0, which turns off both drawing and spinning until it is set.
         */
        private int mTypeNum;

        public Builder setmColors(Integer[] mColors) {
            this.mColors = mColors;
            return this;
        }

        public Builder setmDeses(String[] mDeses) {
            this.mDeses = mDeses;
            return this;
        }

        public Builder setmTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
            return this;
        }

        public Builder setmIcons(List<Bitmap> mIcons) {
            this.mIcons = mIcons;
            return this;
        }

        public Builder setmHuanImgRes(int mHuanImgRes) {
            this.mHuanImgRes = mHuanImgRes;
            return this;
        }

        public Builder setmGoImgRes(int mGoImgRes) {
            this.mGoImgRes = mGoImgRes;
            return this;
        }

        public Builder setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        public Builder setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        /**
         * Each call makes a new Config, so a Builder can be reused after build.
         */
        public Config build() {
            return new Config(this);
        }
    }
}
