/*
 * Converts Color property values to and from hex text.
 */
package javax.util.property;

import java.awt.Color;

public class ColorPropertyValueConverter implements PropertyValueConverter<Color> {
  @Override
  public Color parseString(String value) {
    // Color.decode also accepts decimal and 0x forms; bad text throws NumberFormatException.
    return Color.decode(value);
  }

  @Override
  public String toString(Color value) {
    // RGB only, in a form Color.decode accepts
    return String.format("#%06x", value.getRGB() & 0xFFFFFF);
  }
}
