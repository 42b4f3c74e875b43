package javax.util.property;

/**
 * Signals usage of an unsupported type for property filing purposes.
 * 
 */
public class UnsupportedPropertyTypeException extends PropertyException {

  /**
   * Fixed so serialized instances stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an exception with the given message.
   * 
   * @param message plain message
   */
  public UnsupportedPropertyTypeException(final String message) {
    super(message);
  }

  /**
   * Creates an exception with the given message and an underlying cause.
   * 
   * @param message plain message
   * @param cause the cause of this throwable
   */
  public UnsupportedPropertyTypeException(final String message, final Throwable cause) {
    super(message, cause);
  }

  /**
   * Creates a throwable with a localized message associated.
   * 
   * @param baseNameClass the base class name for using with {@link Localizer}
   * @param key the key to a message to be used as template
   * @param optionalArguments arguments to replace variable parts in the message
   */
  public UnsupportedPropertyTypeException(final Class<?> baseNameClass, final String key,
      final Object... optionalArguments) {
    // PropertyPersistenceManager uses this constructor when no provider has a converter for a
    // field type, passing that type as the argument.
    super(baseNameClass, key, optionalArguments);
  }

  /**
   * Creates a throwable with a localized message associated.
   * 
   * @param cause the cause of this throwable
   * @param baseNameClass the base name class to be used for {@link Localizer}
   * @param key the key to find a message from
   * @param optionalArguments optional arguments to be placed into the template
   */
  public UnsupportedPropertyTypeException(final Throwable cause, final Class<?> baseNameClass,
      final String key, final Object... optionalArguments) {
    super(cause, baseNameClass, key, optionalArguments);
  }

  /**
   * Creates a throwable with an underlying cause.
   * 
   * @param cause the cause of this throwable
   */
  public UnsupportedPropertyTypeException(final Throwable cause) {
    super(cause);
  }
}
