package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.di2.KodeinAwareImpl;
import app.model.Account;
import app.persistence.dao.AccountDao;
import app.persistence.dao.AccountQueryCallable;
import app.preferences.AccountPreferences;
import app.textfield.ResultMapper;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.r_2;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import com.h43.jalrarix.persistence.impl.repository.AccountLocalRepositoryImpl$special$$inlined$instance$default$2;
import com.h43.jalrarix.persistence.impl.repository.AccountLocalRepositoryImpl$special$$inlined$with$1;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Room-backed account store. Suspend operations run on the IO dispatcher, and the account stream
 * subscribes on the RxJava IO scheduler.
 */
public final class AccountLocalRepository implements KodeinAware {
    public final Kodein kodein;
    public final CoroutineContext dispatcher;
    public final AccountDao database;
    public final AccountPreferences accountPreferences;

    public AccountLocalRepository(KodeinAwareImpl kodein) {
        // All suspend reads and writes run on this dispatcher, which keeps blocking Room calls off
        // the caller's thread.
        CoroutineDispatcher io = Dispatchers.getIO();
        this.kodein = kodein;
        this.dispatcher = io;
        this.database = (AccountDao) kodein.Instance(new TypeReference<AccountDao>() {}, null);
        this.accountPreferences = (AccountPreferences) r_2.a(
                r_2.c(this, new AccountLocalRepositoryImpl$special$$inlined$with$1(), "account_preference"),
                new AccountLocalRepositoryImpl$special$$inlined$instance$default$2(),
                null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    public final Object findAccountById(int i, Continuation continuation) {
        return BuildersKt.withContext(this.dispatcher, new FindAccountByIdBlock(this, i, null), continuation);
    }

    /**
     * Emits the full account list again whenever Room reports a change to the account table, and
     * maps each emission.
     */
    public final Flowable observeAccounts() {
        AccountDao dao = this.database;

        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);

        String[] strArr = new String[]{"account"};
        AccountQueryCallable convertResult = new AccountQueryCallable(dao, acquire, 1);

        // The false flag means the query is not wrapped in a transaction.
        Flowable createFlowable = RxRoom.createFlowable((AppDatabase) dao.__db, false, strArr, convertResult);
        ResultMapper resultMapper = new ResultMapper(2);
        Wd.A_2 mappedFlowable = new Wd.A_2(createFlowable, resultMapper, 1);
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        // Subscribing on the IO scheduler keeps the initial and repeated queries off the
        // subscriber's thread.
        return new FlowableSubscribeOn(mappedFlowable, ioScheduler, true);
    }

    public final Object saveAccount(Account account, Continuation continuation) {
        // Suspends until the save is committed and returns the account as read back from the
        // database.
        return BuildersKt.withContext(this.dispatcher, new SaveAccountBlock(this, account, null), continuation);
    }
}
