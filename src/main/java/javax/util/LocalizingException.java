package javax.util;

/**
 * Throwable supporting localized messages.
 */
public class LocalizingException extends Exception {

  private static final long serialVersionUID = 1L;

  private Class<?> baseNameClass;

  private String key;

  private Object[] optionalArguments;

  /**
   * Creates a throwable with a localized message associated. 
   * The throwable does not have a cause.
   * 
   * @param baseNameClass the base class name for using with {@link Localizer}
   * @param key the key to a message to be used as template
   * @param optionalArguments arguments to replace variable parts in the message
   */
  public LocalizingException(final Class<?> baseNameClass, final String key,
      final Object... optionalArguments) {
    // The cast picks the String constructor, because a bare null would match both the String and
    // the Throwable constructors. The message stays null, and the localized text is built on
    // demand from the fields set below.
    this((String) null);
    this.baseNameClass = baseNameClass;
    this.key = key;
    this.optionalArguments = optionalArguments;
  }

  /**
   * Creates a throwable with a message associated. The throwable does not have a 
   * cause.
   * 
   * @param message the message for the exception
   */
  public LocalizingException(final String message) {
    super(message);
  }

  /**
   * Creates a throwable with the given <code>cause</code>, but no detail message.
   *
   * @param cause the cause of this throwable
   */
  public LocalizingException(final Throwable cause) {
    // initCause instead of super(cause) keeps the detail message null rather than
    // cause.toString(). The cause is unset at this point, so initCause succeeds.
    initCause(cause);
  }

  /**
   * Creates a throwable with a message associated.
   * 
   * @param message the message for the exception
   * @param cause the cause of this throwable
   */
  public LocalizingException(final String message, final Throwable cause) {
    super(message);
    initCause(cause);
  }

  /**
   * Creates a throwable with a localized message associated.
   * 
   * @param cause the cause of this throwable
   * @param baseNameClass the base class name for using with {@link Localizer}
   * @param key the key to a message to be used as template
   * @param optionalArguments arguments to replace variable parts in the message
   */
  public LocalizingException(final Throwable cause, final Class<?> baseNameClass, final String key,
      final Object... optionalArguments) {
    this(baseNameClass, key, optionalArguments);
    // The delegated constructor left the cause unset, which lets initCause run exactly once here.
    initCause(cause);
  }

  @Override
  public String getLocalizedMessage() {
    if (baseNameClass == null) {
      return getMessage();
    } else {
      // Looks up the bundle with the current default locale on every call. A missing bundle or key
      // throws MissingResourceException out of getMessage and toString.
      return Localizer.getLocalizedMessage(baseNameClass, key, optionalArguments);
    }
  }

  @Override
  public String getMessage() {
    // When baseNameClass is set, getMessage defers to getLocalizedMessage, which in that branch
    // never calls back. Without baseNameClass, both return the plain message.
    String result = null;
    final String detailedMessage = super.getMessage();
    if (baseNameClass != null) {
      result = getLocalizedMessage();
    } else {
      result = detailedMessage;
    }
    return result;
  }
}
