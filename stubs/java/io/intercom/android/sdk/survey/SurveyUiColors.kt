// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java): a survey's colours, parsed.
package io.intercom.android.sdk.survey

import android.graphics.Color
import io.intercom.android.sdk.survey.model.SurveyCustomization

class SurveyUiColors(background: Int, onBackground: Int)

fun SurveyCustomization.toSurveyUiColors() = SurveyUiColors(Color.parseColor(primaryColor), Color.parseColor(secondaryColor))
