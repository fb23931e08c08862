package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.type.internal.ColorSupport
import com.daldario.sisyphus.type.internal.MutableColor

/**
 * Represents a color in the RGBA color space. This representation is designed
 * for simplicity of conversion to/from color representations in various
 * languages over compactness; for example, the fields of this representation
 * can be trivially provided to the constructor of `java.awt.Color` in Java; it
 * can also be trivially provided to UIColor's `+colorWithRed:green:blue:alpha`
 * method in iOS; and, with just a little work, it can be easily formatted into
 * a CSS `rgba()` string in JavaScript.
 *
 * This reference page doesn't carry information about the absolute color
 * space that should be used to interpret the RGB value (e.g. sRGB, Adobe RGB,
 * DCI-P3, BT.2020, etc.). By default, applications should assume the sRGB color
 * space.
 *
 * When color equality needs to be decided, implementations, unless documented
 * otherwise, treat two colors as equal if all their red, green, blue, and
 * alpha values each differ by at most 1e-5.
 *
 * Example (Java):
 *
 * import com.google.type.Color;
 *
 * // ...
 * public static java.awt.Color fromProto(Color protocolor) {
 * float alpha = protocolor.hasAlpha()
 * ? protocolor.getAlpha().getValue()
 * : 1.0;
 *
 * return new java.awt.Color(
 * protocolor.getRed(),
 * protocolor.getGreen(),
 * protocolor.getBlue(),
 * alpha);
 * }
 *
 * public static Color toProto(java.awt.Color color) {
 * float red = (float) color.getRed();
 * float green = (float) color.getGreen();
 * float blue = (float) color.getBlue();
 * float denominator = 255.0;
 * Color.Builder resultBuilder =
 * Color
 * .newBuilder()
 * .setRed(red / denominator)
 * .setGreen(green / denominator)
 * .setBlue(blue / denominator);
 * int alpha = color.getAlpha();
 * if (alpha != 255) {
 * result.setAlpha(
 * FloatValue
 * .newBuilder()
 * .setValue(((float) alpha) / denominator)
 * .build());
 * }
 * return resultBuilder.build();
 * }
 * // ...
 *
 * Example (iOS / Obj-C):
 *
 * // ...
 * static UIColor* fromProto(Color* protocolor) {
 * float red = [protocolor red];
 * float green = [protocolor green];
 * float blue = [protocolor blue];
 * FloatValue* alpha_wrapper = [protocolor alpha];
 * float alpha = 1.0;
 * if (alpha_wrapper != nil) {
 * alpha = [alpha_wrapper value];
 * }
 * return [UIColor colorWithRed: red green: green blue: blue alpha: alpha];
 * }
 *
 * static Color* toProto(UIColor* color) {
 * CGFloat red, green, blue, alpha;
 * if (![color getRed: &red green: &green blue: &blue alpha: &alpha]) {
 * return nil;
 * }
 * Color* result = [[Color alloc] init];
 * [result setRed: red];
 * [result setGreen: green];
 * [result setBlue: blue];
 * if (alpha <= 0.9999) {
 * [result setAlpha: floatWrapperWithValue(alpha)];
 * }
 * return result;
 * }
 * // ...
 *
 * Example (JavaScript):
 *
 * // ...
 *
 * var protoToCssColor = function(rgb_color) {
 * var redFrac = rgb_color.red || 0.0;
 * var greenFrac = rgb_color.green || 0.0;
 * var blueFrac = rgb_color.blue || 0.0;
 * var red = Math.floor(redFrac * 255);
 * var green = Math.floor(greenFrac * 255);
 * var blue = Math.floor(blueFrac * 255);
 *
 * if (!('alpha' in rgb_color)) {
 * return rgbToCssColor(red, green, blue);
 * }
 *
 * var alphaFrac = rgb_color.alpha.value || 0.0;
 * var rgbParams = [red, green, blue].join(',');
 * return ['rgba(', rgbParams, ',', alphaFrac, ')'].join('');
 * };
 *
 * var rgbToCssColor = function(red, green, blue) {
 * var rgbNumber = new Number((red << 16) | (green << 8) | blue);
 * var hexString = rgbNumber.toString(16);
 * var missingZeros = 6 - hexString.length;
 * var resultBuilder = ['#'];
 * for (var i = 0; i < missingZeros; i++) {
 * resultBuilder.push('0');
 * }
 * resultBuilder.push(hexString);
 * return resultBuilder.join('');
 * };
 *
 * // ...
 *
 * Protobuf type `google.type.Color`
 */
@ProtobufDefinition(name = ".google.type.Color")
public interface Color : Message<Color, MutableColor> {
  /**
   * The amount of red in the color as a value in the interval [0, 1].
   *
   * `float red = 1;`
   */
  public val red: Float

  /**
   * The amount of green in the color as a value in the interval [0, 1].
   *
   * `float green = 2;`
   */
  public val green: Float

  /**
   * The amount of blue in the color as a value in the interval [0, 1].
   *
   * `float blue = 3;`
   */
  public val blue: Float

  /**
   * The fraction of this color that should be applied to the pixel. That is,
   * the final pixel color is defined by the equation:
   *
   * `pixel color = alpha * (this color) + (1.0 - alpha) * (background color)`
   *
   * This means that a value of 1.0 corresponds to a solid color, whereas
   * a value of 0.0 corresponds to a completely transparent color. This
   * uses a wrapper message rather than a simple float scalar so that it is
   * possible to distinguish between a default value and the value being unset.
   * If omitted, this color object is rendered as a solid color
   * (as if the alpha value had been explicitly given a value of 1.0).
   *
   * `.google.protobuf.FloatValue alpha = 4;`
   */
  public val alpha: FloatValue?

  /**
   * Returns true if field [red] is set.
   *
   * `float red = 1;`
   */
  public fun hasRed(): Boolean

  /**
   * Returns true if field [green] is set.
   *
   * `float green = 2;`
   */
  public fun hasGreen(): Boolean

  /**
   * Returns true if field [blue] is set.
   *
   * `float blue = 3;`
   */
  public fun hasBlue(): Boolean

  /**
   * Returns true if field [alpha] is set.
   *
   * `.google.protobuf.FloatValue alpha = 4;`
   */
  public fun hasAlpha(): Boolean

  /**
   * These constants mirror the proto definition. The numbers are the wire tags and the names are
   * the proto field names. Changing either breaks reading of data already encoded with them.
   */
  public companion object : ColorSupport() {
    public const val RED_FIELD_NAME: String = "red"

    /**
     * red, green and blue are plain floats in [0, 1], not 0-255 bytes. For example, a byte value
     * of 255 becomes 1.0 and 128 becomes about 0.502 (128 / 255).
     */
    public const val RED_FIELD_NUMBER: Int = 1

    public const val GREEN_FIELD_NAME: String = "green"

    public const val GREEN_FIELD_NUMBER: Int = 2

    public const val BLUE_FIELD_NAME: String = "blue"

    public const val BLUE_FIELD_NUMBER: Int = 3

    /**
     * The proto name is used by name-based formats such as JSON. It matches the Kotlin property
     * here only because both are a single lowercase word.
     */
    public const val ALPHA_FIELD_NAME: String = "alpha"

    /**
     * alpha is a nested FloatValue message rather than a float so that unset can be told apart
     * from 0.0. A null alpha must be read as 1.0 (solid), never as 0.0, which would be fully
     * transparent. Blending follows pixel = alpha * color + (1 - alpha) * background, so alpha
     * 0.25 over a black background scales each channel by 0.25.
     */
    public const val ALPHA_FIELD_NUMBER: Int = 4
  }
}
