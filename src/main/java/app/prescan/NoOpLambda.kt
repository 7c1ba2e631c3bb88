/*
 * A zero-argument callback that does nothing and returns Unit when invoked.
 */
package app.prescan

class NoOpLambda : Function0<Unit> {

	override fun invoke() {
		Unit
	}
	
}
