/*
 * Keeps the buttons of a screen in a fixed array, in creation order, and routes drawing and
 * pointer events to them. The NewButton variants create a BitButton and decode its bitmap, either
 * with density scaling turned off or through a Utils decoder chosen by the screen size. OnClick,
 * OnMouseUp and OnMove return the index of the first button that accepts the point, or -1, and
 * that index is the creation order callers use with GetButton and SetButtonPos.
 */
package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.melsalia.utils.Utils;

public class BitButtonArray
{
    public final static int MAX_BUTTON_NUM = 50;

    BitButton[] buttons;

    private int count;

    public BitButtonArray()
    {
        count = 0;
        buttons = new BitButton[MAX_BUTTON_NUM];
    }

    public void NewButton(Resources r, int resid, String hint)
    {
        // The test stops at count 49, so at most 49 buttons are ever created and further calls are
        // ignored without any error.
        if (count < MAX_BUTTON_NUM - 1)
        {
            buttons[count] = new BitButton();

            // Decode without density scaling.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = options.inTargetDensity = r.getDisplayMetrics().densityDpi;
            buttons[count].bitButton = BitmapFactory.decodeResource(r, resid, options);

            count++;
        }
    }

    /**
     * n800 does not change the result; this builds the button the same way as NewButton1280.
     */
    public void NewButton(Resources r, int resid, String hint, int n800)
    {
        if (count < MAX_BUTTON_NUM - 1)
        {
            buttons[count] = new BitButton();

            buttons[count].bitButton = decodeButtonBitmap(r,resid);

            count++;
        }
    }
    /**
     * A screen of exactly 1280x720 uses Utils.decodeBgResource123, and every other size, for
     * example 1920x1080, uses Utils.decode1280x.
     */
    private static Bitmap decodeButtonBitmap(Resources r,int id){
        Bitmap bitmap = null;
        if (MelsaliaApplication.getInstance().screenWidth == 1280 && MelsaliaApplication.getInstance().screenHeight==720){
            bitmap = Utils.decodeBgResource123(r,id);
        }else {
            bitmap = Utils.decode1280x(r,id);
        }
        return bitmap;
    }
    public void Draw(Canvas c)
    {
        for (int i = 0; i < count; i++)
        {
            buttons[i].Draw(c);
        }
    }

    /**
     * An out-of-range index, including any index when no button has been created, returns slot 0,
     * which is null until the first button exists.
     */
    public BitButton GetButton(int index)
    {
        if (index >= 0 && index < count)
        {
            return buttons[index];
        }

        return buttons[0];
    }

    public void NewButton1280(Resources r, int resid, String hint)
    {
        if (count < MAX_BUTTON_NUM - 1)
        {
            buttons[count] = new BitButton();

            buttons[count].bitButton = decodeButtonBitmap(r,resid);

            count++;
        }
    }

    public void NewButton800(Resources r, int resid, String hint)
    {
        NewButton(r, resid, hint, 800);
    }

    /**
     * Buttons are tested from index 0 upwards, so where buttons overlap the earliest-created one
     * wins and is the only one marked pressed.
     */
    public int OnClick(int x, int y)
    {
        for (int i = 0; i < count; i++)
        {
            if (buttons[i].OnClick(x, y))
            {
                return i;
            }
        }

        return -1;
    }

    public int OnMouseUp(int x, int y)
    {
        for (int i = 0; i < count; i++)
        {
            if (buttons[i].OnMouseUp(x, y))
            {
                return i;
            }
        }

        return -1;
    }

    public int OnMove(int x, int y)
    {
        for (int i = 0; i < count; i++)
        {
            if (buttons[i].OnMove(x, y))
            {
                return i;
            }
        }

        return -1;
    }

    public void SetButtonPos(int i, int x, int y)
    {
        // No range check is made, so i must be the index of a button that has already been
        // created.
        buttons[i].SetPos(x, y);
    }
    /**
     * Releases the bitmaps of each created button; count and the array entries are left as they
     * are.
     */
    public void destroy(){
        for (int i = 0; i < count; i++)
        {
            if (null != buttons[i]){
                buttons[i].destroy();
            }
        }
    }
}
