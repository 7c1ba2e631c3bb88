package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinInjected;
import com.github.salomonbrys.kodein.KodeinInjector;

import app.action2.ActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Activity that injects its members itself: onCreate leaves the injector alone and the screen
 * calls injector.inject(kodein) once its views are bound (AppointmentBookingActivity). The screen
 * names its view model and the one the base actions go to.
 */
public abstract class InjectingActivity extends AppCompatActivity implements KodeinInjected {
    private final KodeinInjector injector = new KodeinInjector();

    @Override
    public KodeinInjector getInjector() {
        return injector;
    }

    /** The same injector, under the name the screens' injected properties use. */
    public final KodeinInjector getKodeinInjector() {
        return injector;
    }

    @Override
    public void inject(Kodein kodein) {
        injector.inject(kodein);
    }

    @Override
    public void onInjected(Function1<? super Kodein, Unit> callback) {
        injector.onInjected(callback);
    }

    public abstract ActionHandler getScreenViewModel();

    public abstract ViewModel getViewModel();
}
