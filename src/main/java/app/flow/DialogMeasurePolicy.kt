/*
 * Lays out a single-row dialog. Children are found by layout id: the optional action and
 * dismissAction sit at the right with dismiss at the far edge, and text fills the remaining width.
 * Height and vertical offsets depend on whether the text reports two different baselines.
 */
package app.flow

import tokens.DialogTokens

class DialogMeasurePolicy : v1.J_2 {
    override fun i(measureScope: v1.L_2, measurables: List<v1.I_2>, constraintsWidth: Long): v1.K_2 {
        val dialogWidth = Math.min(S1.a_2.h(constraintsWidth), measureScope.k0(DialogDimens.maxWidth))
        val actionsMeasurable = measurables.firstOrNull {
            androidx.compose.ui.layout.a_2.a(it) == "action"
        }
        val actions = actionsMeasurable?.B(constraintsWidth)

        val dismissMeasurable = measurables.firstOrNull {
            androidx.compose.ui.layout.a_2.a(it) == "dismissAction"
        }
        val dismiss = dismissMeasurable?.B(constraintsWidth)

        val actionsWidth = actions?.X ?: 0
        val actionsHeight = actions?.Y ?: 0
        val dismissWidth = dismiss?.X ?: 0
        val dismissHeight = dismiss?.Y ?: 0

        // Extra spacing only when there is no dismiss action
        val dismissPadding = if (dismissWidth == 0) {
            measureScope.k0(DialogDimens.noDismissSpacing)
        } else {
            0
        }

        // Example: dialogWidth 600, actions 200, no dismiss and spacing 24 leave 376 px for the
        // text.
        val textMaxWidth = dialogWidth - actionsWidth - dismissWidth - dismissPadding
        val textMinWidth = S1.a_2.j(constraintsWidth)
        val textMaxWidth2 = if (textMaxWidth < textMinWidth) textMinWidth else textMaxWidth
        // The text child is required; first throws NoSuchElementException when no child has the id
        // "text".
        val textMeasurable = measurables.first {
            androidx.compose.ui.layout.a_2.a(it) == "text"
        }

        val text = textMeasurable.B(
            S1.a_2.a(constraintsWidth, 0, textMaxWidth2, 0, 0, 9)
        )

        val textFirstBaseline = text.c0(v1.c_2.a)
        val textLastBaseline = text.c0(v1.c_2.b)

        val dismissX = dialogWidth - dismissWidth
        // Actions sit immediately left of dismiss; with no dismiss, dismissX is the right edge and
        // actions end there.
        val actionsX = dismissX - actionsWidth

        // Differing first and last baselines mean the text spans several lines; Int.MIN_VALUE is
        // treated as no baseline.
        val hasBaselineAlignment = textFirstBaseline != textLastBaseline &&
                textFirstBaseline != Int.MIN_VALUE &&
                textLastBaseline != Int.MIN_VALUE

        val dialogHeight: Int
        val textYOffset: Int
        val actionsYOffset: Int

        if (hasBaselineAlignment) {
            // The first baseline is put textBaselineOffset below the top, e.g. offset 36 and
            // baseline 14 give y 22; the height grows when the text is taller than twoLineHeight.
            textYOffset = measureScope.k0(DialogDimens.textBaselineOffset) - textFirstBaseline
            dialogHeight = Math.max(measureScope.k0(DialogTokens.twoLineHeight), text.Y + textYOffset)
            actionsYOffset = if (actions != null) (dialogHeight - actions.Y) / 2 else 0
        } else {
            dialogHeight = Math.max(measureScope.k0(DialogTokens.singleLineHeight), Math.max(actionsHeight, dismissHeight))
            // Height is the larger of singleLineHeight and the tallest button, with the text
            // centred in it.
            textYOffset = (dialogHeight - text.Y) / 2
            // Aligns the action's first baseline with the text's
            val actionsBaseline = actions?.c0(v1.c_2.a) ?: Int.MIN_VALUE
            actionsYOffset = if (actionsBaseline != Int.MIN_VALUE) {
                textFirstBaseline + textYOffset - actionsBaseline
            } else {
                0
            }
        }
        // Dismiss is centred vertically in both layouts.
        val dismissYOffset = if (dismiss != null) (dialogHeight - dismiss.Y) / 2 else 0

        return measureScope.j0(
            dialogWidth,
            dialogHeight,
            emptyMap(),
            DialogPlacement(
                text,
                textYOffset,
                dismiss,
                dismissX,
                dismissYOffset,
                actions,
                actionsX,
                actionsYOffset
            )
        )
    }
}
