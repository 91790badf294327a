/*
 * Shows a background with an icon that can be dragged after a long press on it; a long press
 * anywhere else opens a two-item context menu. A press schedules a delayed message; release,
 * cancel or a move past the touch slop removes it, and if it arrives handleLongPress decides
 * between dragging and a long click. While dragging, move events add up an offset that onDraw
 * applies to the icon rectangle and then clears. The vibrator, bitmaps and sizes are static, so
 * they are shared by all views and set by the latest onCreate and constructor.
 */
package com.sysalio.numbersatack.interficie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sysalio.numbersatack.R;

public class LongPressDrag extends Activity {

    private static Vibrator vibrator = null;
    private static int bmWidth = 0;
    private static int bmHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a static so handleLongPress can use it; it stays null until onCreate runs.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
        SampleView sv = new SampleView(this);
        // With the view registered, its performLongClick call opens the menu built in
        // onCreateContextMenu.
        registerForContextMenu(sv);
        setContentView(sv);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Two entries in group 0, with ids 0 and 1.
        menu.add(0, 0, 0, "Item1");
        menu.add(0, 1, 0, "Item2");
    }

    static class SampleView extends View {
        private static final int MSG_LONG_PRESS = 1;
        private static Bitmap bmBackground = null;
        private static Bitmap bmIcon = null;
        /**
         * These come from the static framework defaults, not the per-display values.
         */
        private static final long tapTime = ViewConfiguration.getTapTimeout();
        private static final long longPressTime = ViewConfiguration.getLongPressTimeout();
        /**
         * Compared against a squared distance so no square root is needed; a slop of 8 pixels
         * gives 64.
         */
        private static int scaledTouchSlopSquared = 0;
        /**
         * Used both as the hit area for a long press and as the draw destination of the icon;
         * onDraw moves it.
         */
        private Rect bmRect = null;
        /**
         * Top-left corner of the icon as of the last draw.
         */
        private int bmRectX  = 0;
        private int bmRectY  = 0;
        /**
         * Drag movement collected since the last draw.
         */
        private float dragIconByX  = 0;
        private float dragIconByY  = 0;
        /**
         * startX/Y follow the latest move point, while downX/Y keep the press point used for the
         * slop and hit tests.
         */
        private float startX = 0;
        private float startY = 0;
        private float downX = 0;
        private float downY = 0;
        private boolean isIconDrag = false;
        private boolean isLongPress = false;
        private boolean hasNotMoved = true;

        /**
         * The no-argument Handler uses the looper of the thread that creates the view, so
         * handleLongPress runs on that thread.
         */
        private Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LONG_PRESS :
                        handleLongPress();
                        return;
                    default :
                        throw new RuntimeException("handleMessage: unknown message " + msg);
                }
            }
        };

        public SampleView(Context context) {
            super(context);
            
            // Each new view decodes both bitmaps again and replaces the shared copies.
            bmBackground = BitmapFactory.decodeResource(
                getResources(), 
                R.drawable.button_shadows);
            
            bmIcon = BitmapFactory.decodeResource(
                getResources(), 
                R.drawable.abc_ab_bottom_solid_dark_holo);
            
            bmWidth = bmIcon.getWidth();
            bmHeight = bmIcon.getHeight();
            // Starts at the origin, matching bmRectX and bmRectY.
            bmRect = new Rect(0, 0, bmWidth, bmHeight);
            
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            
            scaledTouchSlopSquared = 
                viewConfiguration.getScaledTouchSlop() *  
                viewConfiguration.getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                    
                case MotionEvent.ACTION_DOWN:
                    downX = startX = event.getX();
                    downY = startY = event.getY();
                    isLongPress = false;
                    // Clears any pending message from an earlier press so only one long press is
                    // timed.
                    messageHandler.removeMessages(MSG_LONG_PRESS);
                    
                    // Down time and message time share the uptime clock: with a 100 ms tap, a 500
                    // ms long press and a press at 10000, the message fires at 10600.
                    messageHandler.sendEmptyMessageAtTime(
                        MSG_LONG_PRESS, 
                        event.getDownTime() + tapTime + longPressTime);  
                    break;
                    
                case MotionEvent.ACTION_UP:
                    // Release and cancel both end the gesture and reset all flags.
                    isLongPress = false;
                    hasNotMoved = true;
                    isIconDrag = false;
                    messageHandler.removeMessages(MSG_LONG_PRESS);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    isLongPress = false;
                    hasNotMoved = true;
                    isIconDrag = false;
                    messageHandler.removeMessages(MSG_LONG_PRESS);
                    break;

                case MotionEvent.ACTION_MOVE:
            
                    // Until the long press fires, moves only test the slop: with 64 as the limit,
                    // a move of (5,6) gives 61 and keeps the timer, while (6,6) gives 72 and
                    // cancels it.
                    if (!isLongPress) {
                        if (hasNotMoved) {
                            float currentX = event.getX();
                            float currentY = event.getY();
                            int deltaXFromDown = (int) (currentX - downX);
                            int deltaYFromDown = (int) (currentY - downY);
                            int distance = (deltaXFromDown * deltaXFromDown) + (deltaYFromDown * deltaYFromDown);
                            if (distance > scaledTouchSlopSquared) {
                                hasNotMoved = false;
                                messageHandler.removeMessages(MSG_LONG_PRESS);
                            }
                        }
                        break;
                    }

                    // Moves after a long press outside the icon are ignored.
                    if (isIconDrag) {
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // Start is moved to the current point, so the steps add up until onDraw
                        // shifts the icon by all of them.
                        dragIconByX += currentX - startX;
                        dragIconByY += currentY - startY;
                        startX = currentX;
                        startY = currentY;
                        
                        invalidate();
                    }
                    break;
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        void handleLongPress() {
            isLongPress = true;

            // Strict comparisons leave the rectangle's edges outside the hit area; the press point
            // is tested against the rectangle from the last draw.
            if (downX < bmRect.right && downX > bmRect.left
                    && downY < bmRect.bottom && downY > bmRect.top) {
                
                isIconDrag = true;
                vibrator.vibrate(50);
            } else {
                // Since the view is registered for a context menu, this opens it.
                performLongClick();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Adds the drag steps since the last draw to the stored position. The rect keeps the
            // bitmap's size.
            int newBmRectX =  bmRectX + (int) dragIconByX;
            int newBmRectY =  bmRectY + (int) dragIconByY;
            bmRect.set(
                newBmRectX, 
                newBmRectY, 
                newBmRectX + bmWidth, 
                newBmRectY + bmHeight);

            Paint paint = new Paint();
            // The background is drawn at the origin and the whole icon is scaled into bmRect.
            canvas.drawBitmap(bmBackground, 0, 0, paint);
            canvas.drawBitmap(bmIcon, null, bmRect, paint);

            // Stores the new corner and clears the offset, so the next move adds up from zero.
            bmRectX = newBmRectX;
            bmRectY = newBmRectY;
            dragIconByX = dragIconByY = 0;
        }
    }
}
