package app.di;

/** Base contract of a UI element: a view host that also provides its own Kodein. */
public interface Component extends ViewHost, com.github.salomonbrys.kodein.KodeinInjected {}
