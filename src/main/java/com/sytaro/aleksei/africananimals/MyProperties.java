/*
 * Application subclass used as shared state across screens. It holds the background and button
 * sizes measured by the main menu, plus a static downscale factor. Its static helpers decode
 * resources into bitmaps no bigger than needed and release an image view's drawables. Sizes are
 * zero until the menu sets them.
 */
package com.sytaro.aleksei.africananimals;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;

public class MyProperties extends Application {

    private int xDim;
    private int yDim;
    private int xBtn;
    private int yBtn;
    public static float memDiv=1; // make bitmap memDiv*memDiv memory less if it`s low memory

    public int getxDim() {return xDim;}
    public int getyDim() {return yDim;}
    public void set_xDim(int x) {xDim = x;}
    public void set_yDim(int y) {yDim = y;}
    public int getxBtn() {return xBtn;}
    public int getyBtn() {return yBtn;}
    public void set_xBtn(int x) {xBtn = x;}
    public void set_yBtn(int y) {yBtn = y;}

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For
     * example, a 2000x1200 image requested at 500x300 has halves of 1000x600. The test passes at 1
     * and fails at 2 (500 is not greater than 500), so the result is 2 and the decode is 1000x600.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Dividing by memDiv shrinks the target on low-memory devices, which can raise the sample
        // size. A zero target makes the loop double until the halves reach zero.
        reqWidth=(int)(reqWidth/memDiv);
        reqHeight=(int)(reqHeight/memDiv);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    /**
     * Detaching the callback and clearing both image and background drops the view's references to
     * its drawables.
     */
    public static void clearImageView(ImageView iview)
    {
        Drawable d = iview.getDrawable();
        if (d != null) d.setCallback(null);
        iview.setImageDrawable(null);
        iview.setBackgroundDrawable(null);
    }
    public static void clearImageButton(ImageButton ibutton)
    {
        Drawable d = ibutton.getDrawable();
        if (d != null) d.setCallback(null);
        ibutton.setImageDrawable(null);
        ibutton.setBackgroundDrawable(null);
    }

}
