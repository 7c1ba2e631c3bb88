package app.persistence.dao;

import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Adapts the dao's loaders to a one-argument function whose argument is a LongSparseArray.
 */
public final class EventDaoDispatcher implements Function1 {

  public final EventUserDao2 dao;

  public final int mode;

  public EventDaoDispatcher(
          EventUserDao2 dao,
          int mode) {
    this.mode = mode;
    this.dao = dao;
  }


  // mode selects which loader of the dao runs
  @Override
  public final Object invoke(Object o) {
    switch (this.mode) {
      case 0:
        this.dao.fetchUserInfos((LongSparseArray) o);
        return Unit.INSTANCE;
      // Every mode other than 0 loads events, and an argument that is not a LongSparseArray fails at
      // the cast.
      default:
        this.dao.fetchEventHolders((LongSparseArray) o);
        return Unit.INSTANCE;
    }
  }
}
