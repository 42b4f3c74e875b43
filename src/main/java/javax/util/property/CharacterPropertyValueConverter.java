/*
 * Converts single-character property values to and from text.
 */
package javax.util.property;

public class CharacterPropertyValueConverter implements PropertyValueConverter<Character> {

  @Override
  public Character parseString(String value) throws PropertyException {
    // Only longer text is rejected here; empty text passes this check and then throws in charAt.
    if (value.length() > 1) {
      throw new PropertyException(PropertyPersistenceManager.class,
          "parseString.tooManyCharacters", value);
    }
    return value.charAt(0);
  }

  @Override
  public String toString(Character value) {
    return value.toString();
  }
}
