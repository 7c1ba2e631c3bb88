/*
 * Builds the fragment chain of activity, ScannerHostFragment, ContainerFragment and
 * ControlsFragment with synchronous commits. It then checks that the controls page reads the same
 * view model object the container holds. The container's lazy delegate is read by reflection
 * because the field is private.
 */
package app.scan;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.milestone.TransferEvent;
import app.pause.ScanStateA;
import kotlin.Lazy;
import scan.ui.ScannerHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pause menu's pages share the PlayerViewModel that ContainerFragment builds from its EXTRA_PAUSE_PAGE. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuViewModelTest {

    @Test
    public void childPagesGetTheContainersViewModel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ScannerHostFragment stage = new ScannerHostFragment();
        // commitNow attaches each fragment before the next is added as its child, so the whole
        // chain exists when the view model is read.
        activity.getSupportFragmentManager().beginTransaction().add(stage, "stage").commitNow();

        ContainerFragment container = new ContainerFragment();
        Bundle arguments = new Bundle();
        // The arguments are set before the container is added, and a ScanStateA with a null mode
        // is enough for them.
        arguments.putParcelable("EXTRA_PAUSE_PAGE", new ScanStateA(null, false, TransferEvent.Auto, false, false));
        container.setArguments(arguments);
        stage.getChildFragmentManager().beginTransaction().add(container, "pause").commitNow();
        ControlsFragment controls = new ControlsFragment();
        container.getChildFragmentManager().beginTransaction().add(controls, "controls").commitNow();

        // Kotlin stores a by-lazy property in a field named after the property plus $delegate.
        // getValue yields the instance the container uses.
        java.lang.reflect.Field delegate = ContainerFragment.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        Object own = ((Lazy<?>) delegate.get(container)).getValue();
        // Identity, not equality, proves that both pages share one instance.
        assertSame(own, controls.getViewModel());
    }
}
