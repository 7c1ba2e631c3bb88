package app.data

/**
 * Maps achievement insights for InsightCoordinator, which builds one per coordinator.
 */
class InsightMapper
