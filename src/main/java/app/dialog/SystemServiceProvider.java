/*
 * Returns one of three objects, chosen by the type fixed at construction: the module's window
 * params, its layout holder, or the application's layout inflater. Each is passed to c4_2.a before
 * it is returned.
 */
package app.dialog;

import window.WindowParams;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import app.dispatch6.c4_2;

import layout.LayoutHolder;

import ke.a_2;

public final class SystemServiceProvider implements a_2 {
    public final OpenHelperCallbacks module;
    public final int type;

    public SystemServiceProvider(OpenHelperCallbacks module, int type) {
        this.type = type;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0: {
                WindowParams params = (WindowParams) module.windowParams;
                c4_2.a(params);
                return params;
            }
            case 1: {
                LayoutHolder holder = (LayoutHolder) module.layoutHolder;
                c4_2.a(holder);
                return holder;
            }
            // Any type other than 0 or 1, negative ones included, comes here.
            default: {
                Application application = (Application) module.application;
                LayoutInflater inflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                c4_2.a(inflater);
                return inflater;
            }
        }
    }
}
