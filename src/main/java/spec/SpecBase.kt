package spec

/**
 * Common base of the vellefen spec classes, which declare no members of their own;
 * no file calls a member of it, so it holds none.
 */
abstract class SpecBase<T>
