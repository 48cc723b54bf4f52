/*
 * Top-level helpers that either join strings through StringBuilder chains and string templates or
 * compute small canvas-geometry and linear-mapping values. The JvmName annotation lets Java call
 * them as static methods of a class named TextConcat. No function shares state with another. The
 * helpers that take a StringBuilder append to the caller's builder, so that builder keeps the
 * added text after the call.
 */
@file:JvmName("TextConcat")

package CustomView

import android.graphics.Canvas
import android.net.Uri

import androidx.fragment.app.Fragment

fun joinToBuilder(first: String, second: String, third: String): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

// Only the save count is used; width and height are ignored.
fun restoreCanvasToCount(width: Int, canvas: Canvas, save: Int, height: Int) {
    canvas.restoreToCount(save)
}

/**
 * Math.cos takes radians. For example, halfArc 0, radius 10 and centerX 50 give 50 - 10 = 40.
 */
fun cosineOffset(halfArc: Double, radius: Double, centerX: Double): Double =
    centerX - radius * Math.cos(halfArc)

/**
 * Example: halfArc π/2, radius 10, centerY 50 gives 50 + 10 = 60.
 */
fun sineScaleOffset(halfArc: Double, radius: Double, centerY: Double): Double =
    centerY + radius * Math.sin(halfArc)

/**
 * Here range works as a scale factor, not a span. For example, value 7, min 2, range 3 and
 * padOffset 1 give 1 + 5 * 3 = 16.
 */
fun linearMap(value: Double, min: Double, range: Double, padOffset: Double): Double =
    padOffset + (value - min) * range

fun linearMapFloat(value: Float, min: Float, range: Float, padOffset: Float): Float =
    padOffset + (value - min) * range

/**
 * A null who becomes the text "null", so (null, 1) returns 4 + 1 = 5.
 */
fun lengthPlus(who: String?, bonus: Int): Int = who.toString().length + bonus
/**
 * cap only presizes the builder and does not limit the result's length. A negative cap makes the
 * constructor throw NegativeArraySizeException.
 */
fun concatWithCapacity(cap: Int, a: String, b: Int): String = StringBuilder(cap).append(a).append(b).toString()
fun concatWithCapacity3(cap: Int, a: String, b: String, c: String): String =
    StringBuilder(cap).append(a).append(b).append(c).toString()
fun concatWithCapacity4(cap: Int, a: String, b: String, c: String, d: String): String =
    StringBuilder(cap).append(a).append(b).append(c).append(d).toString()

fun concatInt(a: String, b: Int): String = a + b
fun concatIntString(a: String, b: Int, c: String): String = a + b + c
fun concatLong(a: String, b: Long): String = a + b
/**
 * The Uri goes in through its toString form.
 */
fun concatUri(a: String, b: Uri): String = a + b
fun concatFragment(a: String, b: Fragment, c: String): String = a + b + c

fun concat2(a: String, b: String): String = a + b
fun concat3(a: String, b: String, c: String): String = a + b + c

/**
 * These append helpers change the builder that is passed in. For example, a builder holding "a"
 * called with 5 and 'x' returns "a5x" and now holds "a5x", so repeated calls build on earlier
 * text.
 */
fun appendIntChar(sb: StringBuilder, number: Int, letter: Char): String =
    sb.append(number).append(letter).toString()

fun appendIntString(sb: StringBuilder, number: Int, text: String): String =
    sb.append(number).append(text).toString()

fun appendLongString(sb: StringBuilder, number: Long, text: String): String =
    sb.append(number).append(text).toString()

fun appendStringChar(sb: StringBuilder, text: String, letter: Char): String =
    sb.append(text).append(letter).toString()

fun appendStrings(sb: StringBuilder, a: String, b: String): String =
    sb.append(a).append(b).toString()

fun appendStrings3(sb: StringBuilder, a: String, b: String, c: String): String =
    sb.append(a).append(b).append(c).toString()

fun appendStrings4(sb: StringBuilder, a: String, b: String, c: String, d: String): String =
    sb.append(a).append(b).append(c).append(d).toString()

/**
 * These return the builder rather than a String, so callers can keep appending.
 */
fun buildStringBuilderMixed(cap: Int, a: String, b: String, c: String, n: Int): StringBuilder =
    StringBuilder(cap).append(a).append(b).append(c).append(n)

fun buildStringBuilder4(cap: Int, a: String, b: String, c: String, d: String): StringBuilder =
    StringBuilder(cap).append(a).append(b).append(c).append(d)

fun startBuilder(text: String): StringBuilder = StringBuilder().append(text)

fun startBuilderIntString(prefix: String, number: Int, suffix: String): StringBuilder =
    StringBuilder().append(prefix).append(number).append(suffix)

fun startBuilderTwo(a: String, b: String): StringBuilder = StringBuilder().append(a).append(b)
