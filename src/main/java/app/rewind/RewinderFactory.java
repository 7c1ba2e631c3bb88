/*
 * Chooses behaviour by kind: a() reports the data class handled and b() wraps incoming data in a
 * DataRewinder. Kind 0 handles ByteBuffer through a MultiRewinder built with 5 and the buffer, and
 * the other kinds build an h_2 from the data. For kind 1, a() throws UnsupportedOperationException
 * while b() still returns a rewinder.
 */
package app.rewind;

import app.shared.MultiRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class RewinderFactory implements f_2 {
   public final int kind;

   public RewinderFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Class a() {
      switch(this.kind) {
      case 0:
         return ByteBuffer.class;
      case 1:
         throw new UnsupportedOperationException("Not implemented");
      default:
         return ParcelFileDescriptor.class;
      }
   }

   @Override
   public final DataRewinder b(Object data) {
      switch(this.kind) {
      case 0:
         ByteBuffer buffer = (ByteBuffer)data;
         return new MultiRewinder(5, buffer);
      case 1:
         return new h_2(data);
      default:
         h_2 rewinder = new h_2((ParcelFileDescriptor)data);
         return rewinder;
      }
   }
}
