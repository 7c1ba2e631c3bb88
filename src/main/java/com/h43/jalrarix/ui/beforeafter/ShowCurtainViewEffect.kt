package com.h43.jalrarix.ui.beforeafter

/** What the before/after screen does next, as its view model's viewEffect emits it. */
sealed interface BeforeAfterViewEffect

/** The curtain comparison's disclaimer is shown first. */
object ShowCurtainViewEffect : BeforeAfterViewEffect

/** The curtain comparison page is shown. */
object ShowBabFragmentViewEffect : BeforeAfterViewEffect

/** The morphing video's disclaimer is shown first. */
object ShowMorphingViewEffect : BeforeAfterViewEffect

/** The morphing video page is shown. */
object ShowBabFragment2ViewEffect : BeforeAfterViewEffect

/** The side by side comparison page is shown. */
object ShowDoubleViewEffect : BeforeAfterViewEffect
