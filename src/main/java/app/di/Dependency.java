package app.di;

/**
 * What AttachmentDetailFragment keeps in its lateinit dependency field. Nothing in the tree sets or
 * reads that field, so no member is known; it is typed as the other app.di component contracts are.
 */
public interface Dependency extends Component {}
