/*
 * Records where a touch goes down and comes up on a view, storing the coordinates as whole pixels
 * in the owner's downX, downY, upX and upY fields.
 */
package com.lf.mm.activity.content.View;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录触摸位置的监听器
 */
final class TouchPositionListener
        implements View.OnTouchListener
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造器
     */
    TouchPositionListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                owner.downX = (int)event.getX();
                owner.downY = (int)event.getY();
                break;
            case MotionEvent.ACTION_UP:
                owner.upX = (int)event.getX();
                owner.upY = (int)event.getY();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs.
        return false;
    }
}
