/*
 * Supplies the built-in converters. The two parallel arrays are zipped into a lookup map once,
 * when the class loads. getConverterFor answers enum types with a new enum converter and every
 * other type by exact map lookup, returning null for unlisted types so the caller can ask other
 * providers.
 */
package javax.util.property;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.util.HashMap;

public class DefaultPropertyValueConverterProvider implements PropertyValueConverterProvider {

  /**
   * Each type must sit at the same index as its converter in defaultTypesConverters; primitive
   * classes share converters with their wrapper classes.
   */
  private static final Class<?>[] defaultTypes = {
      String.class, int.class, boolean.class, long.class, float.class,
      double.class, byte.class, short.class, char.class,
      Integer.class, Boolean.class,
      Long.class, Float.class, Double.class, Byte.class, Short.class, Character.class, Class.class,
      Color.class, URL.class, File.class
  };

  private static final PropertyValueConverter<?>[] defaultTypesConverters = {
      new StringPropertyValueConverter(),
      new IntegerPropertyValueConverter(),
      new BooleanPropertyValueConverter(),
      new LongPropertyValueConverter(),
      new FloatPropertyValueConverter(),
      new DoublePropertyValueConverter(),
      new BytePropertyValueConverter(),
      new ShortPropertyValueConverter(),
      new CharacterPropertyValueConverter(),
      new IntegerPropertyValueConverter(),
      new BooleanPropertyValueConverter(),
      new LongPropertyValueConverter(),
      new FloatPropertyValueConverter(),
      new DoublePropertyValueConverter(),
      new BytePropertyValueConverter(),
      new ShortPropertyValueConverter(),
      new CharacterPropertyValueConverter(),
      new ClassPropertyValueConverter(),
      new ColorPropertyValueConverter(),
      new URLPropertyValueConverter(),
      new FilePropertyValueConverter()
  };

  private static final HashMap<Class<?>, PropertyValueConverter<?>> supportedTypesMap = new HashMap<Class<?>, PropertyValueConverter<?>>(
      defaultTypes.length);

  static {
    // Both arrays are indexed by the length of the type array, so a type added without a matching
    // converter stops class loading with ArrayIndexOutOfBoundsException.
    for (int i = 0; i < defaultTypes.length; i++) {
      supportedTypesMap.put(defaultTypes[i], defaultTypesConverters[i]);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> PropertyValueConverter<?> getConverterFor(Class<T> fieldType) {
    PropertyValueConverter<?> converter;
    if (fieldType.isEnum()) {
      converter = new EnumPropertyValueConverter(fieldType);
    } else {
      // Lookup is by exact class, so a subclass of File finds no entry and gets null.
      converter = supportedTypesMap.get(fieldType);
    }
    return converter;
  }
}
