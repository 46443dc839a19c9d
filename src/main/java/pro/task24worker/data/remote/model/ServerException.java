/*
 * Unchecked exception that carries a server error code alongside its message. Being a
 * RuntimeException, it can be thrown from ApiProviderImpl.taskRetrofit without a throws clause.
 * The constants list known code strings.
 */
package pro.task24worker.data.remote.model;

public final class ServerException extends RuntimeException {
  /**
   * Codes are plain strings, so a code outside this list is still stored, and getCode returns it
   * unchanged.
   */
  public static final String PLATFORM_NOT_SUPPORTED = "notsupported";
  public static final String INVALID = "invalid";
  public static final String INVALID_VERSION = "invalidversion";
  public static final String LICENCE_BUSY = "licencebusy";
  public static final String LICENCE_NOT_FOUND = "licencenotfound";
  public static final String LICENCE_NOT_ACTIVE = "licencenotactive";
  public static final String UNKNOWN = "unknown";
  public static final String UNKNOWN_METHOD = "unknownmethod";
  public static final String EMPTY_DOMAIN = "empty_domain";
  /**
   * Companion's constructor is private and nothing inside it creates another, so this field holds
   * its only instance.
   */
  public static final Companion Companion = new Companion();
  private final String code;

  public ServerException(String code, String message) {
    super(message);
    this.code = code;
  }

  public final String getCode() {
    return code;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
