package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.db.DBEvent;
import app.db.DBUserInfo;
import app.di2.KodeinAwareImpl;
import app.persistence.dao.EventUserDao;
import app.persistence.dao.UserInfoDao;
import app.scan4.Event;
import app.scan4.ListItem;
import app.sync.PageContinuation;
import app.util3.UserInfoMapper;

import com.github.salomonbrys.kodein.Kodein;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import animation.FieldHelper;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Local event store. Its DAOs and database are resolved from Kodein, and its suspend work runs on
 * the context set in the constructor.
 */
public final class EventLocalRepository implements com.github.salomonbrys.kodein.KodeinAware {
    public final AppDatabase database;
    public final EventUserDao eventStore;
    public final UserInfoDao eventMapper;
    public final Kodein kodein;
    public final kotlin.coroutines.CoroutineContext coroutineContext;

    public EventLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        kodein = kodeinAwareImpl;
        // Both withContext calls below run on this context.
        coroutineContext = kotlinx.coroutines.Dispatchers.getIO();
        eventStore = (EventUserDao) kodeinAwareImpl.Instance(new TypeReference<EventUserDao>() {}, null);
        eventMapper = (UserInfoDao) kodeinAwareImpl.Instance(new TypeReference<UserInfoDao>() {}, null);
        database = (AppDatabase) kodeinAwareImpl.Instance(new TypeReference<AppDatabase>() {}, null);
    }

    /**
     * Returns the suspension marker while suspended and Unit once done; the task's own result is
     * discarded.
     */
    public final Object scheduleEvents(ArrayList arrayList, Integer num, kotlin.coroutines.Continuation continuation) {
        Object obj = kotlinx.coroutines.BuildersKt.withContext(coroutineContext, new ScheduleEventsTask(this, num, arrayList, null), continuation);
        if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns whatever InsertEventSnapshot yields: Unit after a write, or null when no stored
     * event matches.
     */
    public final Object insertEventRecord(int i, int i2, int i3, PageContinuation pageContinuation) {
        return kotlinx.coroutines.BuildersKt.withContext(coroutineContext, new InsertEventSnapshot(this, i, i2, i3, null), pageContinuation);
    }

    /**
     * Saves the event together with its two users. An event already stored under the same account
     * id and id returns at once and writes nothing.
     */
    public final void saveEvent(Event event) {
        int accountId = event.accountPersistenceId;
        int id = event.id;
        EventUserDao eventStore = this.eventStore;
        if (eventStore.findEvent(accountId, id) != null) {
            return;
        }
        ListItem byUserInfo = event.byUser;
        DBUserInfo userInfo2 = UserInfoMapper.toDto(byUserInfo);
        ListItem personInfo = event.aboutUser;
        DBUserInfo userInfo3 = UserInfoMapper.toDto(personInfo);
        int i = userInfo2.accountPersistenceId;
        int i2 = userInfo2.id;
        UserInfoDao mapper = eventMapper;
        // Users are only written when missing or changed
        DBUserInfo mapperById = mapper.findByAccountAndId(i, i2);
        if (mapperById == null || !mapperById.equals(userInfo2)) {
            mapper.save(userInfo2);
        }
        // The about-user is checked separately from the by-user, so each one is saved only when
        // missing or different.
        DBUserInfo mapperById2 = mapper.findByAccountAndId(userInfo3.accountPersistenceId, userInfo3.id);
        if (mapperById2 == null || !mapperById2.equals(userInfo3)) {
            mapper.save(userInfo3);
        }
        // Both users are already saved at this point, so a throw below leaves them stored without
        // the event.
        long creationTime = event.creationDate.getTime();
        String typeName = event.type.name();
        String levelName = event.level.name();
        String metadataJson = new s9.n_2().h(event.metadata);
        int i3 = byUserInfo.getSpanCount();
        int i4 = personInfo.getSpanCount();
        int i5 = event.reviewStatus;
        // Review status 0 is stored as a null label; every other code goes through
        // FieldHelper.toLabel.
        String label = i5 != 0 ? FieldHelper.toLabel(i5) : null;
        boolean isResolved = event.isResolved;
        String originalName = event.title;
        Integer num = event.persistenceId;
        boolean actionRequired = event.actionRequired;
        String content = event.content;
        Integer num2 = event.scanId;
        // Arguments are positional, so swapping neighbours of the same type would compile but
        // store fields in the wrong columns.
        DBEvent dBEvent = new DBEvent(num, accountId, id, creationTime, typeName, actionRequired, isResolved, levelName, originalName, content, metadataJson, i3, i4, label, num2);
        ISpan span = null;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
        }
        RoomDatabase roomDatabase = eventStore.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        // The finally block runs even if the insert throws. The OK status is set only when the
        // insert and the next call both complete.
        try {
            eventStore.userInfoQuery.insert(dBEvent);
            roomDatabase.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            roomDatabase.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }
}
