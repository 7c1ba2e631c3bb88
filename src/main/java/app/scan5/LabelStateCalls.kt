package app.scan5

/**
 * The UI state takes instructions as well (pause, show aligner, ...): one that is no frame-check
 * state is set as it is, without touching the settle times.
 */
fun LabelViewModel.setState(instruction: ScanInstruction) {
    if (instruction is ScanState) {
        setState(instruction)
    } else {
        mutableUiState.value = instruction
    }
}
