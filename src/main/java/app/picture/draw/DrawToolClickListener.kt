/*
 * Routes a click on a drawing-screen button by the action number fixed at construction. Actions 0
 * and 2 to 5, and any number above 6, launch a view-model coroutine in its viewModelScope; action
 * 1 undoes the last step on the drawing view and action 6 opens the color picker.
 */
package app.picture.draw

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.ArrowStateEmitter
import app.viewmodel.EmitCircleShapeContinuation
import app.viewmodel.LoadingStateJob
import app.viewmodel.PenStateEmitter
import app.viewmodel.RectangleEmitCoroutine
import app.viewmodel.TextStateEmitter
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import kotlinx.coroutines.launch

class DrawToolClickListener(
    val activity: DrawOnPictureActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                // The coroutine runs in viewModelScope, so it is cancelled with the view model
                // rather than with this listener or its view.
                viewModel.viewModelScope.launch(block = LoadingStateJob(viewModel, null))
            }
            1 -> activity.binding.drawingView.undo()
            2 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = PenStateEmitter(viewModel, null))
            }
            3 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = EmitCircleShapeContinuation(viewModel, null))
            }
            4 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = RectangleEmitCoroutine(viewModel, null))
            }
            5 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = TextStateEmitter(viewModel, null))
            }
            6 -> activity.showColorPicker()
            else -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = ArrowStateEmitter(viewModel, null))
            }
        }
    }
}
