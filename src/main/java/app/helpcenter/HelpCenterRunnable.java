/*
 * Runnable that passes a help-center web view and an argument map to one of two static calls on
 * HelpCenterWebViewInterface. The kind set at construction picks the call, so one class serves
 * both posting targets.
 */
package app.helpcenter;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class HelpCenterRunnable implements Runnable {

    /**
     * 0 selects HelpCenterWebViewInterface.b; any other value selects
     * HelpCenterWebViewInterface.a.
     */
    public final int kind;

    public final HelpCenterWebViewInterface webView;

    /**
     * Passed unchanged to whichever static call kind selects.
     */
    public final Map arguments;


    public HelpCenterRunnable(HelpCenterWebViewInterface helpCenterWebViewInterface, Map map, int kind) {
        this.kind = kind;
        this.webView = helpCenterWebViewInterface;
        this.arguments = map;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HelpCenterWebViewInterface.b(this.webView, this.arguments);
                break;
            default:
                HelpCenterWebViewInterface.a(this.webView, this.arguments);
                break;
        }
    }

}
