/*
 * Draws a row of underlined slots and collects up to maxInputLength digits in inputStringBuilder,
 * the one piece of state shared by typing, pasting and drawing. Touches open the soft keyboard,
 * and onCreateInputConnection asks for a numeric layout whose text arrives as key events in
 * onKeyDown; a long click copies digits from the clipboard instead. Both input paths append
 * digits, request a repaint and then call checkLength, which hides the keyboard and hands the
 * string to the InputFinishListener once the slots are full. onDraw recomputes the slot geometry
 * from the current width on every pass, and the setters do not repaint, so their values show at
 * the next redraw.
 */
package com.zalmevia.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.zalmevia.app.util.UIUtils;

/**
 * 验证码 输入框
 */
public class VerificationCodeEdit extends View {


    /**
     * Number of slots; onDraw divides the view width by it, and both input paths stop appending
     * once the builder reaches it.
     */
    private int maxInputLength = 6;//最大输入长度
    /**
     * Inset in pixels on each side of a slot's underline, so each underline is the slot width
     * minus twice this value.
     */
    private int intervalSpace = 10;//间隔空间,
    private int lineBold = 3;//下划线的粗细
    private int lineColor = Color.BLACK;//线条颜色
    private int textColor = Color.BLACK;//字体颜色
    /**
     * Used only when isPassWord is true and the placeholder is the dot, in which case each entered
     * digit is drawn as a filled circle of this radius.
     */
    private float circleRadius = 10;//圆圈半径
    private boolean isPassWord = true;//是否是password输入框
    private float textSize = 20;//字体大小
    /**
     * A value equal to this exact dot makes onDraw draw circles; any other string is drawn as text
     * in each filled slot.
     */
    private String passWordPlaceHolder = "·";//密码为圆点

    /**
     * One paint serves both passes of onDraw: stroke width and line colour for the underlines,
     * then text colour and size for the digits.
     */
    private Paint textPaint;

    /**
     * Holds single digits 0 to 9 only, and the input paths never grow it past maxInputLength.
     */
    private StringBuilder inputStringBuilder;

    public VerificationCodeEdit(Context context) {
        this(context, null);
    }

