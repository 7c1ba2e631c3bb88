package app.ui.common

class EmptyProvider(val variant: Int) : () -> Any? {
   /**
    * Only variant 0 yields null. Every other variant returns Unit.
    */
   override fun invoke(): Any? {
      return when (variant) {
         0 -> null
         else -> Unit
      }
   }

   companion object {
      @JvmField
      val NULL_PROVIDER: EmptyProvider = EmptyProvider(0)

      @JvmField
      val UNIT_PROVIDER: EmptyProvider = EmptyProvider(1)
   }
}
