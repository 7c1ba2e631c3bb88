package app.list

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider between the rows of a vertical list. */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
