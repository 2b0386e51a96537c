/*
 * Draws a bitmap button at a set position and hit-tests taps against the normal bitmap's size.
 * OnClick marks the button pressed when a tap lands inside it while it is visible and enabled;
 * Draw then uses the pressed image if one is set; OnMouseUp clears the pressed state. destroy
 * recycles every bitmap, and Draw skips any bitmap that has already been recycled.
 */
package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitButton
{
    /**
     * Normal image; both constructors leave it null and the owner must assign it before Draw,
     * GetWidth, GetHeight, OnClick or OnMove are called, since they all read its size or state.
     */
    public Bitmap bitButton;

    public String Hint;

    int xPos;

    int yPos;

    public boolean ShowHint = false;
    public int m_nHaveSound=0;

    public boolean Enabled;

    public boolean Visibled;

    public Bitmap bitButtonDown;

    boolean pressed;

    public boolean Transparent;

    public Bitmap bitButtonGray;

    public BitButton()
    {
        xPos = 0;
        yPos = 0;
        Enabled = true;
        Visibled = true;
        bitButtonDown = null;
        pressed = false;
        bitButtonGray = null;
    }

    /**
     * Sets up the same state as the no-argument constructor; the caller assigns the bitmap
     * afterwards.
     */
    public BitButton(Resources r, int resid)
    {
        xPos = 0;
        yPos = 0;
        Enabled = true;
        Visibled = true;
        bitButtonDown = null;
        pressed = false;
        bitButtonGray = null;
    }

    public void Draw(Canvas c)
    {
        if (c == null) {
            return;
        }
        if (Visibled && Enabled)
        {
            Bitmap menu = null;

            // The pressed image is used only when the button is pressed and that image exists;
            // otherwise the normal image is drawn.
            if (pressed && bitButtonDown != null) {
                if ( bitButtonDown.isRecycled()) {
                    return;
                }
                menu = bitButtonDown;
            } else {
                if ( bitButton.isRecycled()) {
                    return;
                }
                menu = bitButton;
            }

            c.drawBitmap(menu, xPos, yPos, null);
        }
    }

    public int GetHeight()
    {
        return bitButton.getHeight();
    }

    public int GetWidth()
    {
        return bitButton.getWidth();
    }

    public boolean OnClick(int x, int y)
    {
        if (Visibled && Enabled)
        {
            // Both edges are inclusive, so a 100x40 button at (10,20) accepts x from 10 to 110 and
            // y from 20 to 60, one pixel wider and taller than the bitmap.
            if (x >= xPos && y >= yPos && x <= xPos + bitButton.getWidth() && y <= yPos + bitButton.getHeight())
            {
                pressed = true;

                return true;
            }
        }

        return false;
    }

    /**
     * Reports true for any release while the button is pressed, wherever the pointer is, and
     * clears the flag so only the first release after a press counts.
     */
    public boolean OnMouseUp(int x, int y)
    {
        if (pressed)
        {
            pressed = false;

            return true;
        }

        return false;
    }

    /**
     * Tests the bounds only, without checking Visibled, Enabled or the pressed state.
     */
    public boolean OnMove(int x, int y)
    {
        if (x >= xPos && y >= yPos && x <= xPos + bitButton.getWidth() && y <= yPos + bitButton.getHeight())
        {
            return true;
        }

        return false;
    }

    public void SetCaption(String strTitle)
    {
    }

    public void SetEnabled(boolean b)
    {
    }

    public void SetPos(int x, int y)
    {
        xPos = x;
        yPos = y;
    }
    /**
     * Each bitmap is recycled and its field set to null, so a second call finds nothing to
     * release.
     */
    public void destroy(){
        if (bitButton!=null)
        {
            bitButton.recycle();
            bitButton=null;
        }
        if (bitButtonDown!=null)
        {
            bitButtonDown.recycle();
            bitButtonDown=null;
        }
        if (bitButtonGray!=null)
        {
            bitButtonGray.recycle();
            bitButtonGray=null;
        }
    }
}
