/*
 * Span that applies a Compose DrawStyle to the TextPaint used when the spanned text is drawn. Fill
 * switches the paint to fill style, and Stroke switches it to stroke style and copies the width,
 * miter, join, cap and path effect. As an UpdateAppearance span it changes appearance only, not
 * text metrics. A null paint is left alone.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class StrokeSpan(val style: DrawStyle) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            when (val style = this@StrokeSpan.style) {
                // Only the paint style changes; any stroke settings already on the paint remain.
                Fill -> this.style = Paint.Style.FILL
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    // Join and cap values without an Android counterpart fall back to MITER and
                    // BUTT.
                    strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    strokeCap = when (style.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Applies the stroke's path effect, or clears it when the stroke has none.
                    pathEffect = style.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
