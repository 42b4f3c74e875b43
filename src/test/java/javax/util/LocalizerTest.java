/*
 * Checks that Localizer reads message templates from a bundle named after the calling class, given
 * either as a class or as a base-name string. It also checks that arguments are formatted into the
 * template and that an explicit locale is honoured. A LocalizingException subclass must get the
 * same formatted text as its message. The default locale is forced to English for the whole class
 * and restored afterwards.
 */
package javax.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Messages from a caller's own bundle, directly and through a caller's own exception.
 */
public class LocalizerTest {

  /**
   * The class name as a string, so each string-based lookup must match its class-based twin.
   */
  private static final String BASE_NAME = LocalizerTest.class.getName();

  private static Locale defaultLocale;

  /**
   * Passes its own test class and the key, so the message comes from the same bundle as the direct
   * lookups.
   */
  static class GreetingException extends LocalizingException {
    private static final long serialVersionUID = 1L;

    GreetingException(final String name) {
      super(LocalizerTest.class, "greeting", name);
    }

    GreetingException(final Throwable cause, final String name) {
      super(cause, LocalizerTest.class, "greeting", name);
    }
  }

  @BeforeClass
  public static void useEnglish() {
    defaultLocale = Locale.getDefault();
    // Lookups without a locale use the default, so the English expectations hold on any machine.
    Locale.setDefault(Locale.ENGLISH);
  }

  @AfterClass
  public static void restoreLocale() {
    Locale.setDefault(defaultLocale);
  }

  @Test
  public void messagesComeFromCallersBundle() {
    // Without arguments the template comes back unformatted, with the {0} placeholder left in.
    assertEquals("Hello {0}", Localizer.getLocalizedMessage(LocalizerTest.class, "greeting"));
    assertEquals("Hello {0}", Localizer.getLocalizedMessage(BASE_NAME, "greeting"));
    assertEquals("Hello World", Localizer.getLocalizedMessage(LocalizerTest.class, "greeting", "World"));
    assertEquals("Hello World", Localizer.getLocalizedMessage(BASE_NAME, "greeting", "World"));
    assertEquals("Hallo Welt",
        Localizer.getLocalizedMessage(Locale.GERMAN, LocalizerTest.class, "greeting", "Welt"));
    assertEquals("Hallo Welt", Localizer.getLocalizedMessage(Locale.GERMAN, BASE_NAME, "greeting", "Welt"));
  }

  @Test
  public void exceptionMessageComesFromCallersBundle() {
    GreetingException plain = new GreetingException("World");
    assertEquals("Hello World", plain.getMessage());
    assertNull(plain.getCause());
    IllegalStateException cause = new IllegalStateException();
    GreetingException caused = new GreetingException(cause, "Welt");
    assertEquals("Hello Welt", caused.getMessage());
    assertSame(cause, caused.getCause());
  }
}
