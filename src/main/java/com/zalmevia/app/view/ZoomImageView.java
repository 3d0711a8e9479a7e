/*
 * Shows an image through a single Matrix so it can be fitted, pinch-zoomed, double-tap zoomed,
 * dragged and flung. After each setImageDrawable, the next global layout fits the image and fixes
 * the scale limits that every gesture checks. Touches go to onTouch, which first offers them to a
 * GestureDetector for double taps and flings, and otherwise stops a running fling, feeds the
 * ScaleGestureDetector and drags the image. Each change is posted onto mScaleMatrix and applied
 * with setImageMatrix, while the two animations repost runnables every 16 ms, guarded by the
 * isInAutoRun and isInAutoFling flags.
 */
package com.zalmevia.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 主要实现：双击放大与缩小，手势放大与缩小，拖动
 */

public class ZoomImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener, ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {
    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GestureDetector mGestureDetector;
    /**
     * isOnce asks onAttachedToWindow to register the layout listener; isInAutoRun is set while a
     * double-tap zoom animates and isInAutoFling while a fling animates, so repeated gestures are
     * ignored until they clear.
     */
    private boolean isOnce, isInAutoFling, isInAutoRun;
    /**
     * All zero until onGlobalLayout fits the first drawable, then fixed multiples of the fitted
     * scale: minimum 0.8, middle 2 and maximum 4 times.
     */
    private float mInitScale, mMaxScale, mMinScale, mMidScale;
    /**
     * The image's whole transform; every gesture composes onto it with post operations, and
     * setImageDrawable replaces it with an identity matrix.
     */
    private Matrix mScaleMatrix;
    private ScaleGestureDetector mScaleGestureDetector;

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleMatrix = new Matrix();
        // MATRIX scale type makes the view draw the drawable through the image matrix instead of
        // fitting it itself.
        setScaleType(ImageView.ScaleType.MATRIX);

        //缩放检测
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        //手势检测  双击 、滑动 等操作
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                //不在放大缩小，就 放大或者缩小
                // Before the first fit the scale limits are still 0, so there is nothing to zoom.
                if (isInAutoRun || mInitScale == 0) {
                    return true;
                }
                isInAutoRun = true;
                float x = event.getX();
                float y = event.getY();
                // Below the middle scale the tap zooms in to it around the tapped point; at or
                // above it, the tap zooms back to the fitted scale.
                if (getScale() < mMidScale)
                    ZoomImageView.this.postDelayed(new AutoScaleRunnable(mMidScale, x, y), 16);
                else
                    ZoomImageView.this.postDelayed(new AutoScaleRunnable(mInitScale, x, y), 16);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i("onFling", "onFling: x = " + velocityX + " y = " + velocityY);
                if (isInAutoFling) {
                    return true;
                }
                isInAutoFling = true;
                // Clears a stop request left by an earlier touch, which would otherwise end the
                // new fling on its first frame.
                isNeedStopAutoFling = false;

