/*
 * Character and radix checks plus a network-state permission query for the running process.
 */
package app.dispatch6;

import android.content.Context;
import android.os.Process;
import app.dispatch5.StringBuilders;
import ranges.NumberSpan;

public abstract class StringUtils {
   public static void checkRadix(int radix) {
      // Accepts radixes 2 through 36 inclusive; 1 or 37 throws IllegalArgumentException.
      if (2 > radix || radix >= 37) {
         throw new IllegalArgumentException(StringBuilders.concat(radix, "radix ", " was not in valid range ").append(new NumberSpan(2, 36, 1)).toString());
      }
   }

   /**
    * Compares exactly, then by uppercase, then by lowercase of the uppercased forms; 'a' and 'A'
    * match only when ignoreCase is true.
    */
   public static final boolean equalsMaybeIgnoreCase(char first, char second, boolean ignoreCase) {
      boolean matchedUpper = true;
      boolean result = true;
      if (first == second) {
         return result;
      } else if (!ignoreCase) {
         return false;
      } else {
         first = Character.toUpperCase(first);
         second = Character.toUpperCase(second);
         if (first == second) {
            return matchedUpper;
         } else {
            // Some characters differ in uppercase yet share a lowercase form, so this second
            // mapping catches them.
            char firstLower = Character.toLowerCase(first);
            char secondLower = Character.toLowerCase(second);
            if (firstLower == secondLower) {
               result = matchedUpper;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public static boolean hasNetworkPermission(Context context) {
      ArgumentChecks.checkNotNull("The application context is required.", context);
      // checkPermission returns 0, PackageManager.PERMISSION_GRANTED, when the current pid and uid
      // hold the permission.
      return context.checkPermission("android.permission.ACCESS_NETWORK_STATE", Process.myPid(), Process.myUid()) == 0;
   }

   public static boolean isWhitespaceOrSpace(char c) {
      boolean whitespace;
      // A tab is whitespace but not a space char, and the no-break space U+00A0 is the reverse, so
      // both tests are needed.
      if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
         whitespace = false;
      } else {
         whitespace = true;
      }

      return whitespace;
   }
}
