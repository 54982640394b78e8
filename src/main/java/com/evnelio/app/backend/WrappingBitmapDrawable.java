/*
 * A BitmapDrawable that draws nothing until wrappedDrawable is set, then draws that drawable
 * instead; HtmlImageGetter fills it in once an image loads.
 */
package com.evnelio.app.backend;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class WrappingBitmapDrawable extends BitmapDrawable {
    protected Drawable wrappedDrawable;

    @Override
    public void draw(Canvas canvas) {
        if (wrappedDrawable != null) {
            wrappedDrawable.draw(canvas);
        }
    }
}
