/*
 * Binds one day of appointment slots into a frame that holds a title, a three-column slot grid, an
 * extra button and a group of views. The constructor builds the grid and its SlotAdapter once, and
 * the adapter asks the SlotPolicy whether each slot is selected. bind() fills the title from the
 * first slot's start time. It copies as many slots as the policy allows into the adapter. It then
 * switches between an expanded and a collapsed layout using policy.isExpanded. Clicks on the title
 * and the extra button are sent to the SlotActions callbacks through ActionClickListener.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.model.Slots;

import app.appointment.model.AppointmentSlot;
import app.appointment.model.AppointmentSlots;
import app.core.TypedHolder;
import app.faq.ActionHandler;
import app.home.SlotAdapter;
import app.stream.WrapperHolder;
import app.tooth.support.DateUtils2;

import kotlin.collections.CollectionsKt;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public final class SlotListHolder extends BaseHolder {

  public final TypedHolder binding;
  public final WrapperHolder callbacks;
  public final SlotAdapter adapter;
  public final SlotPolicy policy;

  public SlotListHolder(TypedHolder binding, WrapperHolder callbacks, SlotPolicy policy) {
    super((FrameLayout) binding.target);
    this.binding = binding;
    this.callbacks = callbacks;
    this.policy = policy;

    // The handler receives the holder itself and is passed to the adapter as its first argument.
    ActionHandler handler = new ActionHandler(20, this);

    Context viewContext = ((FrameLayout) binding.target).getContext();

    GridLayoutManager itemLayoutManager =
        new GridLayoutManager(viewContext, 3);

    RecyclerView recyclerView =
        (RecyclerView) binding.tertiary;

    recyclerView.setLayoutManager(itemLayoutManager);

    // A reference to isSlotSelected on this holder's policy, so the adapter decides each slot's
    // selection through the same policy that controls visibility and expansion.
    SlotSelectionReference selectInterface =
        new SlotSelectionReference(1, policy, SlotPolicy.class, "isSlotSelected",
            "isSlotSelected(Lcom/h43/jalrarix/data/appointment/AppointmentSlot;)Z", 0, 0);

    SlotAdapter adapter =
        new SlotAdapter(handler, selectInterface);

    this.adapter = adapter;

    recyclerView.setAdapter(adapter);
  }

  @Override public final void bind() {
    // The items are cleared first so that a null state, or state without slots, ends with an empty
    // grid; notifyDataSetChanged at the end runs in both cases.
    adapter.items.clear();

    Slots appointmentSlotsItem = (Slots) state;

    AppointmentSlots data =
        appointmentSlotsItem == null ? null : appointmentSlotsItem.appointmentSlots;

    if (data != null) {

      // Bind day title.
      ((TextView) binding.secondary)
          .setOnClickListener(new ActionClickListener(this, data, 0));

      ((Button) binding.extra)
          .setOnClickListener(new ActionClickListener(this, data, 1));

      List<AppointmentSlot> slotInfos = data.getSlots();

      // The title stays empty when the list has no slots or the first slot has no start time; the
      // shared LONG_DATE formatter is used under its lock.
      AppointmentSlot first = (AppointmentSlot) CollectionsKt.firstOrNull(slotInfos);

      String title = null;

      if (first != null) {
        Date startTime = first.getStartTime();
        if (startTime != null) {
          DateFormat format = DateUtils2.LONG_DATE;
          synchronized (format) {
            title = format.format(startTime);
          }
        }
      }

      ((TextView) binding.secondary).setText(title == null ? "" : title);

      // Bind slots.
      int slotCount = slotInfos.size();

      // The policy count is capped at the real slot count, so subList stays in range. For example,
      // a policy count of 9 with 6 slots shows all 6. The count must not be negative, because
      // subList rejects a negative end.
      int visibleSlotCount = policy.getVisibleSlotCount(data);

      if (visibleSlotCount > slotCount) {
        visibleSlotCount = slotCount;
      }

      adapter.items.clear();
      SlotAdapter adapter2 = (SlotAdapter) adapter;
      adapter2.items.addAll((slotInfos.subList(0, visibleSlotCount)));

      // Switch views layout.
      if (policy.isExpanded(data)) {

        // In the expanded layout the title is bold with one end icon and the grid is shown. The
        // primary group appears only when slots were held back, for example 6 of 9 shown.
        // Collapsed uses a plain title, the other icon, and hides both the grid and the group.
        boolean nextDateAvailable = slotCount > visibleSlotCount;

        ((TextView) binding.secondary).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) binding.secondary)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231323, 0);
        ((RecyclerView) binding.tertiary).setVisibility(View.VISIBLE);

        ((Group) binding.primary)
            .setVisibility(!nextDateAvailable ? View.GONE :  View.VISIBLE);
      } else {
        ((TextView) binding.secondary).setTypeface(Typeface.DEFAULT);
        ((TextView) binding.secondary)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231324, 0);
        ((RecyclerView) binding.tertiary).setVisibility(View.GONE);
        ((Group) binding.primary).setVisibility(View.GONE);
      }
    }

    adapter.notifyDataSetChanged();
  }
}
