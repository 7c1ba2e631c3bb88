package labels

/**
 * The labels of a model's outputs, in output order: a detector's box or a classifier's reading
 * names its label by index into [names] (CiboulettePredictor, CitronClassifier). [firstLabel] is
 * the index of the first real label; the entries before it stand for no label (the "???" at 0).
 */
class LabelHolder(@JvmField val names: List<String>, @JvmField val firstLabel: Int)
