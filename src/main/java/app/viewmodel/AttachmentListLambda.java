/*
 * Builds the rows for a list of previous scans. invoke copies the scan list, an id to leave out
 * and an optional selected id into a fresh instance. invokeSuspend then maps, filters and sorts
 * them in one pass without suspending.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.domain.user.PreviousScanV2;
import app.dispatch6.ResultUtils;
import agenda.item.ScanInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AttachmentListLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List items;
    public int excludedId;
    public Integer selectedId;

    public AttachmentListLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        int intValue = ((Number) obj2).intValue();
        Integer integer = (Integer) obj3;
        Continuation continuation = (Continuation) obj4;
        // Each call gets a fresh instance holding its own three arguments, so separate calls never
        // share items, excludedId or selectedId.
        AttachmentListLambda attachmentListLambda = new AttachmentListLambda(4, continuation);
        attachmentListLambda.items = list;
        attachmentListLambda.excludedId = intValue;
        attachmentListLambda.selectedId = integer;
        return attachmentListLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        List list = this.items;
        int currentId = this.excludedId;
        Integer selectedId = this.selectedId;
        ArrayList arrayList = new ArrayList();
        for (PreviousScanV2 record : (Iterable<PreviousScanV2>) list) {
            ScanInfo scanInfo;
            // The scan whose id equals excludedId gets no row; for example, ids 3, 5 and 7 with
            // excludedId 5 give rows for 3 and 7 only.
            if (record.id == currentId) {
                scanInfo = null;
            } else {
                // A row is marked selected only when selectedId is non-null and equals the scan's
                // id, so a null selectedId marks no row.
                scanInfo = new ScanInfo(record.getDate(), record.id, record.alignerIndex, record.alignerChangeInstruction, selectedId != null && record.id == selectedId.intValue());
            }
            if (scanInfo != null) {
                arrayList.add(scanInfo);
            }
        }
        // Sorted newest first, because SortComparator kind 1 compares the second row's date to the
        // first's; rows with null dates end up last.
        return CollectionsKt.sortedWith(arrayList, new SortComparator(1));
    }
}