    public VerificationCodeEdit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without touch-mode focusability a touch cannot give this view focus, and key events are
        // delivered to the focused view.
        this.setFocusableInTouchMode(true);
        inputStringBuilder = new StringBuilder();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        // Replaces the field default of 20 with the value UIUtils.sp2px returns for 18.
        textSize = UIUtils.sp2px(context, 18);
        this.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Pastes on long click: takes the first clipboard item's text, walks it one character at a
     * time and appends each character Integer.parseInt accepts, stopping when the slots are full.
     * With an empty builder and six slots, the text a1b2 3 yields 123. Returns true whenever the
     * clipboard holds a primary clip, even if no digit was added.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 判断剪切板是否有内容
            if (clipboard != null && clipboard.getPrimaryClip() != null) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                // 获取到剪切板的内容
                if (item != null) {
                    CharSequence text = item.getText();
                    String input = text != null ? text.toString() : null;
                    if (input != null) {
                        // Splitting on the empty pattern gives one-character strings; letters,
                        // spaces, lone signs and any empty element make parseInt throw and are
                        // skipped by the catch.
                        String[] numbers = input.split("");
                        for (int i = 0; i < numbers.length; i++) {
                            if (inputStringBuilder.length() < maxInputLength) {
                                boolean isNum = false;
                                try {
                                    Integer.parseInt(numbers[i]);
                                    isNum = true;
                                } catch (Exception e) {
                                }
                                if (isNum) {
                                    inputStringBuilder.append(Integer.parseInt(numbers[i]));
                                }

                            } else {
                                break;

                            }
                        }
                        invalidate();
                        // Runs after the repaint request, so a paste that fills the slots also
                        // closes the keyboard and notifies the listener.
                        checkLength();
                    }
                }
                return true;
            }
            return false;
        }
    };

    private int rectangleLeftW;
    private int lineHeight;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public boolean isPassWord() {
        return isPassWord;
    }

    public void setPassWord(boolean passWord) {
        isPassWord = passWord;
    }

    public String getPassWordPlaceHolder() {
        return passWordPlaceHolder;
    }

    public void setPassWordPlaceHolder(String passWordPlaceHolder) {
        this.passWordPlaceHolder = passWordPlaceHolder;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public int getIntervalSpace() {
        return intervalSpace;
    }

    public void setIntervalSpace(int intervalSpace) {
        this.intervalSpace = intervalSpace;
    }

    /**
     * Overwritten from the slot width and intervalSpace on every onDraw, so a value passed to
     * setLineWith lasts only until the next draw.
     */
    private int lineWith;//下划线长度根据间隔距离自适应

    public int getLineWith() {
        return lineWith;
    }

    public void setLineWith(int lineWith) {
        this.lineWith = lineWith;
    }

    public int getLineBold() {
        return lineBold;
    }

    public void setLineBold(int lineBold) {
        this.lineBold = lineBold;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Returns the digits entered so far, which may be fewer than maxInputLength.
     */
    public String getInputString() {
        return inputStringBuilder.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every touch event the view receives, not just the first, and then leaves focus
        // and click handling to the superclass.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

//调用系统输入法
        imm.viewClicked(VerificationCodeEdit.this);

        imm.showSoftInput(VerificationCodeEdit.this, 0);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method framework this view accepts text, so a keyboard can connect to
        // it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for a numeric layout. The connection turns typed text into key events,
        // which onKeyDown reads.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new BaseInputConnection(this, false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so keyCode - KEYCODE_0 is the digit itself.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (inputStringBuilder.length() > 0) {
                inputStringBuilder.deleteCharAt(inputStringBuilder.length() - 1);
                invalidate();
            }
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (inputStringBuilder.length() < maxInputLength) {
                inputStringBuilder.append(keyCode - KeyEvent.KEYCODE_0);
                invalidate();
            }
        }
        // Runs after every key, including ones that change nothing, so once the slots are full
        // each further digit key calls the listener again with the same string.
        checkLength();
        return super.onKeyDown(keyCode, event);
    }

    private void checkLength() {
        // Uses >= so the finish step also runs when maxInputLength has been set below the current
        // length.
        if (inputStringBuilder.length() >= maxInputLength) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            if (finishListener != null)
                finishListener.onInputFinish(inputStringBuilder.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 600 px wide view with six slots gives 100 px slots and 80 px
        // underlines from x 10 to 90, 110 to 190 and so on, all at 90 percent of the height.
        rectangleLeftW = getWidth() / maxInputLength;
        lineWith = rectangleLeftW - intervalSpace * 2;
        lineHeight = (int) (getHeight() * 0.9f);
        textPaint.setStrokeWidth(lineBold);
        textPaint.setColor(lineColor);


        int currentX = 0;
        for (int i = 0; i < maxInputLength; i++) {
            canvas.drawLine(intervalSpace + currentX, lineHeight, intervalSpace + currentX + lineWith, lineHeight, textPaint);
            currentX += rectangleLeftW;
        }

        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(textSize);
        if (isPassWord) {
            int circleXPos = 0;
            if (passWordPlaceHolder.equals("·")) {
                for (int i = 0; i < inputStringBuilder.length(); i++) {
                    // Each mark is centred in its slot, the first at x 50 in the example above;
                    // drawText treats y as the baseline, so text sits just above the vertical
                    // centre while circles are centred on it.
                    canvas.drawCircle(circleXPos + rectangleLeftW / 2, getHeight() / 2, circleRadius, textPaint
                    );
                    circleXPos += rectangleLeftW;
                }
            } else {
                for (int i = 0; i < inputStringBuilder.length(); i++) {
                    canvas.drawText(passWordPlaceHolder, circleXPos + rectangleLeftW / 2, getHeight() / 2, textPaint
                    );
                    circleXPos += rectangleLeftW;
                }

            }
        } else {
            int textXPos = 0;

            for (int i = 0; i < inputStringBuilder.length(); i++) {
                // Draws each entered digit in its own slot, filling slots from the left.
                canvas.drawText(inputStringBuilder.substring(i, i + 1), textXPos + rectangleLeftW / 2, getHeight() / 2, textPaint
                );
                textXPos += rectangleLeftW;
            }

        }
    }

    private InputFinishListener finishListener;

    public void setInputFinishListener(InputFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Receives the full string from checkLength each time it finds the slots full.
     */
    public interface InputFinishListener {
        void onInputFinish(String inputString);
    }
}
