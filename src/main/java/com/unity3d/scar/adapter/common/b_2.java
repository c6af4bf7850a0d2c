package com.unity3d.scar.adapter.common;

/**
 * A subclass of k_2 representing an error thrown by Unity's GMA wrapper code.
 */
public class b_2 extends k_2 {

  public b_2(GMAEvent error, Object... args) {
    // No message is given, so k_2 receives null for it.
    super(error, null, args);
  }

  public b_2(GMAEvent error, String message, Object... args) {
    super(error, message, args);
  }

  @Override
  public String getDomain() {
    // Every error built by this class reports the GMA domain.
    return "GMA";
  }

  /**
   * Creates an {@link b_2} representing an not supported error.
   *
   * @param message - The message to include with this error that describes what action is not supported..
   * @return A new instance of {@link b_2}
   */
  public static b_2 b(String message) {
    // No format arguments follow, unlike the other factories.
    return new b_2(GMAEvent.SCAR_UNSUPPORTED, message);
  }

  /**
   * Creates an {@link b_2} representing an error when trying to show an ad that is not loaded.
   *
   * @param ad The {@link o8.c_2} that represents the ad we are trying to show.
   * @return A new instance of {@link b_2}
   */
  public static b_2 a(o8.c_2 ad) {
    // ad.c() fills the message text and is passed again as the first argument.
    String message = String.format("Cannot show ad that is not loaded for placement %s", ad.c());
    // The arguments go in the order ad.c(), ad.d(), then the message. f, c and d keep the same
    // positions.
    return new b_2(
            GMAEvent.AD_NOT_LOADED_ERROR,
            message,
            ad.c(),
            ad.d(),
            message
    );
  }

  /**
   * Creates an {@link b_2} representing an error when the ad has no query info metadata.
   *
   * @param ad The {@link o8.c_2} that represents the ad we are trying to show.
   * @return A new instance of {@link b_2}
   */
  public static b_2 g(o8.c_2 ad) {
    String message = String.format("Missing queryInfoMetadata for ad %s", ad.c());
    return new b_2(
            GMAEvent.QUERY_NOT_FOUND_ERROR,
            message,
            ad.c(),
            ad.d(),
            message
    );
  }

  /**
   * Creates an {@link b_2} representing an error when an Ad with the given placement
   * could not be found.
   *
   * @param msg - The message to include with this error.
   * @return A new instance of {@link b_2}.
   */
  public static b_2 f(String placement, String unitId, String msg) {
    // msg is both the error message and the last argument, as in the factories that take an ad.
    return new b_2(GMAEvent.NO_AD_ERROR, msg, placement, unitId, msg);
  }

  /**
   * Creates an {@link b_2} representing an internal error during loading.
   *
   * @param ad - the {@link o8.c_2} data for the ad being loaded.
   * @param message - The message describing this error in detail.
   * @return A new Instance of {@link b_2}
   */
  public static b_2 c(o8.c_2 ad, String message) {
    return new b_2(
            GMAEvent.INTERNAL_LOAD_ERROR,
            message,
            ad.c(),
            ad.d(),
            message
    );
  }

  /**
   * Creates an {@link b_2} representing an internal error during showing.
   *
   * @param ad - the {@link o8.c_2} data for the ad being shown.
   * @param message - The message describing this error in detail.
   * @return A new Instance of {@link b_2}
   */
  public static b_2 d(o8.c_2 ad, String message) {
    // This has the same argument layout as c, and only the event differs.
    return new b_2(
            GMAEvent.INTERNAL_SHOW_ERROR,
            message,
            ad.c(),
            ad.d(),
            message
    );
  }

  /**
   * Creates an {@link b_2} representing an internal error during querying signals.
   *
   * @param message - The message describing this error in detail.
   * @return a new instance of {@link b_2}
   */
  public static b_2 e(String message) {
    // There is no ad here, so the message is the only argument.
    return new b_2(GMAEvent.INTERNAL_SIGNALS_ERROR, message, message);
  }
}
