/*
 * Maps a capture code string to a ScanItem by case-sensitive substring tests, checked in a fixed
 * order where the first match wins and anything unmatched becomes ScanItem.Unknown.
 */
package app.dispatch6;

import photo.ScanItem;
import kotlin.text.StringsKt;

public abstract class FutureAwaiter {
   public static final ScanItem scanItemFor(String code) {
      ScanItem item;
      // Longer patterns are tested before their prefixes: "h-o-c-in" must come before "h-o-c",
      // since every code containing the first also contains the second.
      if (StringsKt.contains(code, "h-o-c-in", false)) {
         item = ScanItem.VideoTeethSlightlyPartedAppliance;
      } else if (StringsKt.contains(code, "h-o-c", false)) {
         item = ScanItem.VideoTeethSlightlyParted;
      } else if (StringsKt.contains(code, "h-oc-f", false)) {
         item = ScanItem.VideoMouthWideOpen;
      } else if (StringsKt.contains(code, "h-c-c", false)) {
         item = ScanItem.VideoBitingBackTeeth;
      } else if (StringsKt.contains(code, "o-c-f-in", false)
               || StringsKt.contains(code, "o-c-rr-in", false)
               || StringsKt.contains(code, "o-c-ll-in", false)) {
         // Reached only when no "h-" pattern matched, so "o-c-f-in" yields the appliance photo
         // here rather than PhotoTeethSlightlyParted from the broader "o-c-f" test below.
         item = ScanItem.PhotoTeethSlightlyPartedAppliance;
      } else if (StringsKt.contains(code, "o-c-f", false)
               || StringsKt.contains(code, "o-c-l", false)
               || StringsKt.contains(code, "o-c-ll", false)
               || StringsKt.contains(code, "o-c-r", false)
               || StringsKt.contains(code, "o-c-rr", false)) {
         item = ScanItem.PhotoTeethSlightlyParted;
      } else if (StringsKt.contains(code, "c-c-f", false)
               || StringsKt.contains(code, "c-c-l", false)
               || StringsKt.contains(code, "c-c-ll", false)
               || StringsKt.contains(code, "c-c-r", false)
               || StringsKt.contains(code, "c-c-rr", false)) {
         item = ScanItem.PhotoBitingBackTeeth;
      } else if (StringsKt.contains(code, "oc-u-f", false) || StringsKt.contains(code, "oc-d-f", false)) {
         item = ScanItem.PhotoMouthWideOpen;
      } else {
         item = ScanItem.Unknown;
      }

      return item;
   }
}
