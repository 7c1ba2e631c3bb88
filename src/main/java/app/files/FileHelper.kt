package app.files

/**
 * FileStore fetches one from the container and never uses it, so it has no members.
 */
class FileHelper
