/*
 * Wraps another flow collector and converts each upstream value into patient models before
 * emitting it, with kind choosing how the value is cast and converted. Every branch turns the
 * record's account into a user model with toUserModel, then builds patients either with
 * fromCacheItem, using the repository's mode and mapping, or with repository.toEntities.
 */
package app.account

import app.db.ItemList
import app.db.PatientRecord
import app.util3.fromCacheItem
import app.util3.toUserModel

class AccountFlowMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val repository: PatientLocalRepository,
    private val kind: Int // 0=patient, 1=accountWithPatients, otherwise list of patients
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val single = value as PatientRecord?
                val transformed = single?.let {
                    val account = it.account.toUserModel()
                    fromCacheItem(
                        it.patient,
                        account,
                        repository.mode,
                        repository.mapping
                    )
                }
                // A null record is still emitted downstream as null.
                downstream.emit(transformed)
            }
            1 -> {
                val itemList = value as ItemList?
                val patients = itemList?.let {
                    val account = it.owner.toUserModel()
                    repository.toEntities(it.items as List<app.db.DBPatient>, account)
                }
                // A null ItemList emits nothing, unlike kind 0, so downstream sees no value for
                // it.
                if (patients != null) {
                    downstream.emit(patients )
                }
            }
            else -> {
                // The cast is unchecked; a value of another type fails here.
                val records = value as List<PatientRecord>
                val mapped = records.map {
                    val account = it.account.toUserModel()
                    fromCacheItem(
                        it.patient,
                        account,
                        repository.mode,
                        repository.mapping
                    )
                }
                downstream.emit(mapped)
            }
        }
    }
}
