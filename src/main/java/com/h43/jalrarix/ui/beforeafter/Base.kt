package com.h43.jalrarix.ui.beforeafter

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The before/after screen's report: the picture [ARG_IMAGE_ID] shown in a dialog that its button
 * closes. An id of 0 shows the dialog without a picture.
 */
class Base : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val imageId = requireArguments().getInt(ARG_IMAGE_ID)
        val image = ImageView(requireContext()).apply {
            adjustViewBounds = true
            if (imageId != 0) setImageResource(imageId)
        }
        return AlertDialog.Builder(requireContext())
            .setView(image)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_IMAGE_ID = "Base_ImageId"

        /** Shows the report of the picture [imageId] in [fragmentManager] under [tag]. */
        fun show(fragmentManager: FragmentManager, tag: String?, imageId: Int) {
            Base().apply { arguments = Bundle().apply { putInt(ARG_IMAGE_ID, imageId) } }
                .show(fragmentManager, tag)
        }
    }
}
