/*
 * Resolves one named child of the mouth model, picked by a fixed index, through
 * DentalApertureView.findMouthChild; each call performs the lookup again.
 */
package app.aperture

class EntityLookup(private val model: DentalApertureView, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Indices 0 to 12 each map to one node name. Any other index, including negative ones,
        // falls back to "Visor parent".
        when(index) {
            0 -> return model.findMouthChild("designer background.003")
            1 -> return model.findMouthChild("Camera.005")
            2 -> return model.findMouthChild("Occlusal_up")
            3 -> return model.findMouthChild("Ref circle center closed")
            4 -> return model.findMouthChild("Ref circle radius closed")
            5 -> return model.findMouthChild("md.005")
            6 -> return model.findMouthChild("md_Cylinder_1.005")
            7 -> return model.findMouthChild("mx.005")
            8 -> return model.findMouthChild("mx_Cylinder.004")
            9 -> return model.findMouthChild("Ref circle center mand")
            10 -> return model.findMouthChild("Ref circle radius mand")
            11 -> return model.findMouthChild("Ref circle center max")
            12 -> return model.findMouthChild("Ref circle radius max")

            else -> return model.findMouthChild("Visor parent")
        }
    }

}
