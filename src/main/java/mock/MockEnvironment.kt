package mock

/**
 * The "mock" environment's marker in Kodein: EnvironmentRepository looks it up each time it lists
 * the environments (the "mock" entry is always among them) and uses nothing of it.
 */
class MockEnvironment
