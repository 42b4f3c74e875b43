package javax.util.property;

import javax.util.LocalizingException;

/**
 * Signals an error loading, converting or storing a property.
 * 
 */
public class PropertyException extends LocalizingException {

  /**
   * Keep this stable so serialized exceptions stay readable; change it only on an incompatible
   * change to the serial form.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an exception with the given message.
   * 
   * @param message plain message
   */
  public PropertyException(final String message) {
    super(message);
  }

  /**
   * Creates an exception with the given message and an underlying cause.
   * 
   * @param message plain message
   * @param cause the cause of this throwable
   */
  public PropertyException(final String message, final Throwable cause) {
    super(message, cause);
  }

  /**
   * Creates a throwable with a localized message associated.
   * 
   * @param baseNameClass the base class name for using with {@link javax.util.Localizer}
   * @param key the key to a message to be used as template
   * @param optionalArguments arguments to replace variable parts in the message
   */
  public PropertyException(final Class<?> baseNameClass, final String key,
      final Object... optionalArguments) {
    // The key is looked up in the bundle named by the class, and the arguments fill its
    // placeholders. For example, key "greeting" with template "Hello {0}" and argument "World"
    // gives "Hello World".
    super(baseNameClass, key, optionalArguments);
  }

  /**
   * Creates a throwable with a localized message associated.
   * 
   * @param cause the cause of this throwable
   * @param baseNameClass the base name class to be used for {@link javax.util.Localizer}
   * @param key the key to find a message from
   * @param optionalArguments optional arguments to be placed into the template
   */
  public PropertyException(final Throwable cause, final Class<?> baseNameClass,
      final String key, final Object... optionalArguments) {
    // The cause is kept for getCause() while the message still comes from the bundle, as with the
    // other localized constructor.
    super(cause, baseNameClass, key, optionalArguments);
  }

  /**
   * Creates a throwable with an underlying cause.
   * 
   * @param cause the cause of this throwable
   */
  public PropertyException(final Throwable cause) {
    // The message is taken from the cause.
    super(cause);
  }

}
