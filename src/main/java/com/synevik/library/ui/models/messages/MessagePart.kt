/*
 * Models the parts of a chat message as a sealed, Parcelable hierarchy, where each variant turns
 * itself into a short single-item preview through getPreview. Text parts either reuse their styled
 * rich value or render their raw string through SCharSequence. Image, video, file, article,
 * location and story parts build an icon plus label with createIconText. A block quote defers to
 * its first nested part. The string "..." is the fallback whenever a part has nothing usable to
 * show.
 */
package com.synevik.library.ui.models.messages

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import com.synevik.library.R
import com.synevik.library.utils.extensions.createIconText
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.text.MarkwonThemeHelper
import com.synevik.library.utils.text.SCharSequence
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.uri.SUri
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.LinkSpan
import kotlinx.parcelize.Parcelize

sealed class MessagePart : Parcelable {
    /**
     * Base fallback for variants that do not override it. The default size is context.toPixels(15)
     * as a Float. No override shown here reads type or extension; only BlockQuote passes them on.
     */
    open fun getPreview(
        context: Context,
        iconsColor: Int = HcColorDelegate.DEFAULT_ICONS_COLOR,
        type: String? = "",
        extension: String = "",
        size: Float = context.toPixels(15).toFloat()
    ): CharSequence = "..."

    companion object

    @Parcelize
    data class Text(val value: String = "", val richValue: CharSequence? = null) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ): CharSequence {
            // Starts as the fallback, so an empty value with no rich value ends up as "...".
            var preview: CharSequence = "..."

            // True only when richValue is non-null and holds at least one non-whitespace
            // character.
            if (richValue?.isBlank() == false) {
                // Copies the rich value into a SpannableString, then hands it and the listed span
                // classes to SCharSequence.applySpans. This branch skips the newline flattening
                // below, so rich previews keep their line breaks.
                preview = SpannableString.valueOf(richValue)

                SCharSequence.applySpans(
                    preview,
                    LinkSpan::class.java,
                    URLSpan::class.java,
                    RelativeSizeSpan::class.java,
                    HeadingSpan::class.java,
                    ForegroundColorSpan::class.java,
                    CodeSpan::class.java
                )
            } else {
                if (value.isNotEmpty()) {
                    // Renders the raw string with a freshly built default MarkwonThemeHelper. A
                    // null render result falls back to "...".
                    preview = SCharSequence(
                        context,
                        MarkwonThemeHelper.Builder().build(),
                        value
                    ).render(true) ?: "..."
                }

                // Regex replace on a CharSequence returns a plain String, so any spans from render
                // are dropped here. For example, "a\nb" becomes "a b".
                preview = preview.replace("\n".toRegex(), " ")

                // Catches text that flattened to whitespace only; for example, "\n\n" becomes two
                // spaces and then "...".
                if (preview.isBlank()) {
                    preview = "..."
                }
            }

            return preview
        }
    }

    @Parcelize
    data class Bot(val value: String) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    @Parcelize
    data class System(val value: CharSequence) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    @Parcelize
    data class Code(val value: String) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    @Parcelize
    data class Emoji(val value: CharSequence?) : MessagePart() {
        /**
         * A null emoji previews as the fallback "...".
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ): CharSequence = value ?: "..."
    }

    @Parcelize
    data class Story(val type: Type) : MessagePart() {
        /**
         * Inside this override the parameter type (a String?) shadows the property type (a Type),
         * and neither is read. Every story previews with the video icon and the story label.
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_video,
            iconsColor,
            context.getString(R.string.story), size
        )

        /**
         * Instagram is the only subtype, and it overrides all three properties; width and height
         * may be null.
         */
        @Parcelize
        sealed class Type(
            open val url: String,
            open val width: Int?,
            open val height: Int?
        ) : Parcelable {

            @Parcelize
            class Instagram(
                override val url: String,
                override val width: Int?,
                override val height: Int?
            ) : Type(url, width, height)
        }
    }

    /**
     * Both url and uri are nullable and mutable, and the preview reads neither of them.
     */
    @Parcelize
    data class Image(var url: String? = null, var uri: SUri? = null) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_image,
            iconsColor,
            context.getString(R.string.image),
            size
        )
    }

    @Parcelize
    data class File(var file: MessageModel.File) : MessagePart() {
        /**
         * Uses the file's own name when it is non-null, otherwise the generic file label.
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_file,
            iconsColor,
            file.name ?: context.getString(R.string.file),
            size
        )
    }

    @Parcelize
    data class Article(var article: MessageModel.Article) : MessagePart() {
        /**
         * Uses the article title when present, otherwise the generic article label.
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_article,
            iconsColor,
            article.title ?: context.getString(R.string.article),
            size
        )
    }

    @Parcelize
    data class Location(val location: MessageModel.Location) : MessagePart() {
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_location,
            iconsColor,
            context.getString(R.string.location),
            size
        )
    }

    @Parcelize
    data class BlockQuote(val values: List<MessagePart>?) : MessagePart() {
        /**
         * Only the first nested part is shown, and a nested BlockQuote recurses the same way. A
         * null or empty list yields "...".
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = values?.firstOrNull()
            ?.getPreview(context, iconsColor, type, extension, size)
            ?: "..."
    }

    @Parcelize
    data class Video(val url: String) : MessagePart() {
        /**
         * Uses the same ic_video icon as Story but with the video label.
         */
        override fun getPreview(
            context: Context,
            iconsColor: Int,
            type: String?,
            extension: String,
            size: Float
        ) = context.createIconText(
            R.drawable.ic_video,
            iconsColor,
            context.getString(R.string.video),
            size
        )
    }
}
