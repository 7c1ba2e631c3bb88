/*
 * Three constants for a kind of file access: read, write and delete.
 */
package app.storage;

public enum AccessMode {
    READ,
    WRITE,
    DELETE
}
