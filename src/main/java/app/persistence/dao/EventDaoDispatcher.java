package app.persistence.dao;

import app.collection.LongKeyMap;
import app.function.OneArgFunction;
import app.lang.NoValue;

/**
 * Adapts the dao's loaders to a one-argument function whose argument is a LongKeyMap.
 */
public final class EventDaoDispatcher implements OneArgFunction {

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
        this.dao.loadUsers((LongKeyMap) o);
        return NoValue.INSTANCE;
      // Every mode other than 0 loads events, and an argument that is not a LongKeyMap fails at
      // the cast.
      default:
        this.dao.loadEvents((LongKeyMap) o);
        return NoValue.INSTANCE;
    }
  }
}
