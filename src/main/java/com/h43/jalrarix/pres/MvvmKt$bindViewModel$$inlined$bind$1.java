package com.h43.jalrarix.pres;

import androidx.lifecycle.ViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of every view model binding: bound under ViewModel, tagged with the class name.
 */
public final class MvvmKt$bindViewModel$$inlined$bind$1 extends TypeReference<ViewModel> {
}
