/*
 * Bridges a callback-style resolver to a SafeFuture, and maps exact capture codes to fixed
 * indexes.
 */
package app.dispatch6;

import futures.FutureCompleter;
import futures.FutureResolver;
import futures.PendingFuture;
import futures.SafeFuture;

public abstract class RequestRunner {
  public static SafeFuture getFuture(FutureResolver resolver) {
    // The completer is fully wired, with its back-reference to the future, before the resolver
    // sees it.
    FutureCompleter completer = new FutureCompleter();
    completer.cancellationFuture = new PendingFuture();
    SafeFuture future = new SafeFuture(completer);
    completer.future = future;
    // The resolver's class is the default tag; a non-null tag returned by attachCompleter replaces
    // it.
    completer.tag = resolver.getClass();

    try {
      Object tag = resolver.attachCompleter(completer);
      if (tag != null) {
        completer.tag = tag;
      }
    } catch (Exception e) {
      // A throwing resolver fails the returned future instead of propagating, so the caller gets a
      // future back either way.
      future.delegate.setException(e);
    }

    return future;
  }

  // Maps a capture code to its index; unknown codes give 100.
  public static int codeIndex(String code) {
    // Matches whole strings only, so "o-c-ll-in" gives 2 and not 12; a null code throws
    // NullPointerException.
    switch (code) {
      case "c-c-ll":
        return 7;
      case "c-c-rr":
        return 9;
      case "o-c-ll":
        return 12;
      case "o-c-rr":
        return 14;
      case "oc-d-f":
        return 20;
      case "oc-u-f":
        return 21;
      case "o-c-f-in":
        return 0;
      case "o-c-l-in":
        return 1;
      case "o-c-r-in":
        return 3;
      case "c-c-f":
        return 5;
      case "c-c-l":
        return 6;
      case "c-c-r":
        return 8;
      case "o-c-f":
        return 10;
      case "o-c-l":
        return 11;
      case "o-c-r":
        return 13;
      case "o-c-ll-in":
        return 2;
      case "o-c-rr-in":
        return 4;
      default:
        break;
    }
    return 100;
  }
}