                AutoFlingRunnable autoFlingRunnable = new AutoFlingRunnable(velocityX, velocityY);
                postDelayed(autoFlingRunnable, 16);
                return true;
            }

        });
        setOnTouchListener(this);

    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        isOnce = true;
        mScaleMatrix = new Matrix();
        // Called directly so the layout listener is registered even though the view may already be
        // attached; the fit itself waits for the next global layout.
        onAttachedToWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only registers when a new drawable has set isOnce; clearing it stops repeated attaches
        // from adding the listener again. Removing it first keeps a second drawable set before the
        // next layout from registering it twice.
        if (isOnce) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        isOnce = false;
    }

    @Override
    public void onGlobalLayout() {
        //得到控件的宽和高
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Removed at once so the fit runs a single time per drawable and later layouts leave the
        // matrix alone.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
        int width = getWidth();
        int height = getHeight();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        //初始化比例
        float scale = 1.0f;
        // Only the width sets the fit: an image wider or taller than the view is scaled to the
        // view width. A 2160 by 1000 image in a 1080 by 1920 view gets 0.5, giving limits 0.4, 1.0
        // and 2.0; a 540 by 3000 image gets 2 and is enlarged.
        if (dw >= width || dh >= height)
            scale = width * 1.0f / dw;//宽度超出 缩放
        mInitScale = scale;
        mMinScale = mInitScale * 0.8f;
        mMidScale = mInitScale * 2;
        mMaxScale = mInitScale * 4;//最大放大比例是初始比例的四倍
        //移动到中心
        int dx = (width - dw) / 2;
        int dy = (height - dh) / 2;
        mScaleMatrix.postTranslate(dx, dy);
        mScaleMatrix.postScale(mInitScale, mInitScale, width / 2, height / 2);
        setImageMatrix(mScaleMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        mScaleMatrix.getValues(values);
        // This equals the zoom only because the matrix is never rotated or skewed.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        //缩放范围控制
        if ((scale < mMaxScale && scaleFactor > 1.0f) || (scale > mInitScale && scaleFactor < 1.0f)) {
            //最小值最大值判断
            if (scale * scaleFactor < mInitScale) {
                scaleFactor = mInitScale / scale;
            }
            if (scale * scaleFactor > mMaxScale) {
                scaleFactor = mMaxScale / scale;
            }
        } else
            scaleFactor = 1.0f;
        //设置缩放比例
        mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

        checkBorderAndCentreWhenScale();
        setImageMatrix(mScaleMatrix);
        return true;
    }

    //缩放时周边边界控制
    private void checkBorderAndCentreWhenScale() {
        // On each axis, an image at least as large as the view is shifted flush to close any gap
        // at an edge, and a smaller image is centred; the centring shift is half the view size
        // minus the image centre, so a 600 wide image at left 100 in a 1000 wide view moves by
        // 100.
        RectF rectF = getMatrixRect();
        //缩放导致位移 调整x轴位移
        float deltaX = 0, deltaY = 0;
        //控件宽高
        float width = getWidth();
        float height = getHeight();
        //图片的宽高
        float rectWidth = rectF.width();
        float rectHeight = rectF.height();
        //偏移更正
        if (rectWidth >= width) {//图片宽度>控件宽度
            if (rectF.left > 0)//图片左侧在控件内
                deltaX = -rectF.left;
            if (rectF.right < width) {//图片右侧在控件内
                deltaX = width - rectF.right;
            }
        }
        if (rectHeight >= height) {//图片高度>控件高度
            if (rectF.top > 0)//图片上侧在控件内
                deltaY = -rectF.top;
            if (rectF.bottom < height) {//图片下侧在控件内
                deltaY = height - rectF.bottom;
            }
        }
        //如果宽度小于控件宽度，宽度居中
        if (rectWidth < width) {
            deltaX = width / 2f - rectF.right + rectF.width() / 2f;
        }
        //如果高度小于控件高度，高度居中
        if (rectF.height() < height) {
            deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mScaleMatrix);
    }

    //获取矩阵完全变换后的矩形
    private RectF getMatrixRect() {
        //变换后的矩形范围  包括图片移动后产生的位移
        RectF rectF = new RectF();
        // Maps the drawable's intrinsic bounds through the matrix, giving its on-screen rectangle;
        // with no drawable the rectangle stays empty at the origin.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mScaleMatrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * Pointer count seen by the previous doActionMove; a change resets the reference point so
     * adding or lifting a finger does not make the image jump.
     */
    private int mLastPointCount;

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Pulls the scale back into the range from mMinScale to mMaxScale about the view centre;
        // onScale already stops pinches at the fitted and maximum scales.
        checkBorderAndCentreWhenScaleEnd();
    }

    //缩放结束时最终检查
    private void checkBorderAndCentreWhenScaleEnd() {
        float scale = getScale();
        if (scale < mMinScale) {
            mScaleMatrix.postScale(mMinScale / scale, mMinScale / scale, getWidth() / 2, getHeight() / 2);
        } else if (scale > mMaxScale) {
            mScaleMatrix.postScale(mMaxScale / scale, mMaxScale / scale, getWidth() / 2, getHeight() / 2);
        }
        setImageMatrix(mScaleMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //双击、惯性滑动等手势
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        //停止惯性滑动
        if (isInAutoFling) {
            isInAutoFling = false;
            isNeedStopAutoFling = true;
        }
        //缩放
        mScaleGestureDetector.onTouchEvent(event);
        if (getDrawable() == null) {
            return true;
        }
        //自由移动
        doActionMove(event);
        return true;
    }

    private float mLastX, mLastY;

    private void doActionMove(MotionEvent event) {
        //多点触摸取中心点
        int pointerCount = event.getPointerCount();
        int x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        //多手指换了的话取 新的中心值
        if (mLastPointCount != pointerCount) {
            mLastX = x;
            mLastY = y;
        }
        mLastPointCount = pointerCount;
        RectF rectF = getMatrixRect();
        // getAction keeps the pointer index bits, so pointer down and up events match no case and
        // only update the last position below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //放大的图片大于宽度时，拦截事件
                if (rectF.width() > getWidth()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //图片大于 拦截事件
                if (rectF.width() > getWidth()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float deltaX = x - mLastX;
                float deltaY = y - mLastY;
                //平移
                if (rectF.width() <= getWidth())
                    deltaX = 0;
                if (rectF.height() <= getHeight())
                    deltaY = 0;
                // Moves under 3 px are dropped rather than saved up, because the last position is
                // updated below either way.
                if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) >= 3) {
                    // An edge already at or inside the view's side blocks movement that would open
                    // a gap there.
                    if ((rectF.left >= 0 && deltaX > 0) || (rectF.right <= getWidth() && deltaX < 0))
                        deltaX = 0;
                    if ((rectF.top >= 0 && deltaY > 0) || (rectF.bottom <= getHeight() && deltaY < 0))
                        deltaY = 0;
                    // A move longer than the way left to an edge stops at that edge.
                    if (deltaX != 0)
                        deltaX = Math.max(getWidth() - rectF.right, Math.min(-rectF.left, deltaX));
                    if (deltaY != 0)
                        deltaY = Math.max(getHeight() - rectF.bottom, Math.min(-rectF.top, deltaY));
                    // With a 1000 wide view, left at -50, right at 1500 and a drag of +80, the
                    // clamp gives min(50, 80) = 50 and max(-500, 50) = 50, so the left edge lands
                    // on 0.
                    mScaleMatrix.postTranslate(deltaX, deltaY);
                    setImageMatrix(mScaleMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next gesture take its first position as the
                // reference.
                mLastPointCount = 0;
                break;

        }
        mLastX = x;
        mLastY = y;
    }

    /**
     * Set by a touch during a fling and cleared by the next onFling; the fling runnable checks it
     * before each frame.
     */
    private boolean isNeedStopAutoFling;

    //惯性滑动
    private class AutoFlingRunnable implements Runnable {
        int dx, dy;

        public AutoFlingRunnable(float vx, float vy) {
            // One hundredth of the fling velocity in px per second becomes the first step: -3000
            // px/s gives -30.
            dx = (int) (vx * 0.01f);
            dy = (int) (vy * 0.01f);
        }

        @Override
        public void run() {
            if (isNeedStopAutoFling) {
                return;
            }
            RectF rectf = getMatrixRect();
            if (rectf.width() <= getWidth())
                dx = 0;
            if (rectf.height() <= getHeight())
                dy = 0;
            if ((rectf.left >= 0 && dx > 0) || (rectf.right <= getWidth() && dx < 0))
                dx = 0;
            if ((rectf.top >= 0 && dy > 0) || (rectf.bottom <= getHeight() && dy < 0))
                dy = 0;
            // A step longer than the way left to an edge stops at that edge.
            if (dx != 0)
                dx = (int) Math.max(getWidth() - rectf.right, Math.min(-rectf.left, dx));
            if (dy != 0)
                dy = (int) Math.max(getHeight() - rectf.bottom, Math.min(-rectf.top, dy));
            mScaleMatrix.postTranslate(dx, dy);
            setImageMatrix(mScaleMatrix);
            // Each frame shrinks the step by one pixel toward zero, so -30 moves 30, 29 and so on
            // down to 1 px, 465 px over 30 frames unless an edge zeroes it first; an axis set to 0
            // stays 0.
            if (dx < 0) {
                dx++;
            } else if (dx > 0) {
                dx--;
            }
            if (dy < 0) {
                dy++;
            } else if (dy > 0) {
                dy--;
            }
            // Clears the flag only when both steps reach zero; a stop request returns earlier and
            // leaves the flag to onTouch.
            if (dx == 0 && dy == 0) {
                isInAutoFling = false;
                return;
            } else
                postDelayed(this, 16);
        }
    }

    //双击放大缩小
    private class AutoScaleRunnable implements Runnable {
        //缩放目标值
        private float mTargetScale;
        //缩放中心
        private float x, y;
        //缩放梯度
        private final float TO_MAX_SCALE = 1.06f, TO_MIN_SCALE = 0.94f;
        /**
         * Per-frame factor, chosen once in the constructor from whether the current scale is below
         * or above the target.
         */
        private float tempScale;

        public AutoScaleRunnable(float targetScale, float x, float y) {
            this.mTargetScale = targetScale;
            this.x = x;
            this.y = y;
            if (getScale() < mTargetScale)
                tempScale = TO_MAX_SCALE;
            else
                tempScale = TO_MIN_SCALE;
        }

        @Override
        public void run() {
            //放大缩小
            mScaleMatrix.postScale(tempScale, tempScale, x, y);
            checkBorderAndCentreWhenScale();//校验边界、复位
            setImageMatrix(mScaleMatrix);

            float currentScale = getScale();
            // Keeps stepping until the target is reached or passed: from 1 to 2, 1.06 to the 11th
            // power is about 1.90 and to the 12th about 2.01, so twelve frames run.
            if ((tempScale < 1 && currentScale > mTargetScale) || (tempScale > 1 && currentScale < mTargetScale)) {
                ZoomImageView.this.postDelayed(this, 16);
            } else {//矫正
                // The last step overshoots, so one extra scale of target over current lands
                // exactly on it, 2 / 2.01 in the example, and isInAutoRun is then cleared to allow
                // the next double tap.
                float goalScale = mTargetScale / currentScale;
                mScaleMatrix.postScale(goalScale, goalScale, x, y);
                checkBorderAndCentreWhenScale();//校验边界、复位
                setImageMatrix(mScaleMatrix);
                isInAutoRun = false;
            }
        }
    }
}
