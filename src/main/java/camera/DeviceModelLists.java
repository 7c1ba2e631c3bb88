/*
 * Holds fixed lists of device model strings: legacyDeviceModels, pixel9DeviceModels, and models,
 * which joins the two.
 */
package camera;

import java.util.List;

public abstract class DeviceModelLists {
   public static final List legacyDeviceModels;
   public static final List pixel9DeviceModels;
   /** Both groups, legacy first. */
   public static final List models;

   static {
      legacyDeviceModels = kotlin.collections.CollectionsKt.listOf(new String[]{"Pixel 8", "Pixel 7", "Pixel 6", "V2185A", "V2145", "V2241A", "V2242A", "V2219", "V2227A", "V2241HA", "LIO-L09", "LIO-L29", "LIO-AL00", "LIO-TL00", "23090RA98C", "23090RA98G", "23090RA98I", "LM-V600VML", "LMV600VML", "LM-V600", "A001LG"});
      pixel9DeviceModels = kotlin.collections.CollectionsKt.listOf(new String[]{"Pixel 9", "Pixel 9 Pro", "Pixel 9 Pro xl", "Pixel 9a"});
      // plus builds a new list of 25 entries, the 21 legacy ones followed by the 4 in the second
      // group.
      models = kotlin.collections.CollectionsKt.plus((java.util.Collection) legacyDeviceModels, (Iterable) pixel9DeviceModels);
   }
}
