package viewmodelparameters

/**
 * The argument a screen hands to its view model factory, read from [supplier] on each call (kind
 * 22: the doctor dashboard's account id).
 */
class ParametersProducer(private val kind: Int, private val supplier: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = supplier()
}
