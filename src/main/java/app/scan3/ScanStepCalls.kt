package app.scan3

import app.util3.ScanStep
import com.h43.jalrarix.ui_kit.VideoPreviewCell

/** The step's name as ScanStepFragment reads it. */
fun ScanStep.getStepName(): String = stepName

/** Sets the preview cell's label text. */
fun VideoPreviewCell.setLabel(value: String) {
    label = value
}
