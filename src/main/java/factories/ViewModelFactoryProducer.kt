package factories

/** The view model factory producers of the screens (answered: ApplicationFactorySupplier). */
typealias ViewModelFactoryProducer = app.message.ui.ApplicationFactorySupplier
