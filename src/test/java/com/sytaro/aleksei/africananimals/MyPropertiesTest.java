/*
 * Checks the bitmap scaling helpers. calculateInSampleSize reads only outWidth and outHeight from
 * the options. decodeSampledBitmapFromResource divides the requested size by the static memDiv
 * before choosing a sample size.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;

public class MyPropertiesTest extends AppTest {

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return MyProperties.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeHalvesWhileBothHalvesStayAboveTheRequest() {
        // The halves of 2000x1000 are 1000x500, both above 400x300, so the size becomes 2. At 2
        // they are 500x250, and 250 is not above 300, so it stays 2.
        assertEquals(2, sampleSize(2000, 1000, 400, 300));
        // Both sides are already within the request, so no halving happens.
        assertEquals(1, sampleSize(300, 200, 400, 300));
    }

    /** A 160 px picture asked for at 80 px: whole, or halved once memDiv halves the request. */
    @Test
    public void decodeDividesTheRequestByMemDiv() {
        // A request of 80 with half-width 80: 80 is not above 80, so the sample is 1 and the full
        // 160 px comes back.
        assertEquals(160, MyProperties.decodeSampledBitmapFromResource(app().getResources(), R.drawable.one_big1, 80, 80).getWidth());
        MyProperties.memDiv = 2;
        // The request becomes 80/2 = 40. Half-width 80 is above 40, so the sample is 2 and the
        // width is 80 px.
        assertEquals(80, MyProperties.decodeSampledBitmapFromResource(app().getResources(), R.drawable.one_big1, 80, 80).getWidth());
    }
}
