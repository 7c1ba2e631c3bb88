/*
 * A TfLiteJavaInitializerBase that passes its Context and ExecutorService straight to the base
 * constructor and adds nothing else.
 */
package tflite;

import android.content.Context;

import com.google.android.gms.tflite.internal.TfLiteJavaInitializerBase;

import java.util.concurrent.ExecutorService;

public final class TfLiteInitializer extends TfLiteJavaInitializerBase {

  public TfLiteInitializer(Context context, ExecutorService service) {
    super(context, service);
  }
}
