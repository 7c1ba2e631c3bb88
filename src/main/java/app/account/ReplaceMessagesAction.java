/*
 * Coroutine body that converts domain Message2 objects into DBMessage rows and writes them all in
 * one Room transaction through the message DAO's insertion adapter. Each message's aligner action,
 * type and subtype become fixed strings, and its aligner info and notification become embedded
 * values or null. The insert runs between beginTransaction and endTransaction under an optional
 * Sentry span, so the whole list is committed together or, on an exception, none of it is.
 */
package app.account;

import app.db.AlignerNotification;
import app.db.DBMessage;
import app.db.DBAlignerInfo;

import app.dispatch6.ResultUtils;

import app.messaging.AlignerInfo;
import app.messaging.AlignerNotificationModel;
import app.messaging.Message2;

import app.persistence.dao.EventUserDao2;

import app.scan.ui3.IntHasher;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;


import resources.cache.UnreachableBranchException;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ReplaceMessagesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List messages;
    public final MessageLocalRepository repository;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReplaceMessagesAction(this.repository, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplaceMessagesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ReplaceMessagesAction(MessageLocalRepository messageLocalRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = messageLocalRepository;
        this.messages = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AlignerNotification alignerNotification;
        DBAlignerInfo dbAlignerInfo;
        String str;
        String str2;
        String str3;
        // Rethrows a failure passed in on resume before any conversion.
        ResultUtils.throwOnFailure(obj);
        // Throws NullPointerException early if the repository is null.
        this.repository.getClass();
        Iterable<Message2> iterable = (Iterable<Message2>) this.messages;
        // Presized to the input count when the input is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Message2 m : iterable) {
            Message2 message2 = (Message2) m;
            // getTime supplies the long stored in the sent column, the same column
            // MessageByPatientQuery reads back.
            long time = message2.getSentDate().getTime();
            AlignerInfo alignerInfo = message2.getAlignerInfo();
            if (alignerInfo != null) {
                // The action is mapped by enum ordinal: 0 to go, 1 to nogo, 2 to go_back; any
                // other ordinal throws UnreachableBranchException and aborts the whole batch
                // before any insert.
                switch (alignerInfo.getAction().ordinal()) {
                    case 0:
                        str3 = "go";
                        break;
                    case 1:
                        str3 = "nogo";
                        break;
                    case 2:
                        str3 = "go_back";
                        break;
                    default:
                        throw new UnreachableBranchException(false);
                }
                dbAlignerInfo = new DBAlignerInfo(str3, alignerInfo.getFromAlignerNumber(), alignerInfo.getCurrentAlignerNumber(), alignerInfo.getTotalAlignerNumber());
            } else {
                dbAlignerInfo = null;
            }
            AlignerNotificationModel alignerNotificationModel = message2.getAlignerNotification();
            // Without a notification model none is stored; otherwise only its remaining count is
            // kept.
            if (alignerNotificationModel != null) {
                alignerNotification = new AlignerNotification(alignerNotificationModel.getRemaining());
            } else {
                alignerNotification = null;
            }
            // Type code 1 (unknown) and any unlisted code store a null type instead of failing.
            switch (IntHasher.ordinal(message2.getType())) {
                case 0:
                default:
                    str = null;
                    break;
                case 1:
                    str = "SendMessageToPatient";
                    break;
                case 2:
                    str = "NotifyPatientAboutAligner";
                    break;
                case 3:
                    str = "PatientSendMessageToDoctor";
                    break;
                case 4:
                    str = "PauseMonitoring";
                    break;
                case 5:
                    str = "ResumeMonitoring";
                    break;
                case 6:
                    str = "RequestVideoConsultation";
                    break;
                case 7:
                    str = "RequestAppointment";
                    break;
                case 8:
                    str = "SendBulkMessageToPatients";
                    break;
            }
            // The subtype int is mapped to a string: 0 to null, 1 to UNKNOWN, 2 to SCAN_REPORT, 3
            // to ALIGNER_INDEXES.
            int i = message2.getSubtype();
            switch (i) {
                case 0:
                    str2 = null;
                    break;
                case 1:
                    str2 = "UNKNOWN";
                    break;
                case 2:
                    str2 = "SCAN_REPORT";
                    break;
                case 3:
                    str2 = "ALIGNER_INDEXES";
                    break;
                default:
                    throw null;
            }
            // Arguments follow the DBMessage column order used when rows are read back: patient
            // id, id, sent time, text, type, subtype, photoset id, doctor and DSO flags, aligner
            // info, notification, attachment URL, MIME type.
            arrayList.add(new DBMessage(message2.getPatientPersistenceId(), message2.getId(), time, message2.getText(), str, str2, message2.getPhotosetId(), message2.isFromDoctor(), message2.isFromDSO(), dbAlignerInfo, alignerNotification, message2.getAttachmentUrl(), message2.getAttachmentMimeType()));
        }
        EventUserDao2 messageDao = this.repository.messageDao;
        messageDao.getClass();
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao") : null;
        messageDao.database.assertNotSuspendingTransaction();
        // All rows go in one transaction; if insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back the whole batch.
        messageDao.database.beginTransaction();
        try {
            messageDao.eventInsertion.insert(arrayList);
            messageDao.database.setTransactionSuccessful();
            if (startChild != null) {
                // The span is marked OK only after the transaction is flagged successful; on
                // failure no status is set here.
                startChild.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits or rolls back and must run even when insert fails; only then
            // is the span finished.
            messageDao.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
