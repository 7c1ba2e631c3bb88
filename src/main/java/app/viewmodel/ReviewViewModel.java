/*
 * View model that holds QuickReply items and filters them by a search query. The constructor sets
 * up two state flows, the filtered list starting empty and a loading flag starting true. It
 * combines them through a FilterFunction into uiState LiveData and launches a BasePay coroutine in
 * the view-model scope. filterBySearch matches query words against each item's title and content
 * using a shared collator.
 */
package app.viewmodel;

import android.app.Application;

import app.action2.ActionHandler;
import app.messaging.QuickReply;
import app.sync.CombinedFlow;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ReviewViewModel extends ConnectedViewModel implements ActionHandler {
    public final Collator collator;
    public final kotlinx.coroutines.flow.MutableStateFlow filteredItems;
    public final kotlinx.coroutines.flow.MutableStateFlow isLoading;
    public String lastQuery;
    public final ArrayList items;
    public final int pageSize;
    public String searchQuery;
    public final androidx.lifecycle.LiveData uiState;

    public ReviewViewModel(Application app, int userId, int pageSize) {
        super(app, userId);

        Collator collator;

        this.pageSize = pageSize;

        this.items = new ArrayList();

        ArrayList qrs = new ArrayList();

        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // qrs is a fresh empty list, so filteredItems starts as an empty snapshot.
        this.filteredItems = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.toList(qrs));

        FilterFunction filterFunction = new FilterFunction(3, 3, null);

        this.uiState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(new CombinedFlow(this.filteredItems, this.isLoading,
                filterFunction, 1));

        collator = Collator.getInstance();
        // Strength 0 is Collator.PRIMARY: only base letters count, so case and accent differences
        // are normally ignored when comparing.
        collator.setStrength(0);
        this.collator = collator;

        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BasePay(this, null));
    }

    // Keeps the items whose two texts together contain every word of the query
    public static final List filterBySearch(ReviewViewModel viewModel, List list, String query) {
        viewModel.getClass();
        // A null or empty query returns the input list itself, unfiltered.
        if (query != null && query.length() != 0) {
            // Splitting on single spaces keeps empty pieces: "a  b" gives "a", "" and "b". Each
            // piece is then lower-cased with the default locale.
            Iterable words = (Iterable) kotlin.text.StringsKt.split(query, new String[]{" "}, false, 0);
            ArrayList lowerWords = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(words, 10));
            for (String word : (Iterable<String>) words) {
                lowerWords.add(word.toLowerCase(Locale.getDefault()));
            }
            ArrayList matches = new ArrayList<>();
            items:
            for (Object item : (Iterable) list) {
                QuickReply quickReply = (QuickReply) item;
                if (!lowerWords.isEmpty()) {
                    for (String word : (ArrayList<String>) lowerWords) {
                        Collator collator = viewModel.collator;
                        // An item is kept only if every word is found in its title or its content;
                        // the first word found in neither jumps to the next item through the
                        // labeled continue.
                        if (!CollatorSearch.contains(quickReply.getTitle(), word, collator)
                                && !CollatorSearch.contains(quickReply.getContent(), word, collator)) {
                            continue items;
                        }
                    }
                }
                matches.add(item);
            }
            // A new list is returned only when filtering took place; the input list is left as it
            // was.
            list = matches;
        }
        return list;
    }
}
