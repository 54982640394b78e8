/*
 * Picasso calls transform with each loaded bitmap and gets back a square bitmap the size of the
 * shorter side, painted only inside the inscribed circle, with transparent corners.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops a loaded image to a circle, the shape of the avatars that the imageURL binding adapter loads.
 */
class ImageTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                // Shifts the shader so the centre square is drawn: a 200×100 source gives size 100
                // and a shift of (−50, 0).
                setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            })
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        if (output != source) {
            source.recycle()
        }
        return output
    }

    override fun key(): String = "circle"
}
