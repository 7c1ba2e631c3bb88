package app.holders

/**
 * A holder type that CommonUtils.checkNullHolder accepts only as null.
 */
abstract class NullableHolder
