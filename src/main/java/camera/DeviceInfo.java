/*
 * Reads device facts: total and available memory in megabytes from ActivityManager, and the
 * maximum CPU frequency per core. Frequencies come first from each core's sysfs cpuinfo_max_freq
 * file, read through Sentry's instrumented file stream. If no core yields a value, it falls back
 * to the first "cpu MHz" line in /proc/cpuinfo and stores that value for core 0 alone. The class
 * also holds a fixed list of device model strings.
 */
package camera;

import android.app.ActivityManager;
import android.content.Context;

import io.sentry.instrumentation.file.SentryFileInputStream;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class DeviceInfo {
   public static final List deviceModels;

   public static MemoryInfo readMemoryInfo(Context context) {
      ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
      ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(info);
      // 1048576 is 1024 * 1024, so 4294967296 bytes give 4096 MB; integer division drops any
      // remainder.
      long bytesPerMB = 1048576;
      return new MemoryInfo(info.totalMem / bytesPerMB, info.availMem / bytesPerMB, info.lowMemory);
   }

   public static CpuInfo readCpuFrequencies() {
      HashMap map = new HashMap<>();

      try {
         int processorCount = Runtime.getRuntime().availableProcessors();

         // Only cores numbered 0 up to availableProcessors minus 1 are probed, and any core whose
         // file is missing or unreadable is skipped.
         for (int cpu = 0; cpu < processorCount; ++cpu) {
            String path = "/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq";
            File file = new File(path);
            if (file.exists() && file.canRead()) {
               // A single read fills this buffer, so the zero bytes left after a short read end
               // the digit scan.
               byte[] buffer = new byte[128];
               FileInputStream stream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);

               try {
                  stream.read(buffer);

                  int length;
                  // This counts the leading ASCII digits, so "2208000\n" gives length 7 and the
                  // value 2208000, which is in kHz.
                  for (length = 0; Character.isDigit(buffer[length]); ++length) {
                  }

                  // An empty or non-numeric file gives an empty digit run, parseInt throws
                  // NumberFormatException, the catch swallows it, and that core stays out of the
                  // map.
                  map.put(cpu, Integer.parseInt(new String(buffer, 0, length, Charsets.UTF_8)));
               } catch (NumberFormatException e) {
               } finally {
                  stream.close();
               }
            }
         }

         // Any sysfs value wins, and the /proc/cpuinfo fallback runs only when every core failed.
         if (!map.isEmpty()) {
            return new CpuInfo(map);
         }

         FileInputStream cpuInfoStream = SentryFileInputStream.Factory.create(new FileInputStream("/proc/cpuinfo"), "/proc/cpuinfo");
         Throwable failure = null;

         try {
            // Only the first 1024 bytes are examined, so a "cpu MHz" line beyond them is never
            // found.
            byte[] buffer = new byte[1024];
            Number mhz;
            found: {
               try {
                  int read = cpuInfoStream.read(buffer);

                  // Looks for a line starting with "cpu MHz" and parses the number that follows.
                  for (int lineStart = 0; lineStart < read; ++lineStart) {
                     byte current = buffer[lineStart];
                     // A line starts at index 0 or just after a newline byte (10), and the index
                     // then moves past that newline.
                     if (current == 10 || lineStart == 0) {
                        if (current == 10) {
                           ++lineStart;
                        }

                        for (int position = lineStart; position < read; ++position) {
                           int offset = position - lineStart;
                           // Bytes are compared with "cpu MHz" one character at a time, and the
                           // first mismatch abandons this line.
                           if (buffer[position] != (byte) "cpu MHz".charAt(offset)) {
                              break;
                           }

                           // Offset 6 is the last character of the 7-character prefix, so a full
                           // match parses the first digit run after it: "cpu MHz : 1804.000" gives
                           // 1804.
                           if (offset == 6) {
                              mhz = parseDigitsFrom(position, buffer);
                              break found;
                           }
                        }
                     }
                  }
               } catch (IOException | NumberFormatException e) {
               }

               // Reached when no line matched or reading or parsing threw; a match whose line held
               // no digits also leaves mhz null.
               mhz = null;
            }

            if (mhz != null) {
               int value = mhz.intValue();
               // MHz are scaled to kHz to match the sysfs units, so 1804 becomes 1804000, stored
               // for core 0.
               map.put(0, value * 1000);
            }
         } catch (Throwable t) {
            failure = t;
            throw t;
         } finally {
            // closeFinally closes the stream, and if closing throws while another exception is
            // pending, it adds the close error to that one as suppressed.
            CloseableKt.closeFinally(cpuInfoStream, failure);
         }
      } catch (IOException e) {
      }

      // Here the map is either empty, for example when /proc/cpuinfo could not be opened, or holds
      // only the core 0 fallback value.
      return new CpuInfo(map);
   }

   /**
    * Scans from start up to the next newline for the first run of digits and parses it, returning
    * null if the line has none. A decimal point ends the run, so fractional MHz are dropped; a run
    * too long for an int makes parseInt throw NumberFormatException.
    */
   public static Integer parseDigitsFrom(int start, byte[] bytes) {
      int index = start;

      while (index < bytes.length && bytes[index] != 10) {
         if (Character.isDigit(bytes[index])) {
            int end;
            for (end = index + 1; end < bytes.length && Character.isDigit(bytes[end]); ++end) {
            }

            return Integer.parseInt(new String(bytes, index, end - index, Charsets.UTF_8));
         }

         ++index;
      }

      return null;
   }

   static {
      deviceModels = kotlin.collections.CollectionsKt.listOf(new String[]{"M2006C3MG", "M2006C3LG", "M2006C3MNG", "CPH2269", "SM-A215U", "CPH2185", "CPH2273", "SM-A037G", "RMX2185", "RMX3201", "RMX2180", "LM-Q630", "SM-A037U", "SM-A045F", "SM-A037F", "SM-S134DL", "LM-K510", "CPH2271", "W-V750BN-EEA", "LM-Q730", "TONE_e21", "T766H_EEA"});
   }
}
