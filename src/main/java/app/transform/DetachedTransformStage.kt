/*
 * A FlowCollector that maps each value it receives by its fixed stage number and emits the result
 * to downstream, so one class serves many flow steps. Stages read accounts, patients, milestone
 * and marker lists, item lists and status maps. An unknown stage throws IllegalArgumentException
 * on the first emit, not at construction.
 */
package app.transform

import events.ItemStatus
import filters.FilterLambda
import kotlinx.coroutines.flow.FlowCollector
import app.milestone.Marker
import app.milestone.Milestone
import milestone.MilestoneType
import app.model.Patient
import app.model.Patient3
import viewmodel.ItemSteps

/**
 * The stages of [TransformStage] that nothing builds (no code creates TransformStage with these
 * numbers) and that read classes and members no file holds (MilestoneType, Milestone.type/
 * isEarned/isAcknowledged, Marker.unsure, ItemSteps, FilterLambda, ItemStatus, Patient3.current,
 * Patient.alert, the obfuscated list and sequence helpers me.n_2 and Pf), moved out of it unchanged.
 */
class DetachedTransformStage(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            // Stages 2 and 25 emit the same thing: the id of the account's current profile.
            2 -> {
                downstream.emit((value as Patient3).current().profile.id)
            }
            // For the milestones [earned and acknowledged, earned and not acknowledged, not
            // earned], only the second is dropped.
            3 -> {
                // Earned milestones are dropped unless they were acknowledged.
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { !(it.isEarned() && !it.isAcknowledged) })
            }
            4 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.type is MilestoneType.Line.Position.StartLine })
            }
            // Stages 5, 9 and 11 pass a list through me.n_2.c0. In 5 and 11 a null list emits null
            // without that call, while stage 9 needs a non-null list.
            5 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(
                    if (milestones != null) {
                        me.n_2.c0(milestones.filter { it.type is MilestoneType.Line.Position.StartLine })
                    } else {
                        null
                    }
                )
            }
            6 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.isEarned() })
            }
            // Stages 7 and 8 split the markers by unsure, so together they cover the whole list.
            // Neither accepts a null list.
            7 -> {
                val markers = value as List<Marker>
                downstream.emit(markers.filter { !it.unsure })
            }
            8 -> {
                val markers = value as List<Marker>
                downstream.emit(markers.filter { it.unsure })
            }
            9 -> {
                downstream.emit(me.n_2.c0(value as List<*>))
            }
            10 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(milestones?.filter { it.type is MilestoneType.Line.Position.EndLine })
            }
            11 -> {
                val milestones = value as List<Milestone>?
                downstream.emit(
                    if (milestones != null) {
                        me.n_2.c0(milestones.filter { it.type is MilestoneType.Line.Position.EndLine })
                    } else {
                        null
                    }
                )
            }
            // A patient without an alert emits nothing, so downstream sees only non-null alerts.
            12 -> {
                val alert = (value as Patient).alert
                if (alert != null) downstream.emit(alert)
            }
            15 -> {
                val items = value as List<*>
                val filtered = Pf.o_2.f(Pf.p_2(4, items), ItemSteps.entryFilter)
                val predicate = FilterLambda(24)
                val sequence = Pf.l(filtered, 1, predicate)
                downstream.emit(Pf.o_2.l(Pf.z(sequence, ItemSteps.entryMapper)))
            }
            // Stages 15 and 16 share one shape: Pf.p_2 with 4, the ItemSteps filters, Pf.l with 1
            // and a FilterLambda (24 or 25), then an ItemSteps mapper. Stage 16 uses the item
            // filter and refiner where stage 15 uses the entry filter.
            16 -> {
                val items = value as List<*>
                val filtered = Pf.o_2.f(Pf.o_2.f(Pf.p_2(4, items), ItemSteps.itemFilter), ItemSteps.itemRefiner)
                val predicate = FilterLambda(25)
                val sequence = Pf.l(filtered, 1, predicate)
                downstream.emit(Pf.o_2.l(Pf.z(sequence, ItemSteps.itemMapper)))
            }
            // Emits true when any value in the map is active, so an empty map gives false.
            17 -> {
                val statuses = (value as Map<*, *>).values
                downstream.emit(statuses.any { (it as ItemStatus).isActive })
            }
            25 -> {
                downstream.emit((value as Patient3).current().profile.id)
            }
            else -> throw IllegalArgumentException("No stage $stage")
        }
    }
}
