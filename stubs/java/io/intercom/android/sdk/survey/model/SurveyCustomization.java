// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java): a survey's colours as hex strings.
package io.intercom.android.sdk.survey.model;

public final class SurveyCustomization {
    public final String primaryColor;
    public final String secondaryColor;

    public SurveyCustomization(String primaryColor, String secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }
}
