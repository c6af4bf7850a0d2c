/*
 * Holds the reading layout as one shared ReadStyle, defaultStyle, and exposes each of its fields
 * as a property on this object. All properties read through to that instance, so a change to
 * defaultStyle is seen by every caller, such as the paragraph indent used when splitting plain
 * text. Only textSize and typeface can be written through the object.
 */
package com.valvovia.readbook

import android.graphics.Typeface
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.storage.CanreadConfig

object ReadSettings {

    /**
     * Single mutable instance that all properties below read from.
     */
    val defaultStyle = ReadStyle()

    var textSize:Int
    get() = defaultStyle.textSize
    set(value) {
        defaultStyle.textSize = value
    }


    val letterSpacing: Float
        get() = defaultStyle.letterSpacing


    val lineSpacingExtra: Int
        get() = defaultStyle.lineSpacingExtra

    val paddingBottom: Int
        get() = defaultStyle.paddingBottom

    val paddingLeft: Int
        get() = defaultStyle.paddingLeft

    val paddingRight: Int
        get() = defaultStyle.paddingRight

    val paddingTop: Int
        get() = defaultStyle.paddingTop


    val paragraphIndent: String
        get() = defaultStyle.paragraphIndent

    val paragraphSpacing: Int
        get() = defaultStyle.paragraphSpacing

    val textBold: Int
        get() = defaultStyle.textBold

    /**
     * Constant, independent of defaultStyle.
     */
    val isEnabled: Boolean
    get() = true

    val textColor: Int
        get() = defaultStyle.textColor

    var typeface: Typeface
        get() = defaultStyle.textTypeface
        set(value) {
            defaultStyle.textTypeface = value
        }


    val titleBottomSpacing: Int
        get() = defaultStyle.titleBottomSpacing

    val titleSize: Int
        get() = defaultStyle.titleSize

    val titleTopSpacing :Int
        get() = defaultStyle.titleTopSpacing

    /**
     * Colours are kept as hex strings and parsed on each textColor read; textColorWood is not used
     * by textColor.
     */
    class ReadStyle(
        var name: String = "fanread",
        val textColorWhite: String = "#333333",
        val textColorNight: String = "#FFFFFF",
        val textColorWood: String = "#422F12",
        var textTypeface: Typeface = Typeface.DEFAULT,
        var textBold: Int = 0,
        var textSize: Int = 16,
        var letterSpacing: Float = 0.0f,
        var lineSpacingExtra: Int = 15,
        var paragraphSpacing: Int = 10,
        var titleSize: Int = 0,
        var titleTopSpacing: Int = 0,
        var titleBottomSpacing: Int = 0,
        var paragraphIndent: String = "",
        var paddingBottom: Int = 4,
        var paddingLeft: Int = 24,
        var paddingRight: Int = 24,
        var paddingTop: Int = 5
    ) {
        // Theme 3 uses the night colour, every other theme the white one
        val textColor: Int
            get() = ColorUtils.string2Int(if (CanreadConfig.getThemeModel() == 3) textColorNight else textColorWhite)
    }

}
