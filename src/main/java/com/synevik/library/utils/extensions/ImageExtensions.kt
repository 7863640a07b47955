package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import com.tornelin.widget.AvatarView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.synevik.library.core.options.theme.HCAvatarTheme

/**
 * The library's typefaces, taken from the system's sans-serif family.
 */
enum class CustomFont(val style: Int) {
    OPEN_SANS_REGULAR(Typeface.NORMAL),
    OPEN_SANS_BOLD(Typeface.BOLD)
}

fun loadFont(context: Context, font: CustomFont, onLoaded: (Typeface) -> Unit) {
    onLoaded(Typeface.create(Typeface.SANS_SERIF, font.style))
}

/**
 * Loads the image at url with Glide; onFailed runs for a missing url or a failed load.
 */
fun loadDrawable(context: Context, url: String?, onLoaded: (Drawable) -> Unit, onFailed: () -> Unit) {
    if (url.isNullOrBlank()) return onFailed()
    Glide.with(context.applicationContext).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoaded(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = onFailed()
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}

/**
 * Shows the picture at url in the avatar; the placeholder stays when it can't be loaded. The load
 * is tied to the view, so a newer load into it, or clearing it, cancels one still running.
 */
fun AvatarView.loadAvatarImage(url: String) {
    Glide.with(context.applicationContext).load(url).into(object : CustomViewTarget<AvatarView, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = setImageDrawable(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = showPlaceholder()
        override fun onResourceCleared(placeholder: Drawable?) = showPlaceholder()
    })
}

/**
 * An avatar with the user's initials on the placeholder colour, replaced by the picture at
 * avatarUrl once it has loaded.
 */
fun AvatarView.loadAvatar(avatarUrl: String?, username: String, placeholderBgColor: Int) {
    setBackgroundPlaceholderColor(placeholderBgColor)
    setTextColor(if (placeholderBgColor.isLightColor()) Color.DKGRAY else Color.WHITE)
    setPlaceholderText(username.toInitials())
    // A load still running for the user this view showed before is cancelled.
    Glide.with(context.applicationContext).clear(this)
    showPlaceholder()
    if (avatarUrl != null) loadAvatarImage(avatarUrl)
}

fun Int.isLightColor(): Boolean = ColorUtils.calculateLuminance(this) > 0.5

/**
 * "Ann Lee" gives "AL", "ann" gives "A", nothing gives "".
 */
fun String?.toInitials(): String =
    orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
        .joinToString("") { it.first().uppercase() }

/**
 * A round avatar in color: the picture when there is one, the initials otherwise.
 */
fun createAvatarBitmap(
    color: Int,
    initials: String,
    theme: HCAvatarTheme?,
    picture: Drawable? = null,
    typeface: Typeface? = null,
    size: Int = 128
): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    if (picture != null) {
        // The picture is clipped to the circle, so the avatar stays round.
        canvas.clipPath(Path().apply { addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW) })
        picture.setBounds(0, 0, size, size)
        picture.draw(canvas)
    } else if (initials.isNotEmpty()) {
        paint.color = theme?.avatarPlaceholderTextColor ?: if (color.isLightColor()) Color.DKGRAY else Color.WHITE
        paint.textSize = size * 0.4f
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = typeface
        val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(initials, size / 2f, baseline, paint)
    }
    return bitmap
}
