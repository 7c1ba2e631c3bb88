/*
 * Reads and writes stored accounts through a Room DAO, running each blocking lookup or save on the
 * coroutine IO dispatcher. findAccountById and saveAccount pass their work to FindAccountByIdBlock
 * and SaveAccountBlock, which reach the DAO through the database field. observeAccounts instead
 * builds an Rx stream of account models from a Room query on the account table. The DAO and a
 * preference store are resolved from Kodein once, when the repository is constructed.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import app.di2.KodeinAwareImpl;
import app.db.DBAccount;
import app.model.Patient3;
import app.persistence.dao.AccountDao;
import app.persistence.dao.AccountQueryCallable;
import app.preferences.PreferenceStorage;
import app.util3.ViewModelUtils;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.KodeinAwareKt;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import com.h43.jalrarix.persistence.impl.repository.AccountLocalFragmentContainerTypeRef;
import com.h43.jalrarix.persistence.impl.repository.AccountLocalStringTypeRef;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxConvertKt;

import java.util.ArrayList;
import java.util.List;

public final class AccountLocalRepository implements KodeinAware {
    public final Kodein kodein;
    /**
     * IO dispatcher for both suspend entry points, because the blocks they run call the DAO
     * synchronously.
     */
    public final CoroutineContext dispatcher;
    public final AccountDao database;
    public final PreferenceStorage accountPreferences;

    public AccountLocalRepository(KodeinAwareImpl kodein) {
        CoroutineDispatcher io = Dispatchers.getIO();
        this.kodein = kodein;
        this.dispatcher = io;
        this.database = (AccountDao) kodein.Instance(new TypeReference<AccountDao>() {}, null);
        // The preference store comes from a Kodein factory binding that receives the argument
        // "account_preference"; the two type references select which binding is used.
        this.accountPreferences = (PreferenceStorage) KodeinAwareKt.Instance(
                KodeinAwareKt.With(this, new AccountLocalStringTypeRef(), "account_preference"),
                new AccountLocalFragmentContainerTypeRef(),
                null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    /**
     * Suspends while FindAccountByIdBlock runs on the IO dispatcher, then resumes with the mapped
     * account model, or null when no row has that user id.
     */
    public final Object findAccountById(int i, Continuation continuation) {
        return BuildersKt.withContext(this.dispatcher, new FindAccountByIdBlock(this, i, null), continuation);
    }

    /**
     * Returns a Flowable that emits the current rows as account models and emits a fresh list each
     * time Room reports a change to the account table; an empty table gives an empty list rather
     * than an error.
     */
    public final Flowable observeAccounts() {
        AccountDao dao = this.database;

        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);

        // Only invalidations of the tables named here cause the query to run again.
        String[] strArr = new String[]{"account"};
        AccountQueryCallable convertResult = new AccountQueryCallable(dao, acquire, 1);

        Flowable createFlowable = RxConvertKt.asFlowable(
                CoroutinesRoom.createFlow((AppDatabase) dao.__db, false, strArr, convertResult), EmptyCoroutineContext.INSTANCE);
        // Each emitted list of rows becomes the list of account models, in row order.
        FlowableMap mappedFlowable = new FlowableMap(createFlowable, rows -> {
            List<Patient3> accounts = new ArrayList<>();
            for (Object row : (List<?>) rows) {
                accounts.add(ViewModelUtils.toUserModel((DBAccount) row));
            }
            return accounts;
        });
        // Subscription to the upstream moves onto the Rx io scheduler; requireNonNull throws with
        // "scheduler is null" if no scheduler is returned.
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        return new FlowableSubscribeOn(mappedFlowable, ioScheduler, true);
    }

    /**
     * Suspends while SaveAccountBlock inserts or updates the account on the IO dispatcher, then
     * resumes with the model read back from the table.
     */
    public final Object saveAccount(Patient3 account, Continuation continuation) {
        return BuildersKt.withContext(this.dispatcher, new SaveAccountBlock(this, account, null), continuation);
    }
}
