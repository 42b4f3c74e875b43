/*
 * Maps a property type to and from its stored text form in both directions.
 */
package javax.util.property;

public interface PropertyValueConverter<PropertyType> {
  PropertyType parseString(String value) throws PropertyException;

  String toString(PropertyType value) throws PropertyException;
}
