/*
 * Finds and stores a ViewState on views, and short-circuits subscriptions whose source can yield
 * its value synchronously through Callable.
 */
package app.dispatch6;

import android.view.View;

import checks.ObjectChecks;
import functions.Mapper;
import sequences.Traversable;
import streams.EventSink;
import streams.EventSource;
import subscriptions.EmptySubscriptions;
import subscriptions.ScalarSubscription;
import java.util.concurrent.Callable;
import view.ViewLookup;
import view.ViewState;

public abstract class ViewStateHelper {
   public static final ViewState getViewState(View view) {
      // Walks the sequence generated from the view by parentLookup, maps each element through
      // tagLookup, skips nulls, and returns the first state found, or null.
      return (ViewState)Traversable.firstOrNull(Traversable.mapNotNull(Traversable.generate(ViewLookup.parentLookup, view), ViewLookup.tagLookup));
   }

   public static final void setViewState(View view, ViewState state) {
      view.setTag(R.id.lifecycle_view_state, state);
   }

   public static boolean subscribeIfScalar(EventSource source, EventSink sink, Mapper mapper) {
      // False tells the caller the source is not a Callable and needs a normal subscription; true
      // means the sink has already been completed, failed or subscribed.
      if (source instanceof Callable) {
         Object value;
         try {
            value = ((Callable)source).call();
         } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            EmptySubscriptions.error(error, sink);
            return true;
         }

         // A null value means empty: the sink completes and the mapper is never called.
         if (value == null) {
            EmptySubscriptions.complete(sink);
            return true;
         }

         EventSource mapped;
         try {
            Object result = mapper.apply(value);
            // A null mapper result fails the check here, and the catch below reports it to the
            // sink.
            ObjectChecks.requireNonNull("The mapper returned a null Publisher", result);
            mapped = (EventSource)result;
         } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            EmptySubscriptions.error(error, sink);
            return true;
         }

         // A Callable inner source is read directly and wrapped in a ScalarSubscription instead of
         // being subscribed.
         if (mapped instanceof Callable) {
            Object scalar;
            try {
               scalar = ((Callable)mapped).call();
            } catch (Throwable error) {
               FatalErrors.throwIfFatal(error);
               EmptySubscriptions.error(error, sink);
               return true;
            }

            if (scalar == null) {
               EmptySubscriptions.complete(sink);
               return true;
            }

            sink.onSubscribe(new ScalarSubscription(sink, scalar));
         } else {
            mapped.subscribe(sink);
         }

         return true;
      } else {
         return false;
      }
   }
}
