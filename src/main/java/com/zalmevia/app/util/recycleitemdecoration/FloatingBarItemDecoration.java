package com.zalmevia.app.util.recycleitemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalmevia.app.util.UIUtils;

import java.util.Map;

/**
 * Title bars (e.g. day headers) over a list. The caller keeps the position -> title map and
 * refills it in place; a row whose position is a key gets its bar above it, and the bar of the
 * section at the top of the list stays pinned there until the next section's bar pushes it up.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> mList;
    private final int mTitleHeight;
    private final int mTextLeft;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap above the rows that start no section.
     */
    private int mNormalDecorationH;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> list, int titleHeight,
                                     int backgroundColor, int textColor, int textSize) {
        mList = list;
        mTitleHeight = titleHeight;
        mTextLeft = UIUtils.dip2px(context, 15);
        mBackgroundPaint.setColor(backgroundColor);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
    }

    public void setNormalDecorationH(int normalDecorationH) {
        mNormalDecorationH = normalDecorationH;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : mNormalDecorationH, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = mList.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                drawBar(c, parent, title, child.getTop() - mTitleHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        String title = titleOf(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (title == null) return;
        int top = parent.getPaddingTop();
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            // the next bar is drawn from next.getTop() - mTitleHeight; the pinned one stays above it
            if (mList.containsKey(parent.getChildAdapterPosition(next))) {
                top = Math.min(top, next.getTop() - 2 * mTitleHeight);
            }
        }
        drawBar(c, parent, title, top);
    }

    /**
     * The title of the section that holds the position: the one of the nearest key at or above it.
     */
    private String titleOf(int position) {
        String title = null;
        int key = -1;
        for (Map.Entry<Integer, String> entry : mList.entrySet()) {
            if (entry.getKey() <= position && entry.getKey() > key) {
                key = entry.getKey();
                title = entry.getValue();
            }
        }
        return title;
    }

    private void drawBar(Canvas c, RecyclerView parent, String title, int top) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, parent.getPaddingLeft() + mTextLeft, baseline, mTextPaint);
    }
}
