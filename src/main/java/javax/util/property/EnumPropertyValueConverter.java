package javax.util.property;

/**
 * Generic converter for Enums. If an enum type is known the generic lookup can be
 * omitted, hence {@link #initialize(Class)} after empty construction
 * is provided. 
 * 
 */
public class EnumPropertyValueConverter<T extends Enum<T>> implements PropertyValueConverter<T> {

  /**
   * Must be set through the constructor or initialize before parseString. While null, Enum.valueOf
   * throws NullPointerException.
   */
  private Class<T> enumType;

  public EnumPropertyValueConverter() {
    // default initialization later on requested
  }

  /**
   * Initializes converter with given enum type. 
   * Initialization results into lookup for enums with certain names and therefore not each 
   * combination ({@link #parseString(String)} - {@link #toString(Enum)}
   * is automatically working unless the given enum algorithmically associates the
   * call {@link Enum#toString()} and {@link Enum#valueOf(Class, String)}.
   * 
   * @param enumType the enum type to be supported
   */
  public EnumPropertyValueConverter(final Class<T> enumType) {
    initialize(enumType);
  }

  /**
   * Initializes the converter to be using passed enumType.
   * 
   * @see #EnumPropertyValueConverter(Class)
   * 
   * @param enumType the enum type to be used
   */
  public void initialize(final Class<T> enumType) {
    this.enumType = enumType;
  }

  @Override
  public T parseString(final String value) {
    // Matches the constant name exactly and case-sensitively. Unknown names throw
    // IllegalArgumentException.
    return Enum.valueOf(enumType, value);
  }

  @Override
  public String toString(final T value) {
    // Uses toString, not name(). An enum overriding toString may therefore write text that
    // parseString cannot read back.
    return value.toString();
  }
}
